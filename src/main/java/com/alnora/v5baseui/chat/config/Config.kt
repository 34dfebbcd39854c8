package com.alnora.v5baseui.chat.config

import android.content.Context

/** Size bounds (px) of an image in a chat row: at most 40 % of the screen's width, at least 48dp. */
object Config {
    fun getMaxWidth(context: Context): Int = (context.resources.displayMetrics.widthPixels * 0.4f).toInt()

    fun getMaxHeight(context: Context): Int = getMaxWidth(context)

    fun getMinWidth(context: Context): Int = (48 * context.resources.displayMetrics.density).toInt()

    fun getMinHeight(context: Context): Int = getMinWidth(context)
}
