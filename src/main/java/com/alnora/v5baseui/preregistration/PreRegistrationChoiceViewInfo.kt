/*
 * Presents a PreRegistrationModel as a scrollable list of options and implements
 * PreRegistrationViewInfo over it. getView builds a RecyclerView and keeps its adapter in a field,
 * so getCurrentSelection returns null and reset does nothing until getView has run. Taps in the
 * list go to the listener set by setSelectListener. The committed answers live in the model's
 * myAnswers: setAnswer writes them, and getSelectedIndexList, getSelectedOptions and reset read
 * them.
 */
package com.alnora.v5baseui.preregistration

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alnora.v5baseui.R
import com.alnora.v5livecore.model.preregistration.Option
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel

open class PreRegistrationChoiceViewInfo(
    private val context: Context,
    private val preRegistration: PreRegistrationModel,
    private val signalChoice: Boolean = true
) : PreRegistrationViewInfo {

    private var adapter: PreRegistrationChoiceAdapter? = null
    private var listener: OnSelectListener? = null

    override fun getID(): Int {
        return preRegistration.id
    }

    override fun getKey(): String {
        return preRegistration.id.toString()
    }

    override fun title(): String {
        return context.getString(R.string.pre_registration)
    }

    override fun getChannelManagerID(): String {
        return preRegistration.preRegistrationDetails.channelManagerID
    }

    override fun getDescription(): String {
        return preRegistration.preRegistrationDetails.description
    }

    override fun isFinished(): Boolean {
        return getEndTime() <= System.currentTimeMillis() // open for countdown seconds after startTime
    }

    override fun getEndTime(): Long {
        // Multiplying by 1000L converts countdown to milliseconds using Long arithmetic; a
        // startTime of 5000 with a countdown of 30 gives an end time of 35000.
        return preRegistration.startTime + preRegistration.preRegistrationDetails.countdown * 1000L
    }

    override fun getCurrentSelection(): List<Int>? {
        // Returns the live selection shown in the list, which may differ from the committed
        // myAnswers.
        return adapter?.getSelectedIndices()
    }

    override fun getView(): View {
       return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // The listener field is read when each callback fires, so a listener set after getView
            // still receives selections.
            adapter = PreRegistrationChoiceAdapter(signalChoice, preRegistration.myAnswers) {
                listener?.onSelected(it)
            }.also {
                it.setData(buildItemDataList(preRegistration.preRegistrationDetails.options))
                // The qualified this is needed because inside apply a bare adapter would mean the
                // RecyclerView's own adapter property.
                this@PreRegistrationChoiceViewInfo.adapter = it
            }
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
           // Scroll to the first previously chosen option
           preRegistration.myAnswers?.firstOrNull()?.let {
               (layoutManager as LinearLayoutManager).scrollToPosition(it)
           }
        }
    }

    open fun buildItemDataList(options: List<Option>): List<PreRegistrationChoiceItemData> {
        // Each item's index is the same position that myAnswers and toOptionNames use to refer to
        // an option.
        return options.mapIndexed { index, option ->
            PreRegistrationChoiceItemData(
                index,
                option.option,
                option.text,
                if (signalChoice) {
                    R.drawable.ic_pre_registration_radio_selected
                } else {
                    R.drawable.ic_pre_registration_checkbox_selected
                },
                if (signalChoice) {
                    R.drawable.ic_pre_registration_radio_normal
                } else {
                    R.drawable.ic_pre_registration_checkbox_normal
                }
            )
        }
    }

    override fun reset() {
        // Discards choices that were not committed by restoring the adapter to the stored answers.
        adapter?.setSelectedList(preRegistration.myAnswers)
    }

    override fun getSelectedIndexList(): List<Int>? {
        return preRegistration.myAnswers
    }

    override fun getSelectedOptions(): List<String> {
        return toOptionNames(preRegistration.myAnswers)
    }

    private fun toOptionNames(optionIndexList: List<Int>?): List<String> {
        val selectedOptions = mutableListOf<String>()
        optionIndexList?.forEach {
            // Every stored index must lie within options, or this throws
            // IndexOutOfBoundsException; null or empty answers give an empty list.
            selectedOptions.add(preRegistration.preRegistrationDetails.options[it].option)
        }
        return selectedOptions
    }

    override fun setAnswer(myAnswer: List<Int>) {
        // Copies into a new list, so later changes to the caller's list do not change the stored
        // answers.
        preRegistration.myAnswers = mutableListOf<Int>().apply {
            addAll(myAnswer)
        }
    }

    override fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }
}
