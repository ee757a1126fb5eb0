/*
 * Writes debug and info messages to the Android log, all under the single tag SaveCall.
 */
package com.galriria.common.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "SaveCall";

	public static void writeLog(String msg) {
		Log.d(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
