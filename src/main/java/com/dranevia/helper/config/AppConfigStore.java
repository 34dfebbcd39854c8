/*
 * Keeps start-up flags through SpUtils in the INIT_SETTING_NAME store: whether the reminder was
 * already shown, plus a saved request token. One lazily created instance serves as the
 * ReminderConfig, and a static timestamp throttles repeated taps.
 */
package com.dranevia.helper.config;

import com.dranevia.MainApplication;
import com.nj.baijiayun.basic.utils.SpUtils;

public class AppConfigStore implements ReminderConfig {

    public static final String APP_CONFIG_NAME = "app_config";

    public static final String INIT_SETTING_NAME = "app_init_setting";

    public static final String CONFIG_KEY = "config_key";

    public static final String REMINDER_KEY = "reminder_key";

    public static final String REQUEST_TOKEN_KEY = "request_token_key";

    public static volatile AppConfigStore instance;

    public static long lastClickTime;

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance, and the second null check stops two threads from both creating one.
     */
    public static AppConfigStore getInstance() {
        if (instance == null) {
            synchronized (AppConfigStore.class) {
                if (instance == null) {
                    instance = new AppConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * 检测是否是快速点击
     */
    public static boolean isRapidRepeat() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A tap within 3000 ms of the last accepted one is rejected and leaves lastClickTime
        // unchanged. For example, accepted at 1000 and tapped at 2500 gives timeD 1500, which
        // returns true.
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void markReminderShown() {
        SpUtils.putBoolean(MainApplication.getApplication(), INIT_SETTING_NAME, REMINDER_KEY, true);
    }

    @Override
    public boolean shouldShowReminder() {
        // The false default means a fresh install shows the reminder until markReminderShown
        // stores true.
        return !SpUtils.getBoolean(MainApplication.getApplication(), INIT_SETTING_NAME, REMINDER_KEY, false);
    }

    public void saveRequestToken(String requestToken) {
        SpUtils.putString(MainApplication.getApplication(), INIT_SETTING_NAME, REQUEST_TOKEN_KEY, requestToken);
    }
}
