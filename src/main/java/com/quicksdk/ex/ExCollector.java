/*
 * Sends a caught error and its stack trace to the error log, prefixed by the name of the flow it
 * came from.
 */
package com.quicksdk.ex;

import android.util.Log;

/**
 * Logs an error caught in an adapter under the flow it came from.
 */
public class ExCollector {
	private static final String TAG = "ExCollector";

	public static void reportError(Throwable ex, ExNode node) {
		Log.e(TAG, "error in " + node, ex);
	}
}
