package com.belsanex.cn.ganga.qihoo.session;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.belsanex.cn.ganga.helper.SFExpandListener;

import org.json.JSONException;
import org.json.JSONObject;

final class ExpandResultCallback implements IDispatcherCallback {
    ExpandResultCallback(QihooSession qihooSession, SFExpandListener sFExpandListener) {
        this.listener = sFExpandListener;
    }

    private final SFExpandListener listener;

    public final void onFinished(String str) {
        // A null result is dropped: the listener gets nothing and nothing is logged.
        if (str != null) {
            if (this.listener != null) {
                try {
                    // Malformed JSON is caught below, so the listener is not called but the raw
                    // string is still logged.
                    JSONObject jSONObject = new JSONObject(str);
                    String optString = jSONObject.optString("errmsg");
                    // A missing or non-boolean "shared" reads as false and reports "failed"; a
                    // missing "errmsg" comes through as "".
                    if (jSONObject.optBoolean("shared")) {
                        this.listener.onResponse("success", optString);
                    } else {
                        this.listener.onResponse("failed", optString);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Logged whenever the result is non-null, even with no listener.
            Log.e("qihu", str);
        }
    }
}
