/*
 * Wraps one Android MediaPlayer that is built from a raw resource or a file, then started, paused,
 * stopped and released. All methods share the single mPlayer field. stopSound and releaseSound set
 * it to null, and the next playSound call then rebuilds it from a fixed raw resource. Volume is
 * kept as a level from 0 to 100 and is applied only when playback starts.
 */
package com.callenia.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.calteno.xxddz.activity.R;

import java.io.File;

public class PlaySound {

	public MediaPlayer mPlayer;

	public String musicName;

	public long musicTime = 0;

	public long musicTotaltime = 0;
	public int soundLevel = 100;

	Context context = null;

	public int recordTime;

	public PlaySound(Context context, int resource) {

		// Any failure is swallowed, so mPlayer may be left null.
		try {
			this.context = context;
			mPlayer = MediaPlayer.create(context, resource);
			mPlayer.prepare();
		} catch (Exception e) {

		}
	}

	
	public void loadSound(Context context, File file) {
		musicName = file.getName();
		Uri uri = Uri.fromFile(file);
		try {
			// Releases the previous player before it is replaced.
			if (mPlayer != null) {
				mPlayer.release();
			}
			mPlayer = MediaPlayer.create(context, uri);
			musicTotaltime = mPlayer.getDuration();
			mPlayer.prepare();
		} catch (Exception e) {

		}

	}

	public void loadSound(Context context, int resid) {

	}

	public long getTime() {
		return mPlayer.getCurrentPosition();
	}

	public void reset() {
		recordTime = 0;

		mPlayer.reset();
	}

	public void playSound(boolean playLoop) {

		try {

			if (mPlayer == null) {
			
				mPlayer = MediaPlayer.create(context, R.raw.fp);
			}
	

			// For example, level 50 gives a volume of 0.5 on both channels.
			float sl = soundLevel / 100f;

			mPlayer.setVolume(sl, sl);
			mPlayer.start();

			mPlayer.setLooping(playLoop);
		} catch (Exception e) {
			// On any failure the player is dropped, so the next call builds a new one.
			mPlayer = null;
		}

	}

	public void pauseSound() {
		try {
			mPlayer.pause();

		} catch (Exception e) {

		}
	}

	public void stopSound() {
		try {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置声音的大小
	 * 
	 * @param level
	 */

	public void setlevel(int level) {
		// The new level takes effect at the next playSound call.
		soundLevel = level;
	}

	/**
	 * 释放资源
	 * 
	 */
	public void releaseSound() {
		try {
			mPlayer.release();
			mPlayer = null;
		} catch (Exception e) {

		}
	}

	public void getMusicLength() {
		try {
			// Stores the current playback position in musicTime.
			musicTime = mPlayer.getCurrentPosition();
		} catch (Exception e) {

		}
	}
}
