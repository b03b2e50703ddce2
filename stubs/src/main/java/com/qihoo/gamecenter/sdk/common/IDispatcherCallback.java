/*
 * Stand-in for the 360 game SDK, which no registry serves: the callback through which a 360
 * screen hands back its result.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
