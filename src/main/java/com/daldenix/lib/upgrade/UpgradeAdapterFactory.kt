/*
 * Picks the upgrade adapter for the running app by matching UpgradeHelper.packageName against
 * known package constants. The package name is read lazily once, so every call in a process picks
 * the same adapter type. Three packages share NetSchoolAdapter, and any unmatched package gets
 * UnknownProductAdapter2.
 */
package com.daldenix.lib.upgrade

import android.content.Context
import com.daldenix.lib.upgrade.adapters.BaseAdapter2
import com.daldenix.lib.upgrade.adapters.NetSchoolAdapter
import com.daldenix.lib.upgrade.adapters.UnknownProductAdapter
import com.daldenix.lib.upgrade.adapters.UnknownProductAdapter2
import okhttp3.OkHttpClient

class UpgradeAdapterFactory {
    companion object {
        /**
         * Create appropriate adapter based on product type
         */
        fun createAdapter(context: Context, httpClient: OkHttpClient): BaseAdapter2<*> {
            return when (UpgradeHelper.packageName) {
                UpgradeHelper.PACKAGE_NET_SCHOOL -> NetSchoolAdapter(context, httpClient)
                // The aicourse package gets UnknownProductAdapter, whose check only shows a toast
                // naming the package.
                UpgradeHelper.PACKAGE_AICOURSE -> UnknownProductAdapter(context, httpClient)
                UpgradeHelper.PACKAGE_NET_SCHOOL_ALT -> NetSchoolAdapter(context, httpClient)
                UpgradeHelper.PACKAGE_UPGRADE_TEST -> NetSchoolAdapter(context, httpClient)
                else -> UnknownProductAdapter2(context, httpClient)
            }
        }
    }
}
