package com.belsanex.cn.ganga.qihoo.auth;

import com.belsanex.cn.ganga.base.IClient;

/**
 * Asks the app server for the user behind a 360 access token.
 */
public final class TokenRequester {
	public final IClient client = new IClient();
}
