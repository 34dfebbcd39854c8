/*
 * Reacts to a question ending by showing a tip that tells whether the teacher ended it or time ran
 * out.
 */
package com.alnora.v5liveui.triple

import android.view.Gravity

import com.alnora.v5baseui.R
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.model.question.QuestionEndReason
import com.alnora.v5livecore.model.question.QuestionModel

import kotlinx.coroutines.flow.FlowCollector

internal class QuestionEndCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{
    private suspend fun handleQuestionEnd(questionModel: QuestionModel) {
        // Example: endReason TEACHER_FINISH gives clicker_teacher_finish; any other reason, or
        // null, gives clicker_time_finish. Identity comparison is enough because enum constants
        // are singletons.
        val toast = if (questionModel.endReason === QuestionEndReason.TEACHER_FINISH) activity.getString(R.string.clicker_teacher_finish)
        else activity.getString(R.string.clicker_time_finish)
        // TOP or CENTER_HORIZONTAL combines the two gravity flags, placing the tip at the top
        // centre of the main container.
        activity.viewBinding.mainContainer.showTip(toast, gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
    }

    /**
     * A value that is not a QuestionModel fails the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handleQuestionEnd(value as QuestionModel)
}
