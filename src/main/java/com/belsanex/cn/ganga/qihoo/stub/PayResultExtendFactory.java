package com.belsanex.cn.ganga.qihoo.stub;

import com.belsanex.cn.ganga.helper.SFPayResultExtendListener;

/**
 * Keeps the pay result listener that a game hands in.
 */
public final class PayResultExtendFactory {
    private static SFPayResultExtendListener listener;

    public static SFPayResultExtendListener getPayResultExtendListener() {
        return listener;
    }

    public static void setPayResultExtendListener(SFPayResultExtendListener payResultExtendListener) {
        listener = payResultExtendListener;
    }
}
