package com.nj.baijiayun.basic.utils;

import android.content.res.Resources;

/**
 * dp to pixels by the system display density, rounded to the nearest pixel.
 */
public final class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
