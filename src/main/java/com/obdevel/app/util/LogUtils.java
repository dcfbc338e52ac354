/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.obdevel.app.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "obdevel";

	public static void log(String message) {
		Log.d(TAG, message);
	}
}
