/*
 * Reacts to a clicker question starting: it logs the model, opens the clicker dialog, shows the
 * clicker entry in the menu and closes the menu.
 */
package com.alnora.v5liveui.triple

import androidx.core.view.isVisible

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.question.QuestionModel

import kotlinx.coroutines.flow.FlowCollector

private class QuestionStartedCollector(private val activity: LiveStudentTripleActivity): FlowCollector<QuestionModel> {
    override suspend fun emit(value: QuestionModel){
        onQuestionStarted(value)
    }

    private suspend fun onQuestionStarted(model: QuestionModel) {
        V5Logger.debug(activity.tag(), "question start $model")
        // Opens the dialog first; the menu entry stays visible so the student can return to the
        // question.
        activity.showClickerDialog(model)
        activity.viewBinding.menuLayout.clickerLl.isVisible = true
        // Closing the menu after the entry is shown leaves it hidden.
        activity.closeMenuLayout()
    }
}
