/*
 * Backs a RecyclerView list of choice rows that either lets the user pick entries or shows a fixed
 * selection. In the default pick mode, each row reads the shared selectedIndexList to choose its
 * icon. A tap updates that list, sorts it and passes it to selectListener, and signalSelect set to
 * true keeps at most one index. Calling setSelectedList switches the adapter to display mode,
 * where selectedList alone decides each row's icon and text color. All indices are adapter
 * positions, not item values.
 */
package com.alnora.v5baseui.preregistration

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.alnora.v5baseui.R
import com.alnora.v5baseui.adapter.BaseRecyclerViewHolder
import com.alnora.v5baseui.adapter.CommonAdapter
import com.alnora.v5baseui.databinding.ItemChoicePreRegistrationBinding

class PreRegistrationChoiceAdapter(
    //是否单选
    val signalSelect: Boolean = false,
    list: List<Int>? = null,
    val selectListener: (list: List<Int>) -> Unit
) : CommonAdapter<PreRegistrationChoiceItemData>() {

    //是否选择模式
    private var selectModel: Boolean = true

    //默认模式下选中的索引（多选）
    private val selectedIndexList: MutableList<Int> = mutableListOf()

    //非默认模式下选中的索引
    private var selectedList: List<Int>? = null

    /**
     * Seeds pick mode with the caller's indices as given, including any duplicates or values
     * outside the item range.
     */
    init {
        list?.let {
            selectedIndexList.addAll(it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseRecyclerViewHolder<PreRegistrationChoiceItemData> {
        return ChoiceViewHolder(
            ItemChoicePreRegistrationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Nothing shown sets selectModel back to true, so this call ends pick mode for good. A null
     * list draws every row unselected. Every row is rebound because each one changes branch.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedList(list: List<Int>?) {
        selectModel = false
        selectedList = list
        notifyDataSetChanged()
    }

    /**
     * Returns the live list itself, not a copy, so later taps change what the caller holds.
     */
    fun getSelectedIndices(): List<Int> {
        return selectedIndexList
    }

    inner class ChoiceViewHolder(private val binding: ItemChoicePreRegistrationBinding) :
        BaseRecyclerViewHolder<PreRegistrationChoiceItemData>(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(itemData: PreRegistrationChoiceItemData, position: Int) {
            binding.choiceTv.text = itemData.describe
            //如果是默认的选择模式
            if (selectModel) {
                val isSelect = selectedIndexList.contains(position)
                binding.choiceIv.setImageDrawable(
                    AppCompatResources.getDrawable(
                        binding.root.context,
                        if (isSelect) itemData.selectedIcon else itemData.normalIcon
                    )
                )
                // In pick mode the text color is the same for selected and unselected rows, so
                // only the icon shows the state.
                binding.choiceTv.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.color_FFFFFF_80A)
                )

                // The listener is set again on every bind, so it acts on this bind's position.
                // After each tap the list is sorted ascending and reported; for example, tapping 4
                // then 1 in multi mode reports [4] and then [1, 4].
                binding.choiceLl.setOnClickListener {
                    //如果是单选
                    if (signalSelect) {
                        //如果不在选中列表中 就添加，刷新
                        if (!selectedIndexList.contains(position)) {
                            // Single select example: with [2] selected, tapping row 5 clears 2,
                            // redraws row 2, stores [5] and redraws row 5. Tapping the row that is
                            // already selected changes nothing, so a single choice cannot be
                            // cleared by tapping.
                            if (selectedIndexList.isNotEmpty()) {
                                val remove = selectedIndexList[0]
                                //清空列表
                                selectedIndexList.clear()
                                //刷新删除的那个item
                                notifyItemChanged(remove)
                            }
                            //添加
                            selectedIndexList.add(position)
                            //刷新添加的那个item
                            notifyItemChanged(position)
                        }
                    } else {
                        //多选，如果在列表中就删除 刷新
                        if (selectedIndexList.contains(position)) {
                            // On a MutableList<Int>, this removes the element equal to position,
                            // not the entry at that index.
                            selectedIndexList.remove(position)
                            //刷新删除的那个item
                            notifyItemChanged(position)
                        } else {
                            //不在 就添加 刷新
                            selectedIndexList.add(position)
                            //刷新添加的那个item
                            notifyItemChanged(position)
                        }
                    }
                    //排序
                    selectedIndexList.sort()
                    //返回选中list
                    selectListener.invoke(selectedIndexList)
                }
            } else {
                // In display mode taps are turned off, and selected rows get brighter text than
                // unselected ones.
                binding.choiceLl.isClickable = false
                val isSelect = selectedList?.contains(position) ?: false
                binding.choiceTv.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isSelect) R.color.color_FFFFFF else R.color.color_FFFFFF_60A
                    )
                )
                binding.choiceIv.setImageDrawable(
                    AppCompatResources.getDrawable(
                        binding.root.context, if (isSelect) itemData.selectedIcon
                        else itemData.normalIcon
                    )
                )
            }
        }

    }

}
