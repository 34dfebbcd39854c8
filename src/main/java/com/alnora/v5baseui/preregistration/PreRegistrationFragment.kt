/*
 * Drives one poll screen from a PreRegistrationViewInfo built in initView. While the poll is open,
 * the screen shows options, a countdown and a commit button; once it is finished, it shows the
 * result. Selection changes toggle the commit button. commit sends the current selection through
 * room.preRegistrationVM and records it as the answer on success. The injected timer's finish
 * switches the screen to the result state.
 */
package com.alnora.v5baseui.preregistration

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.alnora.v5baseui.R
import com.alnora.v5baseui.clicker.ClickerTimer
import com.alnora.v5baseui.clicker.ClickerTimerListener
import com.alnora.v5baseui.databinding.FragmentPreRegistrationBinding
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.V5Room
import com.alnora.v5livecore.context.PreRegistrationType
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * A pre-registration poll: its options while it is open (with the countdown), submitting or changing one's
 * choice through the room; when it ends, the choice made, read-only.
 */
@AndroidEntryPoint
class PreRegistrationFragment(
    val room: V5Room,
    private val preRegistration: PreRegistrationModel,
    private val countDownTimer: ClickerTimer,
) : Hilt_PreRegistrationFragment<FragmentPreRegistrationBinding>(FragmentPreRegistrationBinding::inflate) {
    private lateinit var viewInfo: PreRegistrationViewInfo

    override fun initView() {
        viewInfo = PreRegistrationChoiceViewInfo(requireContext(), preRegistration,
            preRegistration.preRegistrationDetails.type == PreRegistrationType.SINGLE_CHOICE)
        viewInfo.setSelectListener(object : OnSelectListener {
            override fun onSelected(selectList: List<Int>) {
                // Commit is offered only for a non-empty choice that differs from the one already
                // submitted. With [1] submitted, picking [1] again disables it, while [0, 1]
                // enables it.
                viewBinding.commitTv.isEnabled = selectList.isNotEmpty() && selectList != viewInfo.selectedIndexList
            }
        })
        with(viewBinding) {
            titleTv.text = viewInfo.title()
            descTv.text = viewInfo.description
            selectFl.addView(viewInfo.view)
            commitTv.setOnClickListener { commit() }
        }
        if (viewInfo.isFinished) {
            showResultState()
        } else {
            showAnsweringState()
            // Each tick shows the remaining time through clicker_timer. onFinish swaps in the same
            // result view that a poll already finished at load gets.
            countDownTimer.start(viewInfo.endTime, object : ClickerTimerListener {
                override fun onTick(time: Long) {
                    viewBinding.timerTv.text = getString(R.string.clicker_timer, time.toString())
                }

                override fun onFinish() = showResultState()
            })
            countDownTimer.start()
        }
    }

    private fun showAnsweringState() = with(viewBinding) {
        timerLl.isVisible = true
        commitLl.isVisible = true
        finishHintTv.isVisible = false
        resultLl.isVisible = false
        commitTv.isEnabled = false
        // Commit stays disabled until the listener sees a new choice. The label reads commit when
        // nothing (or null) has been submitted yet, and reset-commit otherwise.
        commitTv.setText(if (viewInfo.selectedIndexList.isNullOrEmpty()) R.string.pre_registration_commit else R.string.pre_registration_reset_commit)
    }

    private fun showResultState() = with(viewBinding) {
        timerLl.isVisible = false
        commitLl.isVisible = false
        finishHintTv.isVisible = true
        finishHintTv.setText(R.string.pre_registration_finish)
        resultLl.isVisible = true
        val mine = viewInfo.selectedOptions
        // Picked options are joined with no separator, so A and C give "AC"; an empty list shows
        // the unanswered text.
        answerResultTv.text = if (mine.isEmpty()) getString(R.string.clicker_result_un_answer)
        else getString(R.string.clicker_my_answer, mine.joinToString(""))
        viewInfo.reset()
    }

    private fun commit() {
        // Nothing is sent when there is no current selection. toList copies the selection, so
        // later taps cannot change what was submitted.
        val selected = viewInfo.currentSelection?.toList() ?: return
        room.preRegistrationVM.submitPreRegistration(viewInfo.getID(), viewInfo.channelManagerID, selected) { ok, _ ->
            view?.post {
                if (ok) {
                    // On success the sent list becomes the stored answer and commit is disabled
                    // until the selection changes again.
                    viewInfo.setAnswer(selected)
                    viewBinding.commitTv.setText(R.string.pre_registration_reset_commit)
                    viewBinding.commitTv.isEnabled = false
                }
                requireActivity().window.decorView.showTip(
                    getString(if (ok) R.string.pre_registration_commit_success else R.string.pre_registration_commit_fail),
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer.cancel()
    }
}
