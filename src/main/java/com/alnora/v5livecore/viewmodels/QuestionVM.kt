package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.question.QuestionModel
import kotlinx.coroutines.flow.Flow

/** Clicker questions: start, end, the open question and submitting answers. */
interface QuestionVM {
    fun questionStart(): Flow<QuestionModel>
    fun questionEnd(): Flow<QuestionModel>

    /** The open question with this user's answers, or null. */
    fun currentQuestion(): QuestionModel?
    fun submitAnswers(id: Int, selected: List<Int>, callback: (Boolean, V5Error?) -> Unit)
    fun startObserving()
}
