/*
 * Shows short toasts from any thread through the application context, posting to a main-looper
 * Handler when the call is off the main thread. A null context, as before ContextHolder is set, or
 * a null message shows nothing.
 */
package com.nj.baijiayun.basic.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; they are shown on the main thread.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        show(ContextHolder.getContext(), msg);
    }

    public static void show(Context context, String msg) {
        if (context == null || msg == null) return;
        // Using the application context keeps a pending toast from holding on to an activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
