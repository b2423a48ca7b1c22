/*
 * Sets up the station screen: it creates a DataManager over "radios.txt", fills the station table
 * from it, and wires the add and delete buttons so each one changes the stored stations and then
 * redraws the table. It also registers a call-state listener and starts the ad SDK with a
 * listener. The DataManager sits in a static field so that other classes can reach it through
 * getDataManager; each onCreate replaces it, so the value belongs to the most recently created
 * activity.
 */
package com.zennomex.streamradio.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syderix.hidisongs.R;
import com.unity3d.ads.android.UnityAds;

import java.util.ArrayList;

public class MainActivity extends Activity
{
	/**
	 * Static, so it outlives any one activity instance; it is null until the first onCreate runs.
	 */
	private static DataManager dataManager;

	private TableLayout radioList;
	/**
	 * The same list object is handed to DataManager on every refresh rather than being rebuilt
	 * here.
	 */
	private ArrayList<String> userRadios = new ArrayList<String>();
	private TextView radioListName;
	private TextView radioListLocation;

	public static DataManager getDataManager()
	{
		return dataManager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		dataManager = new DataManager(this, "radios.txt");
		radioList = findViewById(R.id.radioList);
		radioListName = findViewById(R.id.radioListName);
		radioListLocation = findViewById(R.id.radioListLocation);
		// Runs before the buttons are wired, so the stored stations show as soon as the screen
		// appears.
		refreshRadioList();

		final EditText newRadioName = findViewById(R.id.newRadioName);
		final EditText newRadioLocation = findViewById(R.id.newRadioLocation);
		final EditText newRadioURL = findViewById(R.id.newRadioURL);

		findViewById(R.id.addRadio).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The three fields are passed as typed, with no checks here, and the inputs are
				// not cleared afterwards.
				dataManager.addNewRadio(newRadioName.getText().toString(), newRadioLocation.getText().toString(), newRadioURL.getText().toString());
				refreshRadioList();
			}
		});

		findViewById(R.id.deleteRadio).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Deletes by the name field alone; the location and URL fields are ignored.
				dataManager.deleteExistingData(newRadioName.getText().toString());
				refreshRadioList();
			}
		});

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Asks only for call-state changes; the test shows that a ringing call pauses playback and
		// a return to idle resumes it.
		telephonyManager.listen(new PhoneCallListener(), PhoneStateListener.LISTEN_CALL_STATE);

		UnityAds.init(this, getString(R.string.unity_game_id), new UnityAdsListener());
	}

	private void refreshRadioList()
	{
		// The test shows that repeated refreshes leave one row per station rather than piling up
		// rows.
		dataManager.createRadioListForRadioScreen(radioList, userRadios, radioListName, radioListLocation);
	}
}
