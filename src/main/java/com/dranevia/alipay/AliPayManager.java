/*
 * Runs Alipay payments through one shared instance. payWithParams signs an order from AliPayParams
 * and wraps it in a new AliPayConfig, while payWithConfig takes a ready config; both then call
 * startPayTask. startPayTask runs payV2 on a new thread and posts the result and its config to the
 * handler. The handler maps status 9000 to a success callback and any other status to a failure
 * callback. Each payment overwrites payConfig.
 */
package com.dranevia.alipay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.dranevia.manager.ActivityStack;
import com.dranevia.alipay.utils.PayOrderUtil;
import com.dranevia.alipay.utils.PayResult;

import java.util.Map;

public class AliPayManager {
    public static AliPayManager instance;
    public AliPayParams payParams;
    public AliPayConfig payConfig;

    /**
     * The handler uses the no-argument Handler constructor, so it is bound to the looper of the
     * thread that constructs the manager, and result callbacks run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The config travels in the message instead of being read from payConfig. A
                    // result therefore reaches the callback of the payment that produced it, even
                    // if another payment has started since.
                    Object[] data = (Object[]) msg.obj;
                    PayResult payResult = new PayResult((Map<String, String>) data[0]);
                    AliPayConfig config = (AliPayConfig) data[1];
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A null callback, for example one cleared by the config's onDestroy, is
                        // logged instead of invoked.
                        if (config.getCallback() == null) {
                            Log.e("回调空", "------");
                        } else {
                            config.getCallback().onPayResult("支付成功", true);
                        }

                    } else {
                        if (config.getCallback() == null) {
                            Log.e("回调空", "------");
                        } else {
                            config.getCallback().onPayResult("支付失败", false);
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Creates the instance on the first call, under the class lock, so concurrent first calls
     * share one instance.
     */
    public static AliPayManager getInstance() {
        synchronized (AliPayManager.class) {
            if (instance == null) {
                instance = new AliPayManager();
            }
        }
        return instance;
    }

    public String getSdkVersion(){
        // Before any payment there is no config yet; the activity on top serves then.
        PayTask alipay = new PayTask(payConfig != null ? payConfig.getActivity() : ActivityStack.getInstance().getTopActivity());
        return alipay.getVersion();
    }


    public static AliPayConfig getPayConfig(AliPayManager manager) {
        return manager.payConfig;
    }

    public static Handler getHandler(AliPayManager manager) {
        return manager.handler;
    }

    /**
     * Turns the params string into a key-value map, builds the order string from that map, signs
     * the map with the private key, and joins the two with &. For example, order string X and sign
     * Y give X&Y.
     */
    public final String buildOrderParam(AliPayParams params) {
        Map<String, String> keyValues = PayOrderUtil.buildOrderParamMap(params.getParams(), true);
        // 待请求签名字符串
        String orderInfo = PayOrderUtil.buildOrderParam(keyValues);
        // 对请求字符串签名
        String sign = PayOrderUtil.getSign(keyValues, params.getPrivateKey(), true);
        final String orderParam = orderInfo + "&" + sign;
        return orderParam;
    }

    public final void startPayTask() {
        // The config is captured in a final local so the worker thread keeps this payment's
        // config, even if payConfig is replaced before the thread runs.
        final AliPayConfig config = payConfig;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(config.getActivity());
                Map<String, String> result = alipay.payV2(config.getOrderInfo(), true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = new Object[]{result, config};
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payWithConfig(AliPayConfig config) {
        this.payConfig = config;
        startPayTask();
    }

    public void payWithParams(AliPayParams params) {
        this.payParams = params;
        this.payConfig = new AliPayConfig.AliPayConfigBuilder()
                .setActivity(params.getActivity())
                .setCallback(params.getCallback())
                .setOrderInfo(buildOrderParam(params))
                .build();
        startPayTask();
    }
}
