// Stand-in for the Unity Ads 1.x SDK, which no registry reached here serves: init keeps the
// listener and tells it that no ad could be fetched, as this stand-in serves no ads.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds
{
	private static IUnityAdsListener listener;

	public static void init(Activity activity, String gameId, IUnityAdsListener listener)
	{
		UnityAds.listener = listener;
		listener.onFetchFailed();
	}
}
