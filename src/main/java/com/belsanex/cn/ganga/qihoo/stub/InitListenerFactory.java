package com.belsanex.cn.ganga.qihoo.stub;

import com.belsanex.cn.ganga.helper.SFExpandListener;

/**
 * Keeps the init listener that a game hands in.
 */
public final class InitListenerFactory {
    private static SFExpandListener listener;

    public static SFExpandListener getInitListener() {
        return listener;
    }

    public static void setInitListener(SFExpandListener initListener) {
        listener = initListener;
    }
}
