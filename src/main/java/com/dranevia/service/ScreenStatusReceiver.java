/*
 * Turns the system's screen-on and screen-off broadcasts into PlayControlEvent posts on RxBus,
 * true for screen on and false for screen off. The one shared instance comes from getInstance.
 * register adds it with a filter for both actions and sets the static registered flag. unregister
 * removes it only while that flag is set, so the two calls are meant to be paired on the same
 * context.
 */
package com.dranevia.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.dranevia.event.PlayControlEvent;
import com.nj.baijiayun.basic.rxbus.RxBus;

/**
 * 监听锁屏以及开屏
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    public static ScreenStatusReceiver instance;

    // 亮屏与锁屏的Action
    public String screenOnAction = "android.intent.action.SCREEN_ON";
    public String screenOffAction = "android.intent.action.SCREEN_OFF";

    /**
     * Set by register and cleared only by a successful unregister, so unregister skips the call
     * when nothing was added.
     */
    public static boolean registered = false;

    private ScreenStatusReceiver() {

    }

    public static ScreenStatusReceiver getInstance() {
        if (instance == null) {
            instance = new ScreenStatusReceiver();
        }

        return instance;
    }

    /**
     * 该广播接收者,需要在Activity或者Service中通过代码来实现
     *
     * @param context 上下文,请使用 ApplicationContext
     */
    public void register(Context context) {
        if (context == null || instance == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        //高版本需要设置RECEIVER_EXPORTED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(instance, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(instance, filter);
        }

        registered = true;
    }

    /**
     * 解绑动态注册的广播接收者
     *
     * @param context 上下文
     */
    public void unregister(Context context) {
        if (null == context || null == instance) {
            return;
        }
        if (!registered) {
            return;
        }
        try {

            // The platform throws IllegalArgumentException when the receiver is not registered
            // with this context; the catch below then leaves registered true.
            context.unregisterReceiver(instance);

            registered = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; these strings match the two actions added to the filter in
        // register.
        if (screenOnAction.equals(intent.getAction())) {
            //亮屏了
            RxBus.getInstance().post(new PlayControlEvent(true));
        } else if (screenOffAction.equals(intent.getAction())) {
            //锁屏了
            RxBus.getInstance().post(new PlayControlEvent(false));
        }
    }
}
