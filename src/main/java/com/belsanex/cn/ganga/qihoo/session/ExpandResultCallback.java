/*
 * Parses a JSON result from the dispatcher and answers the listener with "success" when shared is
 * true, otherwise "failed", passing errmsg along. A null result is ignored entirely, and malformed
 * JSON only prints a stack trace. Every non-null result is then logged under the tag qihu.
 */
package com.belsanex.cn.ganga.qihoo.session;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.belsanex.cn.ganga.helper.SFExpandListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ExpandResultCallback implements IDispatcherCallback {
    ExpandResultCallback(SFExpandListener listener) {
        this.listener = listener;
    }

    private final SFExpandListener listener;

    public final void onFinished(String result) {
        if (result != null) {
            if (this.listener != null) {
                try {
                    JSONObject json = new JSONObject(result);
                    String errmsg = json.optString("errmsg");
                    // optBoolean gives false when the field is missing, so such results count as
                    // failed.
                    if (json.optBoolean("shared")) {
                        this.listener.onResponse("success", errmsg);
                    } else {
                        this.listener.onResponse("failed", errmsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.e("qihu", result);
        }
    }
}
