// Stand-in for EasyFloat's PermissionUtils (not served): the overlay-window permission check, as Android answers it.
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtils {
    public static boolean checkPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
