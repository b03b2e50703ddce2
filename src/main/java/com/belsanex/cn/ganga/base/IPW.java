package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the body of a request to the app server.
 */
public final class IPW {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Writes the length of s's UTF-8 bytes as an n-byte big-endian number, then the bytes.
	 */
	public final void writeUTF8WithLength(String s, int n) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		for (int i = n - 1; i >= 0; i--) {
			out.write(bytes.length >>> (8 * i));
		}
		out.write(bytes, 0, bytes.length);
	}

	public final byte[] toByteArray() {
		return out.toByteArray();
	}
}
