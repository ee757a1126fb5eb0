/*
 * Plays one audio file at a time through a shared singleton MediaPlayer. Every playMedia first
 * stops and releases the previous player, and stopPlay does nothing when no player is active.
 */
package com.galriria.helper;

import android.media.MediaPlayer;

import com.galriria.common.utils.LogUtil;

import java.io.IOException;

public class MediaHelper {
	private static final MediaHelper instance = new MediaHelper();
	private MediaPlayer player;

	public static MediaHelper getInstance() {
		return instance;
	}

	public void playMedia(String path, MediaPlayer.OnCompletionListener listener) {
		stopPlay();
		player = new MediaPlayer();
		player.setOnCompletionListener(listener);
		try {
			player.setDataSource(path);
			// prepare blocks until the source is ready. On IOException the new player is released
			// and cleared, so a later stopPlay does nothing.
			player.prepare();
			player.start();
		} catch (IOException e) {
			LogUtil.writeLog("playMedia failed:" + e.getMessage());
			player.release();
			player = null;
		}
	}

	public void stopPlay() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
