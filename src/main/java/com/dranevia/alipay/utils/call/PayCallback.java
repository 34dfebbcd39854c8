package com.dranevia.alipay.utils.call;

/** Result of one Alipay payment: the message shown to the user and whether it was paid. */
public interface PayCallback {
    void onPayResult(String msg, boolean success);
}
