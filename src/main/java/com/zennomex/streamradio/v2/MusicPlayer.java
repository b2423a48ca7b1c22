package com.zennomex.streamradio.v2;

import android.media.MediaPlayer;

import java.io.IOException;

// plays one radio stream at a time and remembers it, so it can be played again after a call
public class MusicPlayer
{
	private static MediaPlayer mediaPlayer = new MediaPlayer();
	private static String URL;

	public static MediaPlayer getMediaPlayer()
	{
		return mediaPlayer;
	}

	public static void playRadio(String URL)
	{
		MusicPlayer.URL = URL;

		try
		{
			playRealMediaPlayer();
		} catch (Exception e)
		{
		}
	}

	// the stream starts once it is prepared
	public static void playRealMediaPlayer() throws IOException
	{
		mediaPlayer.reset();
		mediaPlayer.setDataSource(URL);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mp)
			{
				mp.start();
			}
		});
		mediaPlayer.prepareAsync();
	}

	public static void stopRealMediaPlayer()
	{
		mediaPlayer.stop();
	}
}
