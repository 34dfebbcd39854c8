/*
 * Classifies the device's active network into a NetworkType code for monitoring. init must first
 * be given a non-null context so a ConnectivityManager is stored; until then every query reports
 * UNKNOWN. getNetWorkType returns the enum's integer and getNetWorkTypeStr returns that same
 * integer as decimal text, both built on getNetworkTypeEnum.
 */
package com.ss.videoarch.strategy.utils.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONObject;

public class SDKMonitorWrapper {
    /**
     * Shared by every static query and set only by init, so it stays null until init receives a
     * context.
     */
    private static ConnectivityManager mConnectivityManager;

    /**
     * Each constant carries a fixed integer that getValue returns; the integers don't follow
     * declaration order, since WIFI is 4 and MOBILE_4G is 5.
     */
    public enum NetworkType {
        UNKNOWN(-1),
        NONE(0),
        MOBILE(1),
        MOBILE_2G(2),
        MOBILE_3G(3),
        WIFI(4),
        MOBILE_4G(5);

        final int nativeInt;
        NetworkType(int nativeInt) {
            this.nativeInt = nativeInt;
        }

        public int getValue() {
            return nativeInt;
        }
    }

    public static int getNetWorkType() {
        NetworkType networkType = getNetworkTypeEnum();
        return networkType.getValue();
    }

    public static String getNetWorkTypeStr() {
        return String.valueOf(getNetWorkType());
    }

    @SuppressLint("MissingPermission")
    private static NetworkType getNetworkTypeEnum() {
        try {
            if (mConnectivityManager == null) {
                return NetworkType.UNKNOWN;
            }
            // API 23 and above read NetworkCapabilities for the active network; older versions
            // fall back to the legacy NetworkInfo type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network activeNetwork = mConnectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
                // No active network or no internet capability reports UNKNOWN; with internet,
                // Wi-Fi is checked first, so it wins when both Wi-Fi and cellular transports are
                // present.
                if (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NetworkType.WIFI;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return NetworkType.MOBILE;
                    }
                } else {
                    return NetworkType.UNKNOWN;
                }
            } else {
                NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (networkInfo == null) {
                    return NetworkType.UNKNOWN;
                }
                if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    return NetworkType.WIFI;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NetworkType.MOBILE;
                }
            }
            // Reached when the network has internet but neither Wi-Fi nor cellular transport, for
            // example Ethernet, or when the legacy type is neither Wi-Fi nor mobile; such cases
            // report MOBILE.
            return NetworkType.MOBILE;
        } catch (Exception e) {
            e.printStackTrace();
            return NetworkType.UNKNOWN;
        }
    }

    /**
     * A null context leaves any previously stored manager in place.
     */
    public static void init(Context context, JSONObject param) {
        if (context != null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static void reportMonitorLog(String eventName, JSONObject metric, JSONObject category, JSONObject extra) { }
}
