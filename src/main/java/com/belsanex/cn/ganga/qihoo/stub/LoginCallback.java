/*
 * Receives a login's AuthResult on success or a message on failure.
 */
package com.belsanex.cn.ganga.qihoo.stub;

import com.belsanex.cn.ganga.qihoo.model.AuthResult;

public interface LoginCallback {
	void onSuccess(AuthResult auth);

	void onFailure(String message);
}
