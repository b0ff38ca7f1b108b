/*
 * Thin MediaPlayer wrapper. Start, stop and the time queries do nothing, or return 0 or -1, while
 * mPlayer is null. prefetch and realize are empty, and getState always returns -1.
 */
package com.callenia.sound;

import android.media.MediaPlayer;

public class Player {
	public MediaPlayer mPlayer;

	public long getDuration() {
		if (mPlayer != null) {
			return mPlayer.getDuration();
		}
		return 0L;
	}

	public void prefetch() {
	};

	public void realize() {

	}

	public void start() {
		if (mPlayer != null) {
			mPlayer.start();
		}
	}

	public void stop() {
		if (mPlayer != null) {
			mPlayer.stop();
		}
	}

	public int getState() {
		return -1;
	}

	public long getMediaTime() {
		long mediatime = -1;
		if (mPlayer != null) {
			mediatime = mPlayer.getCurrentPosition();
		}
		return mediatime;
	};
}
