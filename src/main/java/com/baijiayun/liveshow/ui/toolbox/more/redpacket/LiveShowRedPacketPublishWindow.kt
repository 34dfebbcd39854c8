/*
 * Restyles the base red packet publish window's time selector. It gives the selector an outlined,
 * rounded background whose stroke colour changes when selected. It also sets a 28dp height and
 * takes the text colours from the theme's select colour list.
 */
package com.baijiayun.liveshow.ui.toolbox.more.redpacket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow

class LiveShowRedPacketPublishWindow(context: Context) : RedPacketPublishWindow(context) {

    override fun getTimeSelBg(): Drawable {
        // Both states share a 1dp stroke and a 14dp radius; only the stroke colour differs.
        return StateListDrawableBuilder().apply {
            selected(DrawableBuilder().apply {
                strokeColor(ContextCompat.getColor(context, R.color.bjy_base_show_selected_color))
                strokeWidth(getDp(1))
                // With the 28dp height set below, a 14dp radius is half the height, so the ends
                // come out fully rounded.
                cornerRadius(getDp(14))
            }.build())

            normal(DrawableBuilder().apply {
                cornerRadius(getDp(14))
                strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                strokeWidth(getDp(1))
            }.build())

        }.build()
    }

    override fun getTimeSelLayoutParams(oldLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        // The given params object is changed in place and returned, so the caller's other fields
        // are kept.
        oldLayoutParams.height = getDp(28)
        return oldLayoutParams
    }

    override fun getTimeSelTextBg(): ColorStateList {
        return ThemeDataUtil.getColorSelectProduct2MainText(context)
    }

}
