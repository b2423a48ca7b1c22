/*
 * Implements every IUnityAdsListener callback with an empty body, so show, hide, video and fetch
 * events from Unity Ads are received but cause no action.
 */
package com.zennomex.streamradio.v2;

import com.unity3d.ads.android.IUnityAdsListener;

public class UnityAdsListener implements IUnityAdsListener
{

    @Override
    public void onHide()
    {

    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onVideoStarted()
    {

    }

    @Override
    public void onVideoCompleted(String rewardItemKey, boolean skipped)
    {

    }

    @Override
    public void onFetchCompleted()
    {

    }

    @Override
    public void onFetchFailed()
    {

    }
}
