package com.daldenix.lib.upgrade

import android.util.Log
import com.blankj.utilcode.util.AppUtils

/**
 * Private constructor; only the companion members are meant to be used.
 */
class UpgradeHelper private constructor() {
    companion object {

        // Constants
        const val TAG = "UpgradeHelper"

        // Package names for product types
        const val PACKAGE_NET_SCHOOL = "com.baijiayun.daldenix"
        /**
         * Both net-school package names map to the same adapter in UpgradeAdapterFactory.
         */
        const val PACKAGE_NET_SCHOOL_ALT = "com.baijiayun.chengjiufeifan"
        const val PACKAGE_AICOURSE = "com.daldenix.aicourse"

        // 测试包
        const val PACKAGE_UPGRADE_TEST = "com.daldenix.upgrade.test"

        // App info, read lazily on first access
        val packageName: String by lazy { fetchAppPackageName() }
        val appName: String by lazy { fetchAppName() }
        val versionCode: Int by lazy { fetchVersionCode() }
        val versionName: String by lazy { fetchAppVersionName() }

        // Enable/disable debug logging
        private var debugEnabled = false

        /**
         * Set debug mode
         */
        fun setDebugEnabled(enabled: Boolean) {
            debugEnabled = enabled
        }

        /**
         * Check if debug mode is enabled
         */
        fun isDebugEnabled(): Boolean {
            return debugEnabled
        }

        fun log(message: String) = logDebug(message)

        /**
         * Log debug information
         */
        fun logDebug(message: String) {
            // Messages are dropped unless debug mode has been turned on.
            if (debugEnabled) {
                Log.d(TAG, message)
            }
        }

        /**
         * Fetch app package name from AppUtils
         */
        private fun fetchAppPackageName(): String {
            return AppUtils.getAppPackageName()
        }

        /**
         * Fetch app name from AppUtils
         */
        private fun fetchAppName(): String {
            return AppUtils.getAppName()
        }

        /**
         * Fetch version code from AppUtils
         */
        private fun fetchVersionCode(): Int {
            return AppUtils.getAppVersionCode()
        }

        /**
         * Fetch version name from AppUtils
         */
        private fun fetchAppVersionName(): String {
            return AppUtils.getAppVersionName()
        }
    }
}
