/*
 * Builds a new outlined rounded rectangle on each call, with a stroke of width 2 in the divider
 * color and the common corner radius; no solid color is set.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.R

class UnCheckedDrawableFactory(private val context: Context) : () -> Drawable {

    override fun invoke(): Drawable {
        return DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }

}
