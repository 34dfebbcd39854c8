/*
 * Builds a new drawable on each call: a filled rounded rectangle in the theme's product color,
 * with corners from the common background radius dimension.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

class CheckedDrawableFactory(private val context: Context) : () -> Drawable {

    override fun invoke(): Drawable {
        // Only a fill is set, so it differs from the unchecked drawable, which has the same radius
        // but is drawn as an outline.
        return DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }

}
