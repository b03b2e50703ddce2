package com.belsanex.cn.ganga.qihoo.session;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Hands each SDK result string to QihooSession.access$1700 with the session it was built for;
 * FinishRelay does the same.
 */
final class FinishForwarder implements IDispatcherCallback {
    FinishForwarder(QihooSession qihooSession) {
        this.host = qihooSession;
    }

    private QihooSession host;

    public final void onFinished(String str) {
        QihooSession.access$1700(this.host, str);
    }
}
