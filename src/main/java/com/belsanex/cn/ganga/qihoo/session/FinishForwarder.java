package com.belsanex.cn.ganga.qihoo.session;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Hands each SDK result string to QihooSession.handleLoginResult with the session it was built for;
 * FinishRelay does the same.
 */
final class FinishForwarder implements IDispatcherCallback {
    FinishForwarder(QihooSession qihooSession) {
        this.host = qihooSession;
    }

    private QihooSession host;

    public final void onFinished(String str) {
        QihooSession.handleLoginResult(this.host, str);
    }
}
