/*
 * Passes every dispatcher result, unchanged, to the static QihooSession.handleLoginResult together
 * with the session given at construction; nothing is parsed here.
 */
package com.belsanex.cn.ganga.qihoo.session;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class FinishRelay implements IDispatcherCallback {
    FinishRelay(QihooSession qihooSession) {
        this.host = qihooSession;
    }

    private QihooSession host;

    public final void onFinished(String str) {
        QihooSession.handleLoginResult(this.host, str);
    }
}
