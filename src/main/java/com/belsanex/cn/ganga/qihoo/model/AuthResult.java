package com.belsanex.cn.ganga.qihoo.model;

/**
 * The app server's answer for an access token.
 */
public class AuthResult {
	public String qihooUserId;
	public String userName;
	public String errorMessage;

	public boolean isValid() {
		return qihooUserId != null && qihooUserId.length() > 0;
	}
}
