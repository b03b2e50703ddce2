/*
 * Receives the AuthResult that UserInfoCallback builds from the server reply.
 */
package com.belsanex.cn.ganga.qihoo.auth;

import com.belsanex.cn.ganga.qihoo.model.AuthResult;

public interface QihooSdkApi {
	void onAuthResult(AuthResult auth);
}
