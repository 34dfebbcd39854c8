package com.dranevia.config;

import android.text.TextUtils;

import com.dranevia.helper.sp.SpPreferences;

/**
 * The app's server hosts (all ending in "/"). Defaults come from the system properties
 * app.host / app.siteHost / app.liveHost (this machine when unset); customNetwork and
 * saveSwitchSchoolInfo store a site host in SpPreferences, which then wins.
 */
public final class AppConfig {
    private AppConfig() {
    }

    private static String slash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getAppHost() {
        return slash(System.getProperty("app.host", "http://127.0.0.1:8080/"));
    }

    public static String getSiteHost() {
        String stored = SpPreferences.getNetworkBaseUrl();
        return TextUtils.isEmpty(stored) ? slash(System.getProperty("app.siteHost", getAppHost())) : stored;
    }

    /** Base of the app's own API (api/app/...): the site host. */
    public static String getBaseUrl() {
        return getSiteHost();
    }

    public static String getLiveHost() {
        String stored = SpPreferences.getV5LiveHost();
        return TextUtils.isEmpty(stored) ? slash(System.getProperty("app.liveHost", getAppHost())) : stored;
    }
}
