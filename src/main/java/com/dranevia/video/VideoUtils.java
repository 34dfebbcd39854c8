package com.dranevia.video;

import android.app.Activity;
import android.content.Context;

import com.dranevia.manager.ActivityStack;

public class VideoUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** True while the activity is the top of the app's activity stack. */
    public static boolean isTopActivity(Activity activity) {
        return ActivityStack.getInstance().getTopActivity() == activity;
    }
}
