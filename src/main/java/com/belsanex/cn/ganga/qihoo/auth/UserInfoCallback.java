/*
 * Turns one IClient reply into an AuthResult and then passes it to the session, so each reply ends
 * in one onAuthResult call whether it failed, was not JSON or was read.
 */
package com.belsanex.cn.ganga.qihoo.auth;

import com.belsanex.cn.ganga.base.IClient;
import com.belsanex.cn.ganga.qihoo.model.AuthResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app server's reply, {"id":…,"name":…} or {"error":…}, into an AuthResult for the
 * session.
 */
public final class UserInfoCallback implements IClient.Listener {
	private final QihooSdkApi session;

	public UserInfoCallback(TokenRequester tokenRequester, QihooSdkApi session) {
		this.session = session;
	}

	@Override
	public final void onResponse(String body) {
		AuthResult auth = new AuthResult();
		// A null body is IClient's sign of a non-200 answer or a thrown exception.
		if (body == null) {
			auth.errorMessage = "app server request failed";
		} else {
			try {
				JSONObject json = new JSONObject(body);
				// With a null fallback a missing key stays null, so a reply without "id" makes
				// isValid false.
				auth.qihooUserId = json.optString("id", null);
				auth.userName = json.optString("name", null);
				auth.errorMessage = json.optString("error", null);
			} catch (JSONException e) {
				auth.errorMessage = "app server reply is not JSON: " + body;
			}
		}
		session.onAuthResult(auth);
	}
}
