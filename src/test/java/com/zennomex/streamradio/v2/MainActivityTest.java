/*
 * Runs MainActivity under Robolectric against a prepared "radios.txt" and checks the result
 * through the real views and the shadow media player and telephony service. The helpers write the
 * file, start a fresh activity, register stream URLs as playable, tap rows, fill the input fields
 * and press buttons, and change the call state. Most helpers that act on the app idle the main
 * looper so that posted work has run before the assertions.
 */
package com.zennomex.streamradio.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TableLayout;
import android.widget.TextView;

import com.syderix.hidisongs.R;
import com.unity3d.ads.android.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * The number of rows the app lists beyond the stored ones; every row-count check adds the
	 * stored rows to this.
	 */
	private static final int BUILT_IN_STATIONS = 35;
	/**
	 * Loopback URLs, so no real stream is reached; playable registers them with the shadow player
	 * instead.
	 */
	private static final String URL_ONE = "http://127.0.0.1:8001/one";
	private static final String URL_TWO = "http://127.0.0.1:8002/two";

	private static MainActivity start()
	{
		// setup runs create, start and resume, so each call gives a new activity that rereads the
		// file and replaces the static DataManager.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void store(String text) throws Exception
	{
		// Writes the same private file name that MainActivity gives DataManager and replaces any
		// earlier content; name, location and URL are joined by "<separator>", with one station
		// per line.
		FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("radios.txt", Context.MODE_PRIVATE);
		out.write(text.getBytes());
		out.close();
	}

	private static TableLayout rows(MainActivity activity)
	{
		return activity.findViewById(R.id.radioList);
	}

	private static String row(MainActivity activity, int index)
	{
		return ((TextView) rows(activity).getChildAt(index)).getText().toString();
	}

	private static void playable(String URL)
	{
		// Without this entry the shadow player has no media info for the source, so it would not
		// play; 60000 is the duration in milliseconds and 0 the preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static void tap(MainActivity activity, int index)
	{
		rows(activity).getChildAt(index).performClick();
		// Idling runs the asynchronous prepare, so onPrepared has started the player before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void enter(MainActivity activity, String name, String location, String URL, int button)
	{
		((TextView) activity.findViewById(R.id.newRadioName)).setText(name);
		((TextView) activity.findViewById(R.id.newRadioLocation)).setText(location);
		((TextView) activity.findViewById(R.id.newRadioURL)).setText(URL);
		// The button is clicked only after all three fields are set, because the handlers read
		// them at click time.
		activity.findViewById(button).performClick();
	}

	private static void call(int state)
	{
		TelephonyManager telephonyManager = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// The shadow reports the new state to registered listeners; the idle below runs any work
		// they posted.
		shadowOf(telephonyManager).setCallState(state);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startListsUserStationsFirstThenBuiltInOnesAndHandsTheAdListener() throws Exception
	{
		// One stored line is expected to give one bold row ahead of the built-in stations, which
		// keep the normal style.
		store("mine<separator>Home<separator>" + URL_ONE);

		MainActivity activity = start();

		assertEquals(1 + BUILT_IN_STATIONS, rows(activity).getChildCount());
		assertEquals("mine", row(activity, 0));
		assertEquals(Typeface.BOLD, ((TextView) rows(activity).getChildAt(0)).getTypeface().getStyle());
		assertEquals("chennai fm rainbow", row(activity, 1));
		assertEquals(Typeface.NORMAL, ((TextView) rows(activity).getChildAt(1)).getTypeface().getStyle());
		assertEquals("hits of bollywood", row(activity, 21));
		assertEquals("radio masala", row(activity, BUILT_IN_STATIONS));
		// Reads the private static listener field by reflection to check which listener init
		// received.
		Field listener = UnityAds.class.getDeclaredField("listener");
		listener.setAccessible(true);
		assertTrue(listener.get(null) instanceof UnityAdsListener);
	}

	@Test
	public void tappingRowsShowsAndPlaysEachStation() throws Exception
	{
		store("one<separator>Here<separator>" + URL_ONE + "\ntwo<separator>There<separator>" + URL_TWO);
		playable(URL_ONE);
		playable(URL_TWO);
		MainActivity activity = start();

		tap(activity, 0);
		assertEquals("one", ((TextView) activity.findViewById(R.id.radioListName)).getText().toString());
		assertEquals("Here", ((TextView) activity.findViewById(R.id.radioListLocation)).getText().toString());
		// The data source must follow the tapped row, proving that each row carries its own URL.
		assertEquals(DataSource.toDataSource(URL_ONE), shadowOf(MusicPlayer.getMediaPlayer()).getDataSource());
		assertTrue(MusicPlayer.getMediaPlayer().isPlaying());

		tap(activity, 1);
		assertEquals("two", ((TextView) activity.findViewById(R.id.radioListName)).getText().toString());
		assertEquals("There", ((TextView) activity.findViewById(R.id.radioListLocation)).getText().toString());
		assertEquals(DataSource.toDataSource(URL_TWO), shadowOf(MusicPlayer.getMediaPlayer()).getDataSource());
		assertTrue(MusicPlayer.getMediaPlayer().isPlaying());
	}

	@Test
	public void aCallPausesThePlayingStationAndItsEndResumesIt() throws Exception
	{
		store("one<separator>Here<separator>" + URL_ONE);
		playable(URL_ONE);
		MainActivity activity = start();

		tap(activity, 0);
		// Ringing is enough to pause playback; the off-hook step that follows must not restart it.
		call(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(MusicPlayer.getMediaPlayer().isPlaying());
		call(TelephonyManager.CALL_STATE_OFFHOOK);
		call(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(MusicPlayer.getMediaPlayer().isPlaying());
		assertEquals(DataSource.toDataSource(URL_ONE), shadowOf(MusicPlayer.getMediaPlayer()).getDataSource());

		// After a manual stop, a full call must leave the player stopped, so a call's end resumes
		// only what was playing when the call began.
		MusicPlayer.stopRealMediaPlayer();
		call(TelephonyManager.CALL_STATE_RINGING);
		call(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(MusicPlayer.getMediaPlayer().isPlaying());
	}

	@Test
	public void addedAndDeletedStationsHoldAfterARestart()
	{
		// Only URL_TWO is registered, so tapping "two" plays only if the later add replaced its
		// URL.
		playable(URL_TWO);
		MainActivity activity = start();

		enter(activity, "one", "Here", URL_ONE, R.id.addRadio);
		enter(activity, "two", "There", URL_ONE, R.id.addRadio);
		assertEquals("one", row(activity, 0));
		assertEquals("two", row(activity, 1));

		// Adding an existing name must not add a row; the count check below proves that, together
		// with the delete of "one".
		enter(activity, "two", "There", URL_TWO, R.id.addRadio);
		enter(activity, "one", "", "", R.id.deleteRadio);
		// Deleting an unknown name must leave the rows unchanged.
		enter(activity, "nothing", "", "", R.id.deleteRadio);
		assertEquals(1 + BUILT_IN_STATIONS, rows(activity).getChildCount());
		assertEquals("two", row(activity, 0));
		tap(activity, 0);
		assertTrue(MusicPlayer.getMediaPlayer().isPlaying());

		// A new activity rereads the file, so the adds and deletes must already be written to it.
		activity = start();
		assertEquals(1 + BUILT_IN_STATIONS, rows(activity).getChildCount());
		assertEquals("two", row(activity, 0));
		assertEquals("chennai fm rainbow", row(activity, 1));
	}

	@Test
	public void brokenOrMissingStorage() throws Exception
	{
		MainActivity activity = start();
		// With no stored file, deleting returns false.
		assertFalse(MainActivity.getDataManager().deleteExistingData("one"));

		// The line "broken" has no separators; the count and row 1 show that reading stops there,
		// so "two" after it is dropped.
		store("one<separator>Here<separator>" + URL_ONE + "\nbroken\ntwo<separator>There<separator>" + URL_TWO);
		activity = start();
		assertEquals(1 + BUILT_IN_STATIONS, rows(activity).getChildCount());
		assertEquals("one", row(activity, 0));
		assertEquals("chennai fm rainbow", row(activity, 1));
	}
}
