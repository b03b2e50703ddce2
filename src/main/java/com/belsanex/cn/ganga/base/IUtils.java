package com.belsanex.cn.ganga.base;

import java.util.Arrays;

public final class IUtils {
	/**
	 * Renders the bytes as their number list; it decodes nothing.
	 */
	public static String bytesToString(byte[] bytes) {
		return Arrays.toString(bytes);
	}
}
