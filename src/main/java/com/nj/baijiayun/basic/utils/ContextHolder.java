package com.nj.baijiayun.basic.utils;

import android.app.Application;
import android.content.Context;

import com.nj.baijiayun.basic.manager.AppActivityManager;

/**
 * Holds the application context for the library's utilities; given the Application, it also starts
 * tracking activities for AppActivityManager.
 */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    public static void setApplicationContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context instanceof Application) {
            AppActivityManager.getInstance().register((Application) context);
        }
    }

    public static Context getContext() {
        return context;
    }
}
