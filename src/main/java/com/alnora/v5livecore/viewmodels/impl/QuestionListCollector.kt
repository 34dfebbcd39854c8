/*
 * Merges cached answer state into each incoming question list and routes the result to the view
 * model's valid or invalid flow. Nothing happens without a cached question. With a non-empty list,
 * only the first element is updated and emitted. With an empty list, the cached question itself
 * goes to the valid flow, but only if shouldEmitCache allows it.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.question.QuestionModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionListCollector(
    private val viewModel: QuestionViewModel,
    private val scope: CoroutineScope
) : FlowCollector<List<QuestionModel>> {
    override suspend fun emit(value: List<QuestionModel>) {
        val cacheQuestion = viewModel.getCacheQuestion()
        if (cacheQuestion != null) {
            val lastQuestion = value.firstOrNull()
            if (lastQuestion != null) {
                // with(scope) only makes the scope the receiver, so emit still suspends inside
                // this collector.
                with(scope) {
                    // Carry the cached answer state over to the incoming question
                    lastQuestion.myAnswers = cacheQuestion.myAnswers
                    lastQuestion.startTime = cacheQuestion.startTime
                    lastQuestion.roomID = cacheQuestion.roomID
                    // The question is saved after the merge and before the emit.
                    viewModel.saveQuestion(lastQuestion)
                    if (lastQuestion.isValid()) {
                        viewModel.getValidFlow().emit(lastQuestion)
                    } else {
                        viewModel.getInvalidFlow().emit(lastQuestion)
                    }
                }
            } else if (viewModel.shouldEmitCache(cacheQuestion)) {
                with(scope) {
                    viewModel.getValidFlow().emit(cacheQuestion)
                }
            }
        }
    }
}
