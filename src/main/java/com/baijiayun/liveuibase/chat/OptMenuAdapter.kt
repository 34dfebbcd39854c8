/*
 * Puts each menu option string into its row's textView and colours the row by comparing the text
 * with a localized string.
 */
package com.baijiayun.liveuibase.chat

import android.content.Context
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseAdapter
import com.baijiayun.liveuibase.base.ViewHolder

import java.util.ArrayList

class OptMenuAdapter(private val context: Context, list: ArrayList<String>, i: Int) : BaseAdapter<String>(context, i, list) {

    override fun convert(helper: ViewHolder,item: String?, position: Int) {
        val textView = helper.getView(R.id.textView) as TextView
        textView.text = item
        // The match is on the displayed label, so only an item equal to base_ui_kickout_room gets
        // the warning colour. Every other item, including null, gets the theme's product colour.
        if (item == context.getString(R.string.base_ui_kickout_room)) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_warning_color))
        } else {
            textView.setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
        }
    }

}
