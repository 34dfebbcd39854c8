/*
 * Drives a list of answer choices that first works as a picker and then as a read-only display of
 * a graded result. While selectMode is true, tapping a row updates selectedIndexList, refreshes
 * the affected rows and passes the sorted list to selectListener. With signalSelect set, only one
 * index is kept; otherwise any number can be kept. Calling setAnswerResult turns picking off, and
 * nothing here turns it back on. It then rebinds every row, styling rows in answerIndexes by
 * resultType. A row shows an icon with a caption when the item has iconRes, and plain text
 * otherwise.
 */
package com.alnora.v5baseui.clicker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemChoiceBinding

class ChoiceAdapter(
    val signalSelect: Boolean = false,
    initSelect: MutableList<Int>? = null,
    val selectListener: (List<Int>) -> Unit
) : CommonAdapter<ChoiceItemData>() {

    /**
     * Holds item positions, not item data, and starts with a copy of initSelect.
     */
    private val selectedIndexList: MutableList<Int> = mutableListOf()
    /**
     * Null until setAnswerResult is called; while null, every row is drawn in its default look.
     */
    private var answerIndexes: List<Int>? = null
    private var resultType = ResultType.NO_ANSWER
    private var selectMode = true

    init {

        // Indexes are copied as given, with no check for duplicates or against the item count.
        initSelect?.let {
            selectedIndexList.addAll(initSelect)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerViewHolder<ChoiceItemData> {
        val binding = ItemChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChoiceViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAnswerResult(myAnswerResult: List<Int>?, resultType: ResultType) {
        // A full refresh is needed so that every visible row leaves pick mode and is redrawn in
        // result form.
        this@ChoiceAdapter.selectMode = false
        this@ChoiceAdapter.answerIndexes = myAnswerResult
        this@ChoiceAdapter.resultType = resultType
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, so later taps change what the caller holds.
     */
    fun getSelectedIndexes(): List<Int> {
        return selectedIndexList
    }

    inner class ChoiceViewHolder(private val binding: ItemChoiceBinding) : BaseRecyclerViewHolder<ChoiceItemData>(binding.root) {

        /**
         * Captured when the holder is created, before any result styling, so recycled rows can be
         * reset to these values.
         */
        private val defaultTextColors = binding.choiceTv.textColors
        private val defaultBackground = binding.choiceLl.background

        /**
         * Single choice example: with [2] selected, tapping 4 clears the list, refreshes row 2,
         * adds 4 and refreshes row 4, giving [4]. Tapping 2 again changes nothing but still calls
         * the listener. Multi choice example: with [1,3] selected, tapping 0 gives [1,3,0], which
         * is then sorted to [0,1,3].
         */
        private fun onItemClick(adapter: ChoiceAdapter, position: Int, view: View) {
            if (signalSelect) {
                if (!selectedIndexList.contains(position)) {
                    if (selectedIndexList.isNotEmpty()) {
                        //找到已选中的Position
                        val intValue = selectedIndexList[0]
                        selectedIndexList.clear()
                        notifyItemChanged(intValue)
                    }
                    selectedIndexList.add(position)
                    notifyItemChanged(position)
                }
            } else {
                if (selectedIndexList.contains(position)) {
                    selectedIndexList.remove(position)
                } else {
                    selectedIndexList.add(position)
                }
                notifyItemChanged(position)
            }
            // Sorting in place also orders the list the listener receives, because the same object
            // is passed.
            selectedIndexList.sort()
            selectListener.invoke(selectedIndexList)
        }

        override fun onBindViewHolder(itemData: ChoiceItemData, position: Int) {
            val iconRes = itemData.iconRes
            iconRes?.let {
                binding.choiceTv.visibility = View.GONE
                binding.choiceIv.visibility = View.VISIBLE
                binding.descTv.visibility = View.VISIBLE
                binding.descTv.text = itemData.text
                binding.choiceIv.setImageDrawable(AppCompatResources.getDrawable(binding.root.context, iconRes))
            } ?: run {
                binding.choiceTv.visibility = View.VISIBLE
                binding.choiceIv.visibility = View.GONE
                binding.descTv.visibility = View.GONE
                binding.choiceTv.text = itemData.text
            }
            if (selectMode) {
                // Selection is read from the list on every bind, so a row refreshed by
                // notifyItemChanged shows the latest tap.
                binding.root.isSelected = selectedIndexList.contains(position)
                // The click listener captures the position at bind time and is replaced on each
                // rebind.
                binding.choiceLl.setOnClickListener {
                    onItemClick(this@ChoiceAdapter, position, it)
                }
            } else {
                // Only clickability is turned off; the listener set during picking stays attached.
                binding.choiceLl.isClickable = false
                answerIndexes?.let {
                    if (it.contains(position)) {
                        //说明结果答案
                        when (resultType) {
                            ResultType.NO_ANSWER -> {
                                binding.root.isSelected = true
                            }
                            ResultType.RIGHT -> {
                                binding.root.isSelected = false
                                binding.choiceTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_FFFFFF))
                                binding.choiceLl.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.clicker_item_correct_bg)
                            }
                            ResultType.WRONG -> {
                                binding.root.isSelected = false
                                binding.choiceTv.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_FFFFFF))
                                binding.choiceLl.background = AppCompatResources.getDrawable(binding.root.context, R.drawable.clicker_item_error_bg)
                            }
                        }
                    } else {
                        // Colours and background are reset because a recycled holder may still
                        // carry result styling from another position.
                        binding.root.isSelected = false
                        binding.choiceTv.setTextColor(defaultTextColors)
                        binding.choiceLl.background = defaultBackground
                    }
                } ?: run {
                    binding.root.isSelected = false
                    binding.choiceTv.setTextColor(defaultTextColors)
                    binding.choiceLl.background = defaultBackground
                }
            }
        }
    }
}
