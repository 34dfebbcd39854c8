/*
 * Tells the student why a clicker question closed by showing a short toast over the main
 * container, with the wording chosen by the question's end reason.
 */
package com.alnora.v5liveui.triple

import android.view.Gravity

import com.alnora.v5baseui.utils.showToast
import com.alnora.v5livecore.model.question.QuestionEndReason
import com.alnora.v5livecore.model.question.QuestionModel

import kotlinx.coroutines.flow.FlowCollector

private class QuestionEndedCollector(private val activity: LiveStudentTripleActivity): FlowCollector<QuestionModel> {
    override suspend fun emit(value: QuestionModel) {
        onQuestionEnded(value)
    }

    private suspend fun onQuestionEnded(model: QuestionModel) {
        // Only TEACHER_FINISH gets the teacher-finished text; every other end reason falls through
        // to the time-finished text.
        val text = if (model.endReason == QuestionEndReason.TEACHER_FINISH) {
            activity.getString(com.alnora.v5baseui.R.string.clicker_teacher_finish)
        } else {
            activity.getString(com.alnora.v5baseui.R.string.clicker_time_finish)
        }
        // Shown at the top centre of the main area
        activity.viewBinding.mainContainer.showToast(text, gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }
}
