/*
 * Shows one clicker question inside a live room, lets the viewer pick and submit options, and
 * switches to a result view when the countdown finishes or the room announces that this question
 * has ended. initView builds a type-specific ClickerViewInfo, which holds the option views and the
 * selected, submitted and published answers. It then picks the answering or result state and
 * starts listening for end events. The timer passed in is shared: this fragment starts it,
 * restarts it for answering, and cancels it on end or destroy.
 */
package com.alnora.v5baseui.clicker

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alnora.v5baseui.R
import com.alnora.v5baseui.databinding.FragmentClickerBinding
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.QuestionType
import com.alnora.v5livecore.model.question.QuestionModel
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ClickerFragment(
    val room: V5Room, private val question: QuestionModel,
    private val countDownTimer: ClickerTimer
) : Hilt_ClickerFragment<FragmentClickerBinding>(FragmentClickerBinding::inflate) {

    /**
     * Optional hook for messages; when it returns true the message counts as handled and no tip is
     * drawn on the window.
     */
    private var toastListener: ((String) -> Boolean)? = null
    /**
     * Assigned in initView. The state, submit and end handlers all read it, so none of them may
     * run before initView.
     */
    private lateinit var clickerViewInfo: ClickerViewInfo

    /**
     * 收集题目更新
     */
    private fun collectFlow() {
        lifecycleScope.launchWithGlobalHandler {
            // The room's clicker is questionVM; its end broadcast carries the published answers.
            room.questionVM.questionEnd().collect {
                // End events for other questions are ignored. The ids are compared as strings, so
                // id 42 matches key "42".
                if (it.id.toString() == clickerViewInfo.key) {
                    //同一题
                    cancelTimer()
                    // publishResult runs before showResultState, so the result view reads the
                    // updated answers.
                    clickerViewInfo.publishResult(
                        it.questionDetails.answers, it.questionDetails.publishAnswers
                    )
                    showResultState()
                }
            }
        }
    }

    /**
     * Does nothing when selectedOptions is null. Otherwise it sends the selection and updates the
     * button from the callback.
     */
    private fun commitAnswer(questionID: Int) {
        val selectList = clickerViewInfo.selectedOptions
        if (selectList != null) {
            // Captured before submitting, so the success toast can tell a first commit from a
            // change to an earlier answer.
            val isUpdate = clickerViewInfo.myAnswerTexts.isNotEmpty()
            room.questionVM.submitAnswers(questionID, selectList) { ret, error ->
                if (ret) {
                    // Records the sent list as the current answer, which onSelected compares
                    // against.
                    clickerViewInfo.myAnswers = selectList
                    viewBinding.commitTv.text = getString(R.string.clicker_update_answer)
                    if (isUpdate) {
                        showToast(getString(R.string.clicker_update_answer_success))
                    } else {
                        showToast(getString(R.string.clicker_commit_answer_success))
                    }
                    // After a success the button comes back only when onSelected sees a new,
                    // non-empty selection that differs from myAnswers.
                    viewBinding.commitTv.isEnabled = false
                } else {
                    // A failure with a null error shows no message and leaves the button as it
                    // was.
                    error?.let {
                        //答题超时
                        showToast(getString(R.string.clicker_commit_answer_timeout, it.errorMessage()))
                    }
                }
            }
        }
    }

    private fun showToast(msg: String) {
        if (toastListener?.invoke(msg) == true) {
            return
        }
        // Fallback tip shown at the bottom centre of the activity's decor view; requireActivity
        // needs the fragment to be attached.
        val decorView = requireActivity().window.decorView
        decorView.showTip(msg, gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
    }

    private fun cancelTimer() {
        countDownTimer.cancel()
    }

    /**
     * 显示结果状态
     */
    private fun showResultState() {
        viewBinding.timerLl.visibility = View.GONE
        viewBinding.commitLl.visibility = View.GONE
        viewBinding.finishHintTv.visibility = View.VISIBLE
        viewBinding.resultLl.visibility = View.VISIBLE
        viewBinding.descTv.text = clickerViewInfo.description
        // Answer texts are joined with no separator, so ["A","C"] becomes "AC". An empty result
        // means no correct answer was published.
        val rightAnswerText = clickerViewInfo.answerTexts.joinToString("")
        if (rightAnswerText.isNotEmpty()) {
            viewBinding.finishHintTv.text = getString(R.string.clicker_finish_has_answer)
            viewBinding.rightAnswerTv.visibility = View.VISIBLE
            viewBinding.rightAnswerTv.text = getString(R.string.clicker_right_answer, rightAnswerText)
        } else {
            viewBinding.finishHintTv.text = getString(R.string.clicker_finish_no_answer)
            viewBinding.rightAnswerTv.visibility = View.GONE
        }
        // An empty myAnswerTexts means nothing was submitted, and that is shown in the muted
        // colour.
        if (clickerViewInfo.myAnswerTexts.isEmpty()) {
            viewBinding.answerResultTv.text = getString(R.string.clicker_result_un_answer)
            viewBinding.answerResultTv.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.color_FFFFFF_60A
                )
            )
        } else {
            val selectedText = clickerViewInfo.myAnswerTexts.joinToString("")
            viewBinding.answerResultTv.text = getString(R.string.clicker_my_answer, selectedText)
            // The colour is white when there is no correct answer, green when the joined strings
            // match exactly, and orange otherwise. Because strings are compared, "CA" against "AC"
            // counts as wrong.
            val color = if (rightAnswerText.isEmpty()) {//正确答案为空
                ContextCompat.getColor(requireContext(), R.color.color_FFFFFF)
            } else {
                if (rightAnswerText == selectedText) {
                    ContextCompat.getColor(requireContext(), R.color.color_07C160)
                } else {
                    ContextCompat.getColor(requireContext(), R.color.color_FF9626)
                }
            }
            viewBinding.answerResultTv.setTextColor(color)
        }
        clickerViewInfo.showResult()
    }

    private fun createClickerViewInfo(
        questionModel: QuestionModel, selectListener: OnSelectListener
    ): ClickerViewInfo {
        // Picks the view info by question type. Single and multiple choice share
        // ChoiceClickerViewInfo and differ only by the trailing false argument, and the
        // application context is passed rather than the activity.
        val result = when (questionModel.questionDetails.questionType) {
            QuestionType.SINGLE_CHOICE -> {
                ChoiceClickerViewInfo(requireContext().applicationContext, questionModel)
            }

            QuestionType.MULTIPLE_CHOICE -> {
                ChoiceClickerViewInfo(
                    requireContext().applicationContext, questionModel, false
                )
            }

            QuestionType.TRUE_FALSE -> {
                TrueFalseClickerViewInfo(
                    requireContext().applicationContext, questionModel
                )
            }
        }
        // Attaching the listener here means every question type reports selections to the same
        // handler.
        result.setSelectListener(selectListener)
        return result
    }

    private fun startCountDown(endTimeSeconds: Long) {
        // Ticks drive the timer text and completion switches to the result state.
        countDownTimer.start(endTimeSeconds, object : ClickerTimerListener {
            override fun onTick(time: Long) {
                updateTimerText(time.toInt())
            }

            override fun onFinish() {
                //倒计时结束
                showResultState()
            }
        })
    }

    /**
     * 显示答题状态
     */
    private fun showAnsweringState() {
        viewBinding.timerLl.visibility = View.VISIBLE
        viewBinding.commitLl.visibility = View.VISIBLE
        viewBinding.finishHintTv.visibility = View.GONE
        viewBinding.resultLl.visibility = View.GONE
        viewBinding.descTv.text = clickerViewInfo.description

        // The button starts disabled each time this state is shown; only onSelected enables it.
        viewBinding.commitTv.isEnabled = false
        if (clickerViewInfo.myAnswerTexts.isEmpty()) {
            viewBinding.commitTv.text = getString(R.string.clicker_commit_answer)
        } else {
            viewBinding.commitTv.text = getString(R.string.clicker_update_answer)
        }
        // Clicks submit with the id taken from the view info.
        viewBinding.commitTv.setOnClickListener {
            commitAnswer(clickerViewInfo.getID())
        }
    }

    /**
     * Passing null, the default, removes the hook so toasts fall back to the window tip.
     */
    fun setToastListener(listener: ((msg: String) -> Boolean)? = null) {
        this.toastListener = listener
    }

    private fun updateTimerText(time: Int) {
        val fullyStr = getString(R.string.clicker_timer, time)
        // At five seconds or fewer, the text from the prefix's length to the end is coloured, so
        // the formatted string has to begin with that prefix. For example, with a 5-character
        // prefix and a 7-character full text, characters 5 to 7 are coloured.
        if (time <= 5) {
            val prefixStr = getString(R.string.clicker_timer_text)
            val spannedText = SpannableString(fullyStr)
            spannedText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(), R.color.color_FDD239
                    )
                ), prefixStr.length, fullyStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.timerTv.text = spannedText
        } else {
            viewBinding.timerTv.text = fullyStr
        }
    }

    override fun initView() {
        // The listener reads clickerViewInfo only when the user selects something, which happens
        // after this assignment completes.
        clickerViewInfo = createClickerViewInfo(question, object : OnSelectListener {
            override fun onSelected(selectList: List<Int>) {
                val selectedText = selectList.joinToString("")
                val myAnswers = clickerViewInfo.myAnswers
                val myAnswerText = myAnswers?.joinToString("")
                // Enabled only for a non-empty choice that differs from the submitted one,
                // compared as joined strings. With [0,2] submitted, picking [0,2] keeps it
                // disabled and [0,1] enables it.
                viewBinding.commitTv.setEnabled(
                    selectList.isNotEmpty() && selectedText != myAnswerText
                )
            }
        })
        viewBinding.titleTv.text = clickerViewInfo.title()
        //添加选项item
        viewBinding.selectFl.addView(clickerViewInfo.createView())

        // The timer receives the end time and listener before the state check below.
        startCountDown(clickerViewInfo.endTime)

        // Read after start(endTime), so it reflects whatever state that call left the timer in.
        val timerIsRunning = countDownTimer.getIsRunning()
        // Results are shown when the question is finished or the timer reports running. Only
        // otherwise is the answering state shown and the timer restarted.
        if (clickerViewInfo.isFinished || timerIsRunning) {
            //显示结果状态
            showResultState()
        } else {
            //显示答题状态
            showAnsweringState()
            // startTimer cancels the timer, then calls start with no arguments.
            startTimer()
        }
        // Started last, once clickerViewInfo exists, because end events read it.
        collectFlow()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer on destroy, since its listener updates this fragment's views.
        cancelTimer()
    }

    private fun startTimer() {
        cancelTimer()
        countDownTimer.start()
    }
}
