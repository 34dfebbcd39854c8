package com.sensorsdata.analytics.android.autotrack.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class PageSessionId {
    private static WeakReference<Activity> topActivityReference; // 当前页面对应的 ACitivty
    /**
     * Negative, so its top byte is non-zero, as View.setTag requires.
     */
    private static final int TAG_PAGE_SESSION_ID = -99999; // 自定义 tag id，用来存储在 Activity 中

    /**
     * 生成页面的 sessionId
     * @param activity 页面对应的 activity
     */
    public static void generateSessionId(Activity activity) {
        // A weak reference, so this static field never keeps a finished Activity alive.
        topActivityReference = new WeakReference<>(activity);
        String sessionId = UUID.randomUUID().toString();

        // Each call replaces this page's earlier id with a fresh UUID.
        activity.getWindow().getDecorView().setTag(TAG_PAGE_SESSION_ID, sessionId);
    }

    /**
     * 获取当前页面对应的 sessionId
     * @return 当前页面的 sessionId，没有时返回 null
     */
    public static String getCurrentPageSessionId () {
        // Null when no id was generated yet or the Activity was collected.
        Activity topActivity = topActivityReference == null ? null : topActivityReference.get();

        return getPageSessionId(topActivity);
    }

    /**
     * 获取指定页面对应的 sessionId
     * @param activity 页面对应的 activity
     * @return 页面的 sessionId，没有时返回 null
     */
    public static String getPageSessionId (Activity activity) {
        if (activity == null) {
            return null;
        }
        Object tag = activity.getWindow().getDecorView().getTag(TAG_PAGE_SESSION_ID);
        if (tag == null) {
            return null;
        }
        return (String) tag;
    }
}
