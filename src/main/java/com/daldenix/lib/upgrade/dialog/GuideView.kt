/*
 * Builds a vertical guide panel. setImageList gives the pager a new adapter and rebuilds one dot
 * per image, and both that call and the page-change callback go through select to light the dot of
 * the current page. The close button calls whichever listener was set last, and does nothing when
 * none was set.
 */
package com.daldenix.lib.upgrade.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.daldenix.lib.upgrade.R

/**
 * The settings guide of the upgrade bottom sheet: guide images in a pager, one indicator dot per image, and a close
 * button.
 */
class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val pager: ViewPager2
    private val indicators: LinearLayout
    private var onClose: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.net_school_dialog_view_guide, this, true)
        pager = findViewById(R.id.viewPager2)
        indicators = findViewById(R.id.indicator_container)
        findViewById<View>(R.id.close_button).setOnClickListener { onClose?.invoke() }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    fun setImageList(images: List<String>) {
        pager.adapter = GuideImageAdapter(images)
        indicators.removeAllViews()
        // 8 dp in pixels: at density 2.0 each dot is 16 px, with 8 px margins on both sides.
        val size = (8 * resources.displayMetrics.density).toInt()
        images.forEach { _ ->
            indicators.addView(ImageView(context), LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 })
        }
        // Lights a dot for the page already shown, before any page change.
        select(pager.currentItem)
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    private fun select(position: Int) {
        // Every child is an ImageView, since setImageList adds only those.
        for (i in 0 until indicators.childCount) {
            (indicators.getChildAt(i) as ImageView).setImageResource(
                if (i == position) R.drawable.upgrade_dialog_indicator_selected else R.drawable.upgrade_dialog_indicator_unselected
            )
        }
    }
}
