/*
 * Writes each message at debug level under the tag "ganga".
 */
package com.belsanex.cn.ganga.base;

import android.util.Log;

public final class ILog {
	public static void log(String msg) {
		Log.d("ganga", msg);
	}
}
