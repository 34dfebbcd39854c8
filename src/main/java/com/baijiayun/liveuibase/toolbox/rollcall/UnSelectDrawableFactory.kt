/*
 * Builds a new outlined drawable on each call, with a stroke of width 2 in the divider color. Only
 * two corners get the common radius, matching the shape of the select drawable.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.R

class UnSelectDrawableFactory(private val context: Context) : () -> Drawable {

    override fun invoke(): Drawable {
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        return DrawableBuilder()
                .cornerRadii(radius, radius, 0, 0)
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }

}
