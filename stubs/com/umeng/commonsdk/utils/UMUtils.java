// Stand-in for the Umeng common SDK's UMUtils (vendor SDK, not served): the main-process check.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class UMUtils {
    /** True when this process is the app's main one (its name is the package name). */
    public static boolean isMainProgress(Context context) {
        if (context == null) return false;
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || context.getPackageName().equals(Application.getProcessName());
    }
}
