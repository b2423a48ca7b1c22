/*
 * Stores user-added radio stations in a private app file, one per line, as name, location and URL
 * joined by the token "<separator>". Each write first reads the current lines through
 * loadStoredData, drops any line whose name field matches, and rewrites the whole file, so a name
 * added through addRadio is kept only once. Readers split each line back into fields to build
 * RadioListElement objects. createRadioListForRadioScreen puts those user stations first, adds a
 * fixed built-in set, and hands the result to RadioList to fill a TableLayout.
 */
package com.zennomex.streamradio.v2;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager
{
	/**
	 * Used to open the file for reading and writing in the app's private storage.
	 */
	private Context context;
	/**
	 * Name of the station file within that storage; every method reads or writes this one file.
	 */
	private String fileName;

	public DataManager(Context context, String fileName)
	{
		this.context = context;
		this.fileName = fileName;
	}

	/**
	 * loadStoredData returns null when the file cannot be opened or read, for example before
	 * anything has been saved; in that case addRadio gets an empty list of old lines.
	 */
	public void addNewRadio(String radioListName, String location, String URL)
	{
		if (loadStoredData() == null)
		{
			addRadio(radioListName, location, URL, new ArrayList<String>());
		}

		addRadio(radioListName, location, URL, loadStoredData());

	}

	/**
	 * Rewrites the file: each old line whose name differs is kept with a trailing newline, then
	 * the new entry is appended without one. Example: old lines "A<separator>x<separator>u" and
	 * "B<separator>y<separator>v", adding B with z and w, writes
	 * "A<separator>x<separator>u\nB<separator>z<separator>w", so an existing entry for the name is
	 * replaced. Returns false on any exception.
	 */
	public boolean addRadio(String radioListName, String location, String URL, ArrayList<String> oldLines)
	{
		try
		{
			String newText = "";
			// MODE_PRIVATE truncates the file when it is opened, so the previous content must
			// already be held in oldLines.
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);

			for (String oldLine : oldLines)
			{
				// Only field 0, the name, is compared, and the match is exact and case-sensitive.
				if (oldLine.split("<separator>")[0].equals(radioListName))
				{
					System.out.println("Egyezik");
				} else
				{
					newText += (oldLine + "\n");
				}
			}

			fOut.write((newText + radioListName + "<separator>" + location + "<separator>" + URL).getBytes());
			fOut.close();
		} catch (Exception e)
		{
			return false;
		}

		return true;
	}

	/**
	 * Rewrites the file without any line whose name equals radioListName. Returns false when
	 * nothing has been saved yet or on any exception.
	 */
	public boolean deleteExistingData(String radioListName)
	{
		try
		{
			ArrayList<String> oldLines = loadStoredData();
			if (oldLines == null)
			{
				return false;
			}
			String newText = "";
			String[] radioData;
			// Opening truncates the file, so oldLines has to be read before this.
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);

			for (int i = 0; i < oldLines.size(); i++)
			{
				radioData = oldLines.get(i).split("<separator>");

				// Every kept line except the file's last gets a newline. If the last line is the
				// one deleted, the text ends in "\n"; BufferedReader.readLine does not return an
				// empty final line for it.
				if (!radioData[0].equals(radioListName) && i < oldLines.size() - 1)
				{
					newText += (oldLines.get(i) + "\n");
				} else if (!radioData[0].equals(radioListName) && i == oldLines.size() - 1)
				{
					newText += oldLines.get(i);
				}
			}

			fOut.write(newText.getBytes());
			fOut.close();
		} catch (Exception e)
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns the lines without terminators, an empty list for an empty file, or null on any
	 * exception, including a missing file.
	 */
	public ArrayList<String> loadStoredData()
	{
		ArrayList<String> lineList = new ArrayList<String>();

		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
			String line;

			while ((line = br.readLine()) != null)
			{
				lineList.add(line);
			}

			br.close();
		} catch (Exception e)
		{
			return null;
		}

		return lineList;
	}

	// gets the names and data of user added radios and inserts them into the method parameters
	public void loadStoredRadioStations(ArrayList<RadioListElement> radioList, ArrayList<String> userRadios)
	{
		// try-with-resources closes the reader even when a line fails to parse.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(context.openFileInput(fileName))))
		{
			String line;
			String[] radioData;

			// Only userRadios is cleared; stations are appended to whatever radioList already
			// holds.
			userRadios.clear();

			while ((line = br.readLine()) != null)
			{
				// A limit of -1 keeps trailing empty fields, so "name<separator>loc<separator>"
				// still yields three fields with an empty URL. A line with fewer than two
				// separators throws, which silently ends the loop and keeps the stations read so
				// far.
				radioData = line.split("<separator>", -1);
				System.out.println(line);
				userRadios.add(radioData[0]);
				// The extra true argument is passed only for entries read from the file; built-in
				// entries use the four-argument constructor.
				RadioListElement radio = new RadioListElement(context, radioData[0], radioData[1], radioData[2], true);
				radioList.add(radio);
			}
		} catch (Exception e)
		{
		}

	}

	/**
	 * @param UIRadioList       - the layout where the radio list elements are going to get added
	 * @param userRadios        - this object will get the names of the user added radio stations
	 * @param radioListLocation - the location where the radio list objects should get located
	 */
	public void createRadioListForRadioScreen(TableLayout UIRadioList, ArrayList<String> userRadios, TextView radioListName, TextView radioListLocation)
	{
		ArrayList<RadioListElement> radioArray = new ArrayList<RadioListElement>();
		// Reads through the manager held by MainActivity, not through this instance, so the file
		// read is the one that manager was created with.
		MainActivity.getDataManager().loadStoredRadioStations(radioArray, userRadios);

		// Built-in stations are added after the stored ones, so user stations come first in the
		// list.
		radioArray.add(new RadioListElement(context, "chennai fm rainbow", "Slide Screen", "http://192.99.46.219:8000"));
		radioArray.add(new RadioListElement(context, "cyber fm india", "Slide Screen", "http://cyber fm.com/players/CyberFM.asx"));
		radioArray.add(new RadioListElement(context, "geetham tamil radio", "Slide Screen", "http://www.geethamradio.com:8020/hifi.mp3"));
		radioArray.add(new RadioListElement(context, "hits of bollywood", "Slide Screen", "http://50.7.77.115:8174"));
		radioArray.add(new RadioListElement(context, "live kirtan sri harmandir sahib golden temple", "Slide Screen", "http://192.69.212.61:8020/live"));
		radioArray.add(new RadioListElement(context, "mukil fm", "Slide Screen", "http://37.130.224.90:80/live"));
		radioArray.add(new RadioListElement(context, "patturumal radio", "Slide Screen", "http://50.7.184.106:8684"));
		radioArray.add(new RadioListElement(context, "puradsi fm", "Slide Screen", "http://puradsifm.net:9994/stream"));
		radioArray.add(new RadioListElement(context, "radio afsana", "Slide Screen", "http://174.36.206.197:8198"));
		radioArray.add(new RadioListElement(context, "radio city", "Slide Screen", "http://prclive1.listenon.in:9998"));
		radioArray.add(new RadioListElement(context, "radio city freedom", "Slide Screen", "http://prclive1.listenon.in:9978"));
		radioArray.add(new RadioListElement(context, "radio city indipop", "Slide Screen", "http://prclive1.listenon.in:9910"));
		radioArray.add(new RadioListElement(context, "radio city ishq", "Slide Screen", "http://prclive2new.listenon.in:8808"));
		radioArray.add(new RadioListElement(context, "radio city smaran", "Slide Screen", "http://prclive1.listenon.in:9950"));
		radioArray.add(new RadioListElement(context, "radio city wellness", "Slide Screen", "http://prclive1.listenon.in:8810"));
		radioArray.add(new RadioListElement(context, "radio girmet", "Slide Screen", "http://sc9.mystreamserver.com:8070"));
		radioArray.add(new RadioListElement(context, "radio hsl", "Slide Screen", "http://50.7.70.66:8485"));
		radioArray.add(new RadioListElement(context, "radio sharda 90.4 fm", "Slide Screen", "http://s8.voscast.com:7738"));
		radioArray.add(new RadioListElement(context, "radio teentaal", "Slide Screen", "http://www.radioteentaal.com:8000"));
		radioArray.add(new RadioListElement(context, "ishara fm 100.7", "Slide Screen", "http://62.75.149.169:8000"));

		radioArray.add(new RadioListElement(context, "hits of bollywood", "Slide Screen", "http://50.7.77.115:8174"));
		radioArray.add(new RadioListElement(context, "masalabeats", "Slide Screen", "http://198.154.106.101:8654"));
		radioArray.add(new RadioListElement(context, "bolly hits hungama", "Slide Screen", "http://123.176.41.8:8056"));
		radioArray.add(new RadioListElement(context, "bolly hungama", "Slide Screen", "http://123.176.41.8:8532"));
		radioArray.add(new RadioListElement(context, "bollywood classics hungama", "Slide Screen", "http://123.176.41.8:8132"));
		radioArray.add(new RadioListElement(context, "punjabi radio", "Slide Screen", "http://198.178.123.5:7016"));
		radioArray.add(new RadioListElement(context, "radio dil 96.3 fm", "Slide Screen", "http://50.22.253.45:8000/radiodil2"));

		radioArray.add(new RadioListElement(context, "desi dance", "Slide Screen", "http://192.99.8.192:3224"));
		radioArray.add(new RadioListElement(context, "djsiran tamil fm", "Slide Screen", "http://listen.radionomy.com/djsiran tamil fm"));
		radioArray.add(new RadioListElement(context, "kvri india 1600 am", "Slide Screen", "http://208.74.156.210:8000/radioindia1"));
		radioArray.add(new RadioListElement(context, "mirchi fm", "Slide Screen", "http://64.202.98.177:8000/D_Mirchi.aac"));
		radioArray.add(new RadioListElement(context, "radio city ishq", "Slide Screen", "http://prclive2new.listenon.in:8808"));
		radioArray.add(new RadioListElement(context, "radio girmet", "Slide Screen", "http://sc9.mystreamserver.com:8070"));
		radioArray.add(new RadioListElement(context, "radio hsl", "Slide Screen", "http://50.7.70.66:8485"));
		radioArray.add(new RadioListElement(context, "radio masala", "Slide Screen", "http://www.punjabijunction.com/Ch_Radio/Radio.asx"));

		// Clears earlier rows so repeated calls do not stack copies of the list in the layout.
		UIRadioList.removeAllViews();

		RadioList radioList = new RadioList(context, radioArray, UIRadioList);
		radioList.addRadioStations(radioListName, radioListLocation);
	}
}
