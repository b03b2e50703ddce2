/*
 * When a message's what equals exitMessageWhat and a listener is set, this calls onSDKExit(true)
 * on the shared exit listener. It ignores every other message.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ExitHandler extends Handler {
	@Override
	public final void handleMessage(Message msg) {
		if ((msg.what == QihooSession.exitMessageWhat) && (QihooSession.exitListener != null)) {
			Log.e("qihu", " mHandler 退出游戏");
			QihooSession.exitListener.onSDKExit(true);
		}
	}
}
