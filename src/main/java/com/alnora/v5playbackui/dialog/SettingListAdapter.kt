/*
 * A RecyclerView adapter that shows SettingModel items as a single-choice list. Binding remembers
 * whichever item is flagged as selected. Tapping an unselected row moves the flag from the
 * remembered item to the tapped one, calls selectListener, and then redraws every row so the old
 * and new rows update their look.
 */
package com.alnora.v5playbackui.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5playbackui.databinding.ItemMediaSettingBinding

class SettingListAdapter<T>(val selectListener: ((model: SettingModel<T>) -> Unit)? = null) : CommonAdapter<SettingModel<T>>() {
    /**
     * This is the item last known to be selected, set either during binding or by a tap. It is
     * null until one exists, and its flag is cleared when a different item is tapped.
     */
    private var selectedData: SettingModel<T>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<SettingModel<T>> {
        val binding = ItemMediaSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SettingViewHolder(binding)
    }

    inner class SettingViewHolder(private val binding: ItemMediaSettingBinding): BaseRecyclerViewHolder<SettingModel<T>>(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(itemData: SettingModel<T>, position: Int) {
            binding.root.text = itemData.title
            binding.root.setOnClickListener {
                // 选中状态下不重复点击
                if(!itemData.isSelected) {
                    itemData.isSelected = true
                    selectedData?.isSelected = false
                    selectedData = itemData
                    selectListener?.invoke(itemData)
                    // The whole list is redrawn because both the previously selected row and the
                    // newly selected row change state.
                    notifyDataSetChanged()
                }
            }
            // This takes the initial selection from the data so that the first tap can clear it.
            // If several items are flagged, the most recently bound one is the one remembered.
            if(itemData.isSelected) {
                selectedData = itemData
            }
            // The root view's selected state mirrors the model flag and drives the row's
            // appearance.
            binding.root.isSelected = itemData.isSelected
        }
    }
}
