/*
 * Reacts to a question starting in a fixed order: it logs the model, opens the clicker dialog,
 * shows the menu's clicker entry and closes the menu layout.
 */
package com.alnora.v5liveui.triple

import android.view.View

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.question.QuestionModel

import kotlinx.coroutines.flow.FlowCollector

internal class QuestionStartCollector<T>(private val activity: LiveStudentTripleActivity) : FlowCollector<T>{
    private suspend fun handleQuestionStart(questionModel: QuestionModel) {
        // The tag is taken from the activity, so these entries are logged under the activity's
        // tag.
        V5Logger.debug(activity.tag(), "question start $questionModel")
        activity.showClickerDialog(questionModel)
        // This step only makes the entry visible; nothing in this collector hides it again.
        activity.viewBinding.menuLayout.clickerLl.visibility = View.VISIBLE
        activity.closeMenuLayout()
    }

    /**
     * A value that is not a QuestionModel fails the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) = handleQuestionStart(value as QuestionModel)
}
