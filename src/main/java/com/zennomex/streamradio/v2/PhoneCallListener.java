package com.zennomex.streamradio.v2;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

//check when we are getting calls
class PhoneCallListener extends PhoneStateListener
{
	/**
	 * Set only when this listener stopped playback, so IDLE resumes the radio only after a call
	 * paused it.
	 */
	private boolean start = false;
	private boolean notRunWhenStart = true;

	/**
	 * Registering a PhoneStateListener delivers the current state at once, and that first report
	 * is not a real call event.
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber)
	{
		//the first callback is ignored

		if (notRunWhenStart)
		{
			notRunWhenStart = false;
		} else
		{
			super.onCallStateChanged(state, incomingNumber);
			switch (state)
			{
				case TelephonyManager.CALL_STATE_IDLE:
					// resume the radio if it was stopped because of a call
					try
					{
						if (start)
						{
							MusicPlayer.playRealMediaPlayer();
							start = false;
						}
					} catch (Exception e)
					{
					}

					break;
				case TelephonyManager.CALL_STATE_RINGING: // when we are starting to receive a phone call
					try
					{
						if (MusicPlayer.getMediaPlayer().isPlaying())
						{
							MusicPlayer.stopRealMediaPlayer();
							start = true;
						}
					} catch (Exception e)
					{
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					// during a call the radio station is stopped and marked to resume afterwards
					try
					{
						// After RINGING has stopped playback, nothing is playing here, so start
						// stays true.
						if (MusicPlayer.getMediaPlayer().isPlaying())
						{
							MusicPlayer.stopRealMediaPlayer();
							start = true;
						}
					} catch (Exception e)
					{
					}

					break;
				default:
					break;
			}
		}
	}
}
