/*
 * Reads the app's manifest meta-data into a map of strings, which UmengPush uses to decide which
 * vendor push channels to register.
 */
package com.daldenix.lib.push

import android.content.Context
import android.content.pm.PackageManager

object PushMetaData {
    /**
     * Log tag used by all the push classes; it is the simple name of UmengPush, not of this
     * object.
     */
    private val TAG: String = UmengPush::class.java.simpleName

    val tag: String
        get() = TAG

    fun getMetaData(context: Context): Map<String, String> = getMetaDataReflectively(context)

    /**
     * Any throwable, such as a missing package or a null metaData bundle, is caught here and the
     * entries copied so far are returned.
     */
    private fun getMetaDataReflectively(context: Context): Map<String, String> {
        val map = mutableMapOf<String, String>()
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            val bundle = info.metaData
            for (key in bundle.keySet()) {
                // A string template turns each value into text, so an integer 123 becomes "123"
                // and a null value becomes "null".
                map[key] = "${bundle.get(key)}"
            }
        } catch (throwable: Throwable) {
            // missing or unreadable meta-data leaves the map as collected so far
        }
        return map
    }
}
