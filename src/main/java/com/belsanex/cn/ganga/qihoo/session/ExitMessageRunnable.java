/*
 * Sends the exit message to the shared exit handler from whichever thread runs it.
 */
package com.belsanex.cn.ganga.qihoo.session;

final class ExitMessageRunnable implements Runnable {
	@Override
	public final void run() {
		QihooSession.exitHandler.sendEmptyMessage(QihooSession.exitMessageWhat);
	}
}
