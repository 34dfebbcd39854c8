/*
 * Shows a fixed-width, centered dialog that lists count CDN lines as radio buttons and pre-checks
 * the one at index. Picking a button reports its position through itemClickListener, then
 * dismisses the dialog; the close icon dismisses without a callback. Callers must set count, index
 * and itemClickListener before the view is created, because onViewCreated reads them once to build
 * the list. After layout, the scroll area is sized to fit the buttons, up to a cap.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

class CDNSwitchDialog : BaseDialogFragment() {
    /**
     * Number of buttons built; zero or less leaves the list empty and the scroll view height
     * untouched.
     */
    var count: Int = 0
    /**
     * Zero-based position to pre-check; a value outside 0 until count checks nothing.
     */
    var index: Int = 0
    var itemClickListener: ItemClickListener? = null

    override fun getLayoutId() = R.layout.bjy_layout_cdn_switch_dialog

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width = 240.dp
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        hideTitleBar()
        dialog?.setCanceledOnTouchOutside(false)
        //设置窗口背景
        dialog?.window?.let {
            it.setBackgroundDrawable(DrawableBuilder().rectangle().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color)).cornerRadius(context!!.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)).build())
        }
    }

    override fun init(arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIV = view.findViewById<ImageView>(R.id.close_iv)
        closeIV.setOnClickListener { dismissAllowingStateLoss() }
        val radioGroup = view.findViewById<RadioGroup>(R.id.radio_group)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        var i = 0
        while (i < count) {
            // Each button's tag holds its zero-based position, which the change listener reads
            // back. The label shows position plus one and marks the first line as primary and the
            // rest as secondary.
            val radioButton = View.inflate(context, R.layout.bjy_item_radio_button, null) as RadioButton
            radioButton.text = getString(R.string.bjy_live_cdn, i + 1, if (i == 0) getString(R.string.bjy_live_cdn_primary) else getString(R.string.bjy_live_cdn_secondary))
            radioButton.id = View.generateViewId()
            radioButton.tag = i
            val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = 6.dp
            params.bottomMargin = 6.dp
            params.marginStart = 16.dp
            params.marginEnd = 16.dp
            radioGroup.addView(radioButton, params)
            // Checking happens before the change listener is attached below, so the initial
            // selection neither fires the callback nor dismisses the dialog.
            if (index == i) {
                radioButton.isChecked = true
            }
            i++
        }
        radioGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            if (itemClickListener != null) {
                val checkRadioBtn = group.findViewById<RadioButton>(checkedId)
                val tag = checkRadioBtn.tag
                if (tag is Int) {
                    itemClickListener!!.onClick(tag)
                }
            }
            dismissAllowingStateLoss()
        }
        // Posted so the buttons are measured first. Each row adds its 6dp top and bottom margins,
        // and the first child's height is used for every row. For example, 8 rows of 40px at
        // density 2 give (40+24)*8 = 512px, capped at 220dp = 440px.
        radioGroup.post {
            val count1 = radioGroup.childCount
            if (count1 > 0) {
                val viewRadioBtn = radioGroup.getChildAt(0)
                val rbHeight = viewRadioBtn.measuredHeight + 12.dp
                val layoutParams = scrollView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = Math.min(rbHeight * count1, 220.dp)
                scrollView.layoutParams = layoutParams
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ItemClickListener {
        fun onClick(index: Int)
    }
}
