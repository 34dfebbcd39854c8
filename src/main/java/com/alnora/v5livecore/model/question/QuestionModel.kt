package com.alnora.v5livecore.model.question

import com.alnora.v5livecore.context.QuestionType

data class QuestionDetails(
    val questionType: QuestionType = QuestionType.SINGLE_CHOICE,
    val options: List<String> = emptyList(),
    /** Seconds the question stays open after startTime. */
    val countdown: Int = 0,
    val answers: List<Int>? = null,
    val describe: String = "",
    val publishAnswers: Boolean = false,
)

enum class QuestionEndReason { TIMEOUT, TEACHER_FINISH }

/** A clicker question ("questionStart"/"questionEnd"); myAnswers are the option indexes this user chose. */
data class QuestionModel(val id: Int = 0, val questionDetails: QuestionDetails = QuestionDetails(), val status: Int = 0) {
    var myAnswers: List<Int>? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var roomID: String = ""
    var endReason: QuestionEndReason? = null

    fun isValid() = id != 0
}

/** "questionSubmit": the option indexes chosen. */
data class SubmitAnswerRequest(val id: Int, val answers: List<Int>)
