/*
 * Takes a ready-made list of station rows and the table that will show them. addRadioStations
 * appends each row in list order and gives it a click handler that fills the two given labels and
 * starts that row's stream through MusicPlayer.
 */
package com.zennomex.streamradio.v2;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class RadioList
{
	private ArrayList<RadioListElement> radioArray;
	private TableLayout UIRadioList;

	public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList)
	{
		this.radioArray = radioArray;
		this.UIRadioList = UIRadioList;
	}

	// adds the radio stations to the layout; tapping one shows its name and location and plays it
	public void addRadioStations(final TextView radioListName, final TextView radioListLocation)
	{
		for (final RadioListElement radio : radioArray)
		{
			radio.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					radioListName.setText(radio.getRadioName());
					radioListLocation.setText(radio.getLocation());
					MusicPlayer.playRadio(radio.getURL());
				}
			});

			// Rows are only appended and never removed, so a second call on the same table adds
			// every row again.
			UIRadioList.addView(radio);
		}
	}
}
