/*
 * Receives a tag and value answer, such as a share's outcome.
 */
package com.belsanex.cn.ganga.helper;

public interface SFExpandListener {
	void onResponse(String tag, String value);
}
