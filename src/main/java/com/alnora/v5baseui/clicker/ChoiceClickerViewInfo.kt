/*
 * Shows a choice question as a clickable grid of its options and tracks the answers around it.
 * createView builds a RecyclerView whose ChoiceAdapter reports taps to whichever OnSelectListener
 * is set. The question model holds the user's answers, which setMyAnswers replaces. The correct
 * answers and their published flag start from the question details, and publishResult can replace
 * them. showResult turns these into a result for the adapter, so it affects nothing until
 * createView has made the adapter.
 */
package com.alnora.v5baseui.clicker

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5baseui.R
import com.alnora.v5livecore.model.question.QuestionModel

open class ChoiceClickerViewInfo(
    private val context: Context,
    private val question: QuestionModel,
    private val signalChoice: Boolean = true
) :
    ClickerViewInfo {

    private var adapter: ChoiceAdapter? = null

    override fun createView(): View {
        val recyclerView = RecyclerView(context)
        // one column per option, at most four
        recyclerView.layoutManager = GridLayoutManager(
            // At least one column: GridLayoutManager rejects span 0 (no options).
            context, question.questionDetails.options.size.coerceIn(1, 4)
        )
        // The adapter gets a mutable copy of the current answers. The lambda reads listener on
        // each tap, so a listener set after createView still receives selections.
        adapter = ChoiceAdapter(signalChoice, question.myAnswers?.toMutableList(), selectListener = {
            this.listener?.onSelected(it)
        }).apply {
            setData(toItemData(question.questionDetails.options))
        }
        recyclerView.adapter = adapter
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        recyclerView.layoutParams = layoutParams
        return recyclerView
    }

    override fun title(): String {
        // signalChoice picks both the title and how the adapter treats selection.
        if (signalChoice) {
            return context.getString(R.string.clicker_single_choice)
        } else {
            return context.getString(R.string.clicker_multiple_choice)
        }
    }

    override fun isFinished(): Boolean {
        // Finished when the question has an end reason or the current time reaches endTime,
        // whichever comes first.
        return question.endReason != null || System.currentTimeMillis() >= endTime
    }

    override fun showResult() {
        val resultType: ResultType
        val answers = publishedAnswers
        if (published &&
            !answers.isNullOrEmpty()
        ) {
            // Both lists are compared as joined text, so [1, 3] matches only [1, 3] in that order.
            // Having no answers gives "", which never equals a non-empty correct answer.
            val rightAnswer = answers.joinToString()
            val myAnswer = question.myAnswers?.joinToString() ?: ""
            resultType = if (rightAnswer == myAnswer) {
                ResultType.RIGHT
            } else {
                ResultType.WRONG
            }
        } else {
            resultType = ResultType.NO_ANSWER
        }
        adapter?.setAnswerResult(question.myAnswers, resultType)
    }

    override fun getMyAnswers(): List<Int>? = question.myAnswers

    override fun getMyAnswerTexts(): List<String> {
        return toOptionTexts(question.myAnswers)
    }

    /**
     * countdown is taken as seconds. For example, startTime 10_000 ms with countdown 30 gives
     * 40_000 ms.
     */
    override fun getEndTime(): Long = question.startTime + question.questionDetails.countdown * 1000L

    override fun setSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun setMyAnswers(myAnswer: List<Int>?) {
        // Stores a copy, so later changes to the caller's list do not reach the question.
        question.myAnswers = myAnswer?.toList()
    }

    override fun getID(): Int {
        return question.id
    }

    override fun getKey(): String {
        return question.id.toString()
    }

    override fun getDescription(): String {
        return question.questionDetails.describe ?: ""
    }

    override fun getAnswerTexts(): List<String> {
        // Texts of the correct answers appear only once published, even if the answers are already
        // known.
        return if (published) {
            toOptionTexts(publishedAnswers)
        } else {
            listOf()
        }
    }

    override fun publishResult(correctAnswers: List<Int>?, publishAnswers: Boolean) {
        // This only stores values; the view changes when showResult is next called.
        publishedAnswers = correctAnswers
        published = publishAnswers
    }

    private var publishedAnswers = question.questionDetails.answers
    private var published = question.questionDetails.publishAnswers

    private var listener: OnSelectListener? = null

    /**
     * Returns null before createView, otherwise a copy of the adapter's selected indexes.
     */
    override fun getSelectedOptions(): List<Int>? = adapter?.getSelectedIndexes()?.toList()

    /**
     * Each option's position becomes its index, so ["A", "B"] gives (0, "A") and (1, "B").
     */
    open fun toItemData(options: List<String>): List<ChoiceItemData> {
        return options.mapIndexed { index, item ->
            ChoiceItemData(index, item)
        }
    }

    /**
     * Indexes outside options are skipped. A null list gives an empty result.
     */
    private fun toOptionTexts(optionIndexList: List<Int>?): List<String> =
        optionIndexList.orEmpty().mapNotNull { question.questionDetails.options.getOrNull(it) }
}
