/*
 * Runs the shared exit listener's onSDKExit(true) later, but only when a listener is set.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.util.Log;

final class DelayedExitRunnable implements Runnable {
	@Override
	public final void run() {
		if (QihooSession.exitListener != null) {
			QihooSession.exitListener.onSDKExit(true);
			Log.e("qihu", "退出游戏");
		}
	}
}
