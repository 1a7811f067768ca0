/*
 * Debug logging gated by a static flag that is false, so both methods print nothing.
 */
package com.cylefen.gtav.util;

import android.util.Log;

public class Logger {
	private static boolean debugEnabled = false;

	public static void debug(String message) {
		if (debugEnabled)
			Log.d("Debug", message);
	}

	public static void log(String message) {
		debug(message);
	}
}
