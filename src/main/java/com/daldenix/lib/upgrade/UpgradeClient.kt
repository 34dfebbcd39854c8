package com.daldenix.lib.upgrade

import android.content.Context
import com.daldenix.lib.upgrade.adapters.BaseAdapter2
import okhttp3.OkHttpClient

/**
 * Only create() can build an instance. The adapter is picked once here and never replaced, so
 * every later setter configures this same adapter.
 */
class UpgradeClient private constructor(context: Context, client: OkHttpClient) {
    private var adapter: BaseAdapter2<*> = UpgradeAdapterFactory.createAdapter(context, client)

    companion object {
        /**
         * Create a new UpgradeClient instance
         */
        @JvmStatic
        fun create(context: Context, httpClient: OkHttpClient): UpgradeClient {
            return UpgradeClient(context, httpClient)
        }

        @JvmStatic
        fun with(context: Context, httpClient: OkHttpClient): UpgradeClient = create(context, httpClient)

        /**
         * Get application name
         */
        @JvmStatic
        fun getAppName(): String {
            return UpgradeHelper.appName
        }

        /**
         * Get application package name
         */
        @JvmStatic
        fun getPackageName(): String {
            return UpgradeHelper.packageName
        }

        /**
         * Get application version code
         */
        @JvmStatic
        fun getVersionCode(): Int {
            return UpgradeHelper.versionCode
        }

        /**
         * Get application version name
         */
        @JvmStatic
        fun getVersionName(): String {
            return UpgradeHelper.versionName
        }

        /**
         * Check if auto upgrade is enabled
         */
        @JvmStatic
        fun isAutoUpgradeEnabled(): Int {
            // The Boolean is reported as 1 when enabled and 0 otherwise.
            return if (BaseAdapter2.isAutoUpgradeEnabled()) 1 else 0
        }
    }

    /**
     * Pass the flag on to the adapter
     * @param enabled flag handed to the adapter
     * @return current UpgradeClient instance for chaining
     */
    fun setForceUpdate(enabled: Boolean): UpgradeClient {
        // The flag goes to setQuietMode unchanged, with no inversion.
        adapter.setQuietMode(enabled)
        return this
    }

    fun setForce(force: Boolean): UpgradeClient = setForceUpdate(force)

    /**
     * An automatic check (after launch) is quiet: the dialog shows only when there is a new version.
     */
    fun setAuto(auto: Boolean): UpgradeClient {
        BaseAdapter2.setAutoUpgradeEnabled(auto)
        if (auto) adapter.setQuietMode(true)
        return this
    }

    /** Parameters sent with the version check. */
    fun setParams(params: Map<String, Any?>?): UpgradeClient {
        adapter.params = params ?: emptyMap()
        return this
    }

    fun check() = checkUpgrade()

    /**
     * Set base URL for upgrade API requests
     * @param baseUrl the base URL to use
     * @return current UpgradeClient instance for chaining
     */
    fun setBaseUrl(baseUrl: String): UpgradeClient {
        adapter.baseUrl = baseUrl
        return this
    }

    /**
     * Trigger upgrade check process
     */
    fun checkUpgrade() {
        // What happens depends entirely on the adapter picked for the package. For the aicourse
        // package it only reports the unknown product type.
        adapter.handleProductType()
    }

    /**
     * Enable or disable debug logging
     * @param enable whether to enable debug logs
     * @return current UpgradeClient instance for chaining
     */
    fun setDebugEnabled(enable: Boolean): UpgradeClient {
        // This sets the shared flag in UpgradeHelper, so it affects every UpgradeClient, not just
        // this one.
        UpgradeHelper.setDebugEnabled(enable)
        return this
    }

    /**
     * Set OkHttpClient to use for requests
     * @param httpClient custom OkHttpClient instance
     * @return current UpgradeClient instance for chaining
     */
    fun setHttpClient(httpClient: OkHttpClient): UpgradeClient {
        // This replaces the client on the existing adapter. The client passed to create() was only
        // used to construct it.
        adapter.customClient = httpClient
        return this
    }
}
