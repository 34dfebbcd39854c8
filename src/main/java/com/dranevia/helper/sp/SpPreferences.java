/*
 * Static getters and setters for user settings kept in the SP_NAME store through PrefsUtils. Each
 * pair is bound to one SpKeys key and to the application context from MainApplication. Reads fall
 * back to false, an empty string or 0 when a key was never written, so callers can't tell an unset
 * value from a stored default.
 */
package com.dranevia.helper.sp;

import com.dranevia.MainApplication;
import com.dranevia.utils.PrefsUtils;

/**
 * 本地存储
 *
 */

public class SpPreferences implements SpKeys {

    /**
     * yaww统计初始化
     *
     * @return true ? 是 : 否
     */
    public static boolean isYawwAnalyticsEnabled() {
        return PrefsUtils.getBoolean2(MainApplication.getApplication(), SP_NAME, KEY_YAWW_ANALYTICS, false);
    }

    /**
     * 护眼模式
     *
     * @return true ? 是 : 否
     */
    public static boolean isEyeProtectionEnabled() {
        return PrefsUtils.getBoolean2(MainApplication.getApplication(), SP_NAME, KEY_EYE_PROTECTION, false);
    }


    public static String getNetworkBaseUrl() {
        // The empty string comes back when no base URL has been saved.
        return PrefsUtils.getString2(MainApplication.getApplication(), SP_NAME, KEY_NETWORK_BASE_URL, "");
    }

    public static String getV5LiveHost() {
        return PrefsUtils.getString2(MainApplication.getApplication(), SP_NAME, KEY_V5_LIVE_HOST, "");
    }

    /**
     * 视频播放状态，默认0
     */
    public static int getVideoPlayStatus() {
        // Stored as a plain int; this class puts no range on the status values.
        return PrefsUtils.getInt2(MainApplication.getApplication(), SP_NAME, KEY_VIDEO_PLAY_STATUS, 0);
    }

    public static void setYawwAnalyticsEnabled(boolean enabled) {
        PrefsUtils.putBoolean(MainApplication.getApplication(), SP_NAME, KEY_YAWW_ANALYTICS, enabled);
    }

    public static void setEyeProtectionEnabled(boolean enabled) {
        PrefsUtils.putBoolean(MainApplication.getApplication(), SP_NAME, KEY_EYE_PROTECTION, enabled);
    }


    /**
     * Stores the string as given, with no format check.
     */
    public static void setNetworkBaseUrl(String networkBaseUrl) {
        PrefsUtils.putString(MainApplication.getApplication(), SP_NAME, KEY_NETWORK_BASE_URL, networkBaseUrl);
    }


    public static void setV5LiveHost(String host) {
        PrefsUtils.putString(MainApplication.getApplication(), SP_NAME, KEY_V5_LIVE_HOST, host);
    }

    public static void setVideoPlayStatus(int status) {
        PrefsUtils.putInt(MainApplication.getApplication(), SP_NAME, KEY_VIDEO_PLAY_STATUS, status);
    }

}
