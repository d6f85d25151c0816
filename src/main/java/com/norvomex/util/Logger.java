/*
 * Formats a message with String.format and writes it as an Android warning.
 */
package com.norvomex.util;

import android.util.Log;

public class Logger {

	public static void warning(String tag, String format, Object... args) {
		Log.w(tag, String.format(format, args));
	}
}
