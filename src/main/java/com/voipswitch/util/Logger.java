package com.voipswitch.util;

import android.util.Log;

/**
 * Static log calls of the service layer, written to the Android log under one tag.
 */
public final class Logger {
	private static final String TAG = "rcs";

	private Logger() {
	}

	public static void trace(String message) {
		Log.v(TAG, message);
	}

	public static void debug(String message) {
		Log.d(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
