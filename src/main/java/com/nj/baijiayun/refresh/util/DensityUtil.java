/*
 * Converts between dp, px and sp using the system display metrics. The static methods read the
 * density on every call, while an instance caches it once at construction.
 */
package com.nj.baijiayun.refresh.util;

import android.content.res.Resources;

/**
 * dp px 转换器(最常用的)
 */
public class DensityUtil {
    /**
     * 根据手机的分辨率dp的单位转成px
     */
    public static int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative values. For example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 根据手机像素密度的单位转成dp
     */
    public static float px2dp(int pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    public static float sp2px(float sp) {
        // Uses scaledDensity, which includes the user's font scale, and returns the float without
        // rounding.
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public float density;

    public DensityUtil() {
        // Cached once, so a density change after construction is not seen by dpToPx or pxToDp.
        this.density = Resources.getSystem().getDisplayMetrics().density;
    }

    public int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public float pxToDp(int px) {
        return px / density;
    }
}
