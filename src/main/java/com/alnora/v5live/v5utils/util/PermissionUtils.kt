/*
 * True only when every permission passed is granted to the app; with none passed, all() gives
 * true.
 */
package com.alnora.v5live.v5utils.util

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.alnora.v5live.v5utils.Utils

object PermissionUtils {
    fun isGranted(vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(Utils.getApp(), it) == PackageManager.PERMISSION_GRANTED
    }
}
