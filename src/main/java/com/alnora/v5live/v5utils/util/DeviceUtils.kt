package com.alnora.v5live.v5utils.util

import android.content.Context
import com.alnora.v5live.v5utils.Utils
import java.util.UUID

object DeviceUtils {
    /** A random id made on first use and kept in the app's preferences, so it stays the same until data is cleared. */
    fun getUniqueDeviceId(): String {
        val prefs = Utils.getApp().getSharedPreferences("v5utils", Context.MODE_PRIVATE)
        return prefs.getString("udid", null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString("udid", it).apply()
        }
    }
}
