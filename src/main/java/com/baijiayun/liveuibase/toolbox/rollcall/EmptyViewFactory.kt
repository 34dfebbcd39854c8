/*
 * Builds a new empty-state layout on each call. The layout is a fresh ConstraintLayout holding an
 * image above a text label, both wrap-content and centered horizontally. The label text comes from
 * the roll call window's getString. Its color comes from the theme's assistant text color
 * attribute.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

class EmptyViewFactory(private val context: Context, private val window: AdminRollCallWindow) : () -> ConstraintLayout {
    override fun invoke(): ConstraintLayout {
        val cl = ConstraintLayout(context)
        val imageView = ImageView(context).apply {
            // A generated id is needed because the constraints below refer to each view by id, and
            // a view with no id cannot be linked into the chain.
            id = View.generateViewId()
            setImageResource(R.drawable.base_ic_rollcall_empty)
        }
        val textView = TextView(context).apply {
            id = View.generateViewId()
            text = window.getString(R.string.base_live_no_data)
            setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_assistant_text_color))
        }
        // image and text form a packed vertical chain centered in the parent
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // The image's bottom links to the text, and the text's top links back to the image, so
            // the two form a two-way vertical chain.
            bottomToTop = textView.id
            // Chain style is taken from the chain head, which is the top view, so it is set only
            // on the image params.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        val params2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            // With the top pinned to the parent top and the bottom pinned to the parent bottom,
            // the packed chain sits in the vertical center.
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = imageView.id
        }
        // Both ids were assigned before any constraints were built, so the order of these addView
        // calls does not change the layout.
        cl.addView(imageView, params)
        cl.addView(textView, params2)
        return cl
    }
}
