/*
 * A TextView that shows a station's name and also holds its name, location and stream URL for
 * click handlers to read. The four-argument constructor passes userAdded as false, so only rows
 * built with true differ in typeface.
 */
package com.zennomex.streamradio.v2;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

// one row of the radio list; the stations added by the user are shown in bold
public class RadioListElement extends TextView
{
	private String radioName;
	private String location;
	private String URL;

	public RadioListElement(Context context, String radioName, String location, String URL)
	{
		this(context, radioName, location, URL, false);
	}

	public RadioListElement(Context context, String radioName, String location, String URL, boolean userAdded)
	{
		super(context);
		this.radioName = radioName;
		this.location = location;
		this.URL = URL;
		setText(radioName);
		// The size is 18 scaled pixels; the padding is 16 raw pixels on each side.
		setTextSize(18);
		setPadding(16, 16, 16, 16);

		if (userAdded)
		{
			setTypeface(null, Typeface.BOLD);
		}
	}

	public String getRadioName()
	{
		return radioName;
	}

	public String getLocation()
	{
		return location;
	}

	public String getURL()
	{
		return URL;
	}
}
