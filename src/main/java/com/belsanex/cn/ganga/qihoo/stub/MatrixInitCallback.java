/*
 * Handles Matrix callbacks registered in QihooActivityStub.onCreate and acts on two event types.
 * The account-switch event starts a login with the close icon, using the SDK's landscape setting
 * and a SwitchAccountCallback on the same activity. The init event is logged and passed on to the
 * init listener.
 */
package com.belsanex.cn.ganga.qihoo.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qihoo.gamecenter.sdk.protocols.CPCallBackMgr;
import com.belsanex.cn.ganga.qihoo.config.QihooSdk;
import com.belsanex.cn.ganga.qihoo.session.QihooSession;

final class MatrixInitCallback implements CPCallBackMgr.MatrixCallBack {
    private final Activity activity;

    MatrixInitCallback(Activity activity) {
        this.activity = activity;
    }

    public final void execute(Context context, int type, String msg) {
        // Type 258 runs the switch-account login; types other than 258 and
        // 2091 are ignored.
        if (type == 258) {
            QihooSession.getInstance(this.activity).loginWithCloseIcon(QihooSdk.getInstance().isLandscape(), new SwitchAccountCallback(this.activity));
        } else
        // 初始化成功回调
        if (type == 2091) {
            Log.e("qihu", "init success");
            // The class check runs first and short-circuits, so no listener is fetched or told of
            // success when the class is missing.
            if (QihooActivityStub.isRequiredClassPresent(this.activity) && InitListenerFactory.getInitListener() != null) {
                InitListenerFactory.getInitListener().onResponse("success", "");
            }
        }
    }
}
