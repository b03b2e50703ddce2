package com.belsanex.cn.ganga.qihoo.stub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The adapter's extend entry: the game hands it data by key.
 */
public final class ExtendHandler {
    Context context;

    /**
     * Keeps the context and runs the role event for key on the main thread.
     */
    public final void setData(Context context, String key, Object value) {
        this.context = context;
        new Handler(Looper.getMainLooper()).post(new RoleEventRunnable(this, key, value));
    }
}
