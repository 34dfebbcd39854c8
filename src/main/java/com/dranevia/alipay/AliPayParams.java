/*
 * Carries the inputs for one Alipay payment: the order parameter string, merchant and order
 * details, the signing key, the return and notify addresses, and the host activity and result
 * callback. Values are gathered in the nested builder and copied field by field into a new
 * instance through the public static setters. Those setters can also change an instance after it
 * is built. Nothing is checked, so any field left unset stays null. AliPayManager reads params and
 * privateKey to build the signed order, and reads activity and callback to build the AliPayConfig.
 */
package com.dranevia.alipay;

import android.app.Activity;

import com.dranevia.alipay.utils.call.PayCallback;

/**
 * @Desc 订单参数
 */
public class AliPayParams {
    public String params;//订单参数
    public String appId;//应用ID
    public String merchantId;//商户ID
    public String subject;//商品名称
    public String outTradeNo;//商品订单号
    public String amount;//订单金额
    public String privateKey;//私钥
    public String returnUrl;//回联地址

    public String notifyUrl;//通知地址
    public Activity activity;//当前activity
    public PayCallback callback;//支付回调

    /**
     * AliPayManager.buildOrderParam passes this value to PayOrderUtil.buildOrderParamMap to form
     * the key-value map that gets signed.
     */
    public String getParams() {
        return params;
    }

    public String getAppId() {
        return appId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSubject() {
        return subject;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * AliPayManager.buildOrderParam uses this key to sign the order map.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    /**
     * Becomes the activity of the AliPayConfig that payWithParams builds, and the PayTask is
     * created with that activity.
     */
    public Activity getActivity() {
        return activity;
    }

    public PayCallback getCallback() {
        return callback;
    }

    /**
     * Mirrors every field of AliPayParams. Each setter returns the builder so calls can chain, and
     * the last value set for a field wins.
     */
    public static class AliPayParamsBuilder {
        public String params;//订单参数
        public String appId;//应用ID
        public String merchantId;//商户ID
        public String subject;//商品名称
        public String outTradeNo;//商品订单号
        public String amount;//订单金额
        public String privateKey;//私钥

        public String returnUrl;//回联地址
        public String notifyUrl;//通知地址

        public Activity activity;//当前activity
        public PayCallback callback;//支付回调

        public AliPayParamsBuilder setParams(String params) {
            this.params = params;
            return this;
        }

        public AliPayParamsBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AliPayParamsBuilder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public AliPayParamsBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public AliPayParamsBuilder setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
            return this;
        }

        public AliPayParamsBuilder setAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public AliPayParamsBuilder setPrivateKey(String privateKey) {
            this.privateKey = privateKey;
            return this;
        }
        public AliPayParamsBuilder setReturnUrl(String returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }
        public AliPayParamsBuilder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public AliPayParamsBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public AliPayParamsBuilder setCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call makes a fresh instance, so the builder can be reused, and later changes to the
         * builder do not reach instances already built.
         */
        public AliPayParams build() {
            AliPayParams params = new AliPayParams();
            // The local named params shadows the builder field, so the field is reached as
            // this.params; none of the other fields has this clash.
            AliPayParams.setParams(params, this.params);

            AliPayParams.setAppId(params, appId);
            AliPayParams.setMerchantId(params, merchantId);
            AliPayParams.setSubject(params, subject);
            AliPayParams.setOutTradeNo(params, outTradeNo);
            AliPayParams.setAmount(params, amount);
            AliPayParams.setPrivateKey(params, privateKey);
            AliPayParams.setReturnUrl(params, returnUrl);
            AliPayParams.setNotifyUrl(params, notifyUrl);

            AliPayParams.setActivity(params, activity);
            AliPayParams.setCallback(params, callback);
            return params;
        }
    }

    public static void setParams(AliPayParams payParams, String params) {
        payParams.params = params;
    }

    public static void setAppId(AliPayParams payParams, String appId) {
        payParams.appId = appId;
    }

    public static void setMerchantId(AliPayParams payParams, String merchantId) {
        payParams.merchantId = merchantId;
    }

    public static void setSubject(AliPayParams payParams, String subject) {
        payParams.subject = subject;
    }

    public static void setOutTradeNo(AliPayParams payParams, String outTradeNo) {
        payParams.outTradeNo = outTradeNo;
    }

    public static void setAmount(AliPayParams payParams, String amount) {
        payParams.amount = amount;
    }

    public static void setPrivateKey(AliPayParams payParams, String privateKey) {
        payParams.privateKey = privateKey;
    }
    public static void setReturnUrl(AliPayParams payParams, String returnUrl) {
        payParams.returnUrl = returnUrl;
    }
    public static void setNotifyUrl(AliPayParams payParams, String notifyUrl) {
        payParams.notifyUrl = notifyUrl;
    }

    public static void setActivity(AliPayParams payParams, Activity activity) {
        payParams.activity = activity;
    }

    public static void setCallback(AliPayParams payParams, PayCallback callback) {
        payParams.callback = callback;
    }
}
