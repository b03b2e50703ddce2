/*
 * Holds a user's channel id and name, both fixed at construction; pt builds one from each
 * successful login's AuthResult and hands it to the session.
 */
package com.belsanex.cn.ganga.helper;

/**
 * The logged-in user.
 */
public class SFOnlineUser {
	private final String channelUserId;
	private final String userName;

	public SFOnlineUser(String channelUserId, String userName) {
		this.channelUserId = channelUserId;
		this.userName = userName;
	}

	/** The 360 user id. */
	public String getChannelUserId() {
		return channelUserId;
	}

	public String getUserName() {
		return userName;
	}
}
