/*
 * Each call queries the default display again, so the values follow rotation. Width and height
 * come from two separate queries.
 */
package com.alnora.v5live.v5utils.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.alnora.v5live.v5utils.Utils

/** Full screen size in pixels, system bars included. */
object ScreenUtils {
    fun getScreenWidth(): Int = size().x

    fun getScreenHeight(): Int = size().y

    private fun size() = Point().also {
        (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it)
    }
}
