/*
 * Shows hot-word strings in a list inside a popup placed above an anchor view, and tapping a row
 * hands the view and word to the caller's listener. create must run before showAbove, because it
 * sets the lateinit popup and binding that showAbove and each row use. Rows are inner classes so
 * they reach this window's listener and popup.
 */
package com.alnora.v5baseui.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.chat.emoji.EmojiManager
import com.alnora.v5baseui.databinding.ItemHotWordBinding
import com.alnora.v5baseui.databinding.PopupHotWordsBinding
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp

class HotWordsPopupWindow {
    private var clickListener: ((v: View, data: String) -> Unit)? = null
    private lateinit var popupWindow: PopupWindow
    private lateinit var bindingView: PopupHotWordsBinding

    @SuppressLint("NotifyDataSetChanged")
    fun create(
        context: Context,
        hotWords: List<String>,
        clickListener: ((v: View, data: String) -> Unit)? = null
    ): HotWordsPopupWindow {
        val self = this
        self.clickListener = clickListener
        bindingView = PopupHotWordsBinding.inflate(LayoutInflater.from(context), null, false)
        // -2 is wrap content for both sizes, and outside-touchable plus focusable lets a touch
        // outside close it.
        popupWindow = PopupWindow(bindingView.root, -2, -2).also {
            it.isOutsideTouchable = true
            it.isFocusable = true
        }
        // Immersive sticky: hides the status and navigation bars
        bindingView.root.systemUiVisibility = 4870
        // Only lists of more than six words get a fixed 256 dp height, so the list scrolls within
        // it.
        if (hotWords.size > 6) {
            bindingView.hotWordsRl.layoutParams.height = 256.dp
        }
        bindingView.hotWordsRl.setBackgroundColor(context.resources.getColor(R.color.color_484848))
        bindingView.hotWordsRl.roundCorners(24)
        bindingView.hotWordsRl.layoutManager = LinearLayoutManager(context)
        val adapter = HotWordAdapter()
        bindingView.hotWordsRl.adapter = adapter
        adapter.setData(hotWords)
        adapter.notifyDataSetChanged()
        return self
    }

    fun showAbove(view: View) {
        // The popup is not laid out yet, so it is measured without limits to get the size used for
        // placement.
        bindingView.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Centres the popup over the anchor: anchor at x 100, 80 wide, popup 200 wide gives 100 -
        // (200 - 80) / 2 = 40.
        val x = location[0] - (bindingView.root.measuredWidth - view.width) / 2
        // Puts the popup's bottom edge on the anchor's top edge.
        val y = location[1] - bindingView.root.measuredHeight
        popupWindow.showAtLocation(view, android.view.Gravity.NO_GRAVITY, x, y)
    }


    inner class HotWordViewHolder(val binding: ItemHotWordBinding) :
        BaseRecyclerViewHolder<String>(binding.root) {

        override fun onBindViewHolder(itemData: String, position: Int) {
            binding.hotWordsTv.text = EmojiManager.buildEmojiText(
                binding.hotWordsTv.context,
                itemData, binding.hotWordsTv.lineHeight
            )
            // The listener gets the word before the popup closes.
            binding.root.setOnClickListener {
                clickListener?.invoke(it, itemData)
                popupWindow.dismiss()
            }
        }
    }

    inner class HotWordAdapter : CommonAdapter<String>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<String> =
            HotWordViewHolder(
                ItemHotWordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
    }
}
