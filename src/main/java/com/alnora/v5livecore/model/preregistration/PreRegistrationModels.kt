/*
 * Models of pre-registration polls: a poll's details and options, the poll as broadcast with
 * client-set start, room and answers, its end, a history query, and the submit request and its
 * reply.
 */
package com.alnora.v5livecore.model.preregistration

import com.alnora.v5livecore.context.PreRegistrationType
import com.alnora.v5livecore.model.UserModel

/** "submitPreRegister": the teachers a student wants to continue with. */
data class PreRegistration(val id: String = "", val teachers: List<String> = emptyList(), val submit: Boolean = false)

data class Option(val option: String = "", val text: String = "")

data class PreRegistrationDetails(
    val channelManagerID: String = "",
    val description: String = "",
    val type: PreRegistrationType = PreRegistrationType.SINGLE_CHOICE,
    val title: String = "",
    val options: List<Option> = emptyList(),
    /** Seconds the poll stays open after startTime. */
    val countdown: Int = 0,
)

/** A pre-registration poll ("preRegistrationStart"); myAnswers are the indexes this user chose. */
data class PreRegistrationModel(val id: Int = 0, val preRegistrationDetails: PreRegistrationDetails = PreRegistrationDetails()) {
    var startTime: Long = 0
    var roomID: String = ""
    var myAnswers: List<Int>? = null

    /**
     * Both checks matter. A default-built model (id 0, empty channelManagerID) is invalid, such as
     * the one PreRegistrationEndModel creates when its payload lacks the poll.
     */
    fun isValid() = id != 0 && preRegistrationDetails.channelManagerID.isNotEmpty()
}

data class PreRegistrationEndModel(val preRegistrationModel: PreRegistrationModel = PreRegistrationModel())

data class PreRegistrationHistoryRequest(val channelManagerID: String, val id: Int)

/**
 * answers are strings here, while myAnswers holds indexes.
 */
data class SubmitPreRegistrationModel(val id: Int, val user: UserModel, val answers: List<String>, val channelManagerID: String)

/**
 * Defaults to true, so a reply without the field reads as success.
 */
data class SubmitPreRegistrationResponse(val success: Boolean = true)
