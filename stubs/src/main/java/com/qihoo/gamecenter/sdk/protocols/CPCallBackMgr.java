/*
 * Stand-in for the 360 game SDK, which no registry serves: holds the callback type through which
 * the SDK tells the game of init and of floating-window requests.
 */
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {
	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String data);
	}
}
