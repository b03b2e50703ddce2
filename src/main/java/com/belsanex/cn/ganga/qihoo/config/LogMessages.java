package com.belsanex.cn.ganga.qihoo.config;

import java.nio.charset.StandardCharsets;

/**
 * Texts that the session logs or shows; the callers read them with new String(...).
 */
public final class LogMessages {
	public static final byte[] PAY_DISABLED = "pay is disabled until the next login".getBytes(StandardCharsets.UTF_8);
	public static final byte[] LOGIN_FAILED = "login failed".getBytes(StandardCharsets.UTF_8);
	public static final byte[] TOKEN_ERROR = "access token error".getBytes(StandardCharsets.UTF_8);
	public static final byte[] PROGRESS_TITLE = "360 login".getBytes(StandardCharsets.UTF_8);
	public static final byte[] PROGRESS_MESSAGE = "Getting the user's information".getBytes(StandardCharsets.UTF_8);
}
