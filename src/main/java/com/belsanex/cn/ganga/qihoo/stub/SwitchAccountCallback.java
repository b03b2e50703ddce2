/*
 * Passes each outcome straight through to the activity, so the activity must implement
 * LoginCallback, as pt does; for any other activity the cast throws ClassCastException.
 */
package com.belsanex.cn.ganga.qihoo.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.qihoo.model.AuthResult;

/**
 * Hands the switch-account login's result to the game's activity, a LoginCallback.
 */
final class SwitchAccountCallback implements LoginCallback {
    private final Activity activity;

    SwitchAccountCallback(Activity activity) {
        this.activity = activity;
    }

    public final void onSuccess(AuthResult auth) {
        ((LoginCallback) this.activity).onSuccess(auth);
    }

    public final void onFailure(String message) {
        ((LoginCallback) this.activity).onFailure(message);
    }
}
