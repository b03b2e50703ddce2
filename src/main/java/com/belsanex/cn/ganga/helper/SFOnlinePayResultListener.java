/*
 * Receives a pay's success data or its failure message.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String data);

	void onFailed(String message);
}
