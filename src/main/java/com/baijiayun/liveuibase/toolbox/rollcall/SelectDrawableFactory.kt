/*
 * Builds a new filled drawable in the theme's product color on each call, with two corners rounded
 * by the common radius and two left square.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

class SelectDrawableFactory(private val context: Context) : () -> Drawable {

    override fun invoke(): Drawable {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        // Only the first two of the four corner values get the radius. The fully rounded checked
        // drawable uses cornerRadius for all corners instead.
        return DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }

}
