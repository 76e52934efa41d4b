package com.evvavio.sdk;

import android.util.Log;

/**
 * Writes to the Android log under one tag, only while DEBUG_MODES is on.
 */
public class YHLogger {

	private static final String TAG = "YHSDK";
	public static boolean DEBUG_MODES = false;
	private static final YHLogger INSTANCE = new YHLogger();

	public static YHLogger getInstance() {
		return INSTANCE;
	}

	public void i(String msg) {
		if (DEBUG_MODES) Log.i(TAG, msg);
	}

	public void e(String msg) {
		if (DEBUG_MODES) Log.e(TAG, msg);
	}

	public void setTesting(int code, int level, String msg) {
		if (DEBUG_MODES) Log.d(TAG, code + "[" + level + "] " + msg);
	}
}
