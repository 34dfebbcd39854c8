/*
 * Holds what one Alipay payment needs: the order string, the activity that hosts the payment, and
 * the callback that receives the outcome. Instances are assembled by the nested builder, which
 * copies its fields in through the static setters. As a lifecycle observer, the config drops its
 * activity and callback on ON_DESTROY. A result that arrives after that finds a null callback, and
 * AliPayManager's handler only logs it.
 */
package com.dranevia.alipay;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranevia.alipay.utils.call.PayCallback;

/**
 * @Desc 配置订单参数构造器
 */
public class AliPayConfig implements LifecycleObserver {

    public String orderInfo;
    public Activity activity;
    public PayCallback callback;

    public String getOrderInfo() {
        return orderInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public PayCallback getCallback() {
        return callback;
    }

    /**
     * AliPayConfig_LifecycleAdapter calls this on ON_DESTROY. Clearing both references stops the
     * config from keeping the destroyed activity alive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        Log.d("main1","onDestroy");
        activity = null;
        callback =null;
    }

    public static class AliPayConfigBuilder {
        public String orderInfo;
        public Activity activity;
        public PayCallback callback;

        public AliPayConfigBuilder setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
            return this;
        }

        public AliPayConfigBuilder setCallback(PayCallback callback) {
            this.callback = callback;
            return this;
        }

        public AliPayConfigBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Each call builds a new config, so one builder can produce several independent configs.
         */
        public AliPayConfig build() {
            AliPayConfig config = new AliPayConfig();
            AliPayConfig.setActivity(config, activity);
            AliPayConfig.setOrderInfo(config, orderInfo);
            AliPayConfig.setCallback(config, callback);
            return config;
        }
    }

    public static void setOrderInfo(AliPayConfig payConfig, String orderInfo) {
        payConfig.orderInfo = orderInfo;
    }

    public static void setActivity(AliPayConfig payConfig, Activity activity) {
        payConfig.activity = activity;
    }

    public static void setCallback(AliPayConfig payConfig, PayCallback callback) {
        payConfig.callback = callback;
    }
}
