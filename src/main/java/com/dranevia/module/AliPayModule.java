/*
 * Exposes one promise-based pay method to React Native. It checks for a foreground activity,
 * builds an AliPayConfig from that activity, the order string and a callback, and hands the config
 * to AliPayManager. The callback turns the payment's message and success flag into a JS map and
 * resolves the promise with it.
 */
package com.dranevia.module;

import com.dranevia.alipay.AliPayConfig;
import com.dranevia.alipay.AliPayManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/** Alipay for JS: pay(orderInfo) runs PayTask through AliPayManager; resolves {success, message}. */
public class AliPayModule extends ReactContextBaseJavaModule {
    public AliPayModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "AliPayModule";
    }

    /** orderInfo is the order string signed by the server. */
    @ReactMethod
    public void pay(String orderInfo, Promise promise) {
        // With no activity there is nothing to start the payment from, so the promise is rejected
        // with code "-1" and no payment begins.
        if (getCurrentActivity() == null) {
            promise.reject("-1", "no activity");
            return;
        }
        AliPayManager.getInstance().payWithConfig(new AliPayConfig.AliPayConfigBuilder()
                .setActivity(getCurrentActivity())
                .setOrderInfo(orderInfo)
                .setCallback((msg, success) -> {
                    WritableMap map = Arguments.createMap();
                    map.putBoolean("success", success);
                    map.putString("message", msg);
                    // A failed payment still resolves, with success false; only a missing activity
                    // rejects.
                    promise.resolve(map);
                })
                .build());
    }
}
