/*
 * Receives a pay's state and value as two strings.
 */
package com.belsanex.cn.ganga.helper;

public interface SFPayResultExtendListener {
	void onPayResponse(String state, String value);
}
