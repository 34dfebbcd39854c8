/*
 * Resolves the theme's dialog positive text color as a color int on each call, reading it through
 * the context held by the factory.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

class CheckedTextColorFactory(private val context: Context) : () -> Int {
    override fun invoke(): Int {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
    }
}
