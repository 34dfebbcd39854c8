/*
 * Turns question events from the local playback RPC server into start and end flows for the UI,
 * and keeps the current question together with the user's chosen answers. startObserving launches
 * four collectors in scope(), one per RPC method, and the flows deliver nothing until it runs. A
 * live start caches the question and fires the debounced start signal, and a live end clears the
 * cache and fires the end signal. Seek history events replay only the last question in their list
 * and leave the cache alone. Submitted answers are stored by question id and, when they match the
 * cached question, reported as a "video_question" event.
 */
package com.alnora.v5livecore.playback.viewmodel.impl

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.question.QuestionModel
import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.report.EventReport
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.QuestionVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map

/**
 * Playback-specific implementation of Question ViewModel.
 * Handles question events delivered by the local playback RPC server.
 */
class QuestionViewModel(playBackContext: PlaybackContext) : BaseViewModel(playBackContext), QuestionVM {

    /**
     * Set only by a live start and cleared only by a live end, so seek history never changes it.
     */
    private var cacheQuestion: QuestionModel? = null
    /**
     * Keyed by question id, and entries survive clearCache, so a later start with the same id
     * shows the earlier answers through currentQuestionWithAnswers.
     */
    private var selectedAnswers: MutableMap<Int, List<Int>> = mutableMapOf()

    // region RPC flows
    private val questionStartRpcFlow: MutableSharedFlow<LocalRPCResponse<QuestionModel>> by lazy {
        // Being lazy, the server registration happens on first access, which is inside
        // startObserving's collectors.
        playBackContext.server.requestFlow(
            "questionStart",
            object : TypeToken<LocalRPCResponse<QuestionModel>>() {},
        )
    }
    private val questionEndRpcFlow: MutableSharedFlow<LocalRPCResponse<QuestionModel>> by lazy {
        playBackContext.server.requestFlow(
            "questionEnd",
            object : TypeToken<LocalRPCResponse<QuestionModel>>() {},
        )
    }

    /**
     * The payload is a list, and the collector uses only its last element, so an empty or null
     * list emits nothing.
     */
    private val forwardHistoryFlow: MutableSharedFlow<LocalRPCResponse<List<QuestionModel>>> by lazy {
        playBackContext.server.requestFlow(
            "questionSeekForwardHoHistory",
            object : TypeToken<LocalRPCResponse<List<QuestionModel>>>() {},
        )
    }
    private val backwardHistoryFlow: MutableSharedFlow<LocalRPCResponse<List<QuestionModel>>> by lazy {
        playBackContext.server.requestFlow(
            "questionSeekBackwardHoHistory",
            object : TypeToken<LocalRPCResponse<List<QuestionModel>>>() {},
        )
    }
    // endregion

    // region start/end signals
    private val questionStartSignal: MutableSharedFlow<QuestionModel> by lazy { MutableSharedFlow<QuestionModel>() }
    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the value, and
     * values emitted while nothing collects are lost.
     */
    private val questionEndSignal: MutableSharedFlow<QuestionModel> by lazy { MutableSharedFlow<QuestionModel>() }
    // endregion

    private fun currentQuestionWithAnswers(): QuestionModel? {
        // Writes into the cached object itself, so myAnswers becomes null when no answer is stored
        // for that id.
        return cacheQuestion?.also { question ->
            question.myAnswers = selectedAnswers[question.id]
        }
    }

    private fun setCacheQuestion(question: QuestionModel) {
        cacheQuestion = question
    }

    private fun reportQuestionEvent(model: QuestionModel) {
        // Missing playback info gives empty strings rather than skipping the report.
        val roomID = context().playbackInfo?.roomID ?: ""
        val appID = context().playbackInfo?.appID ?: ""
        val parentRoomID = context().playbackInfo?.parentRoomID ?: ""
        val eventData = JsonObject().apply {
            addProperty("app_id", appID)
            addProperty("room_id", roomID)
            addProperty("parent_room_id", parentRoomID)
            addProperty("question_id", model.id)
            addProperty("live_status", 2)
            addProperty("interaction_type", 1)
            add("question_details", JsonObject().apply {
                addProperty("question_type", model.questionDetails.questionType.value)
                add("options", JsonUtils.toJsonArray(model.questionDetails.options))
                addProperty("countdown", model.questionDetails.countdown)
                add("answers", JsonUtils.toJsonArray(model.questionDetails.answers ?: emptyList<Int>()))
                addProperty("describe", model.questionDetails.describe)
                addProperty("publish_answers", model.questionDetails.publishAnswers)
            })
            val currentUser: UserModel = context().currentUser
            add("question_user_details", JsonObject().apply {
                addProperty("room_id", roomID)
                addProperty("uid", currentUser.id)
                addProperty("user_name", currentUser.name)
                add("selects", JsonUtils.toJsonArray(model.myAnswers ?: emptyList<Int>()))
                addProperty("ts", System.currentTimeMillis())
            })
        }
        EventReport.reportEvent("video_question", eventData)
    }

    override fun submitAnswers(id: Int, selected: List<Int>, callback: (Boolean, V5Error?) -> Unit) {
        // Stored even when the id does not match the cached question, so the answers reappear if
        // that question later starts.
        selectedAnswers[id] = selected
        
        // 立即更新答案并上报
        currentQuestionWithAnswers()?.takeIf { it.id == id }?.let { question ->
            question.myAnswers = ArrayList<Int>().apply { addAll(selected) }
            setCacheQuestion(question)
            // Reports only when the id matches the cached question; otherwise nothing is sent, yet
            // the callback still reports success.
            reportQuestionEvent(question)
        }
        
        // There is no failure path, so the callback always gets true and a null error.
        callback(true, null)
    }

    override fun questionStart(): Flow<QuestionModel> {
        // Only the last of starts less than 500 ms apart passes; for example, starts at 0 and 300
        // ms give one emission at 800 ms.
        return questionStartSignal.debounce(500)
    }

    override fun currentQuestion(): QuestionModel? {
        return currentQuestionWithAnswers()
    }

    override fun questionEnd(): Flow<QuestionModel> {
        // Not debounced; after a backward seek the end is emitted only once the debounced start
        // is out.
        return questionEndSignal
    }

    override fun startObserving() {
        // question start -> cache the question and emit to start signal
        scope().launchWithGlobalHandler {
            // Responses with null data are skipped, so neither the cache nor the signal changes.
            questionStartRpcFlow.map { it.data }.collect { question ->
                question?.let {
                    setCacheQuestion(it)
                    questionStartSignal.emit(it)
                }
            }
        }
        // question end -> drop the cached question and emit
        scope().launchWithGlobalHandler {
            questionEndRpcFlow.map { it.data }.collect { endQuestion ->
                endQuestion?.let {
                    // The cache is cleared before the emit, so an end collector that calls
                    // currentQuestion() gets null.
                    clearCache()
                    questionEndSignal.emit(it)
                }
            }
        }
        // seek forward through question history
        scope().launchWithGlobalHandler {
            // Only the start is emitted, so currentQuestion() still returns whatever the last live
            // start cached, which may not be the question shown.
            forwardHistoryFlow.map { it.data }.collect { history ->
                history?.lastOrNull()?.let { question ->
                    questionStartSignal.emit(question)
                }
            }
        }
        // seek backward through question history
        scope().launchWithGlobalHandler {
            // Start then end, so the question is shown and closed; the cache is left unchanged.
            // questionStart() holds a start back 500 ms, so the end waits past that.
            backwardHistoryFlow.map { it.data }.collect { history ->
                history?.lastOrNull()?.let { question ->
                    questionStartSignal.emit(question)
                    // 1000 ms outlasts the 500 ms debounce, so a start emitted at t leaves
                    // questionStart() at t+500, before the end at t+1000; while it waits, this
                    // collector takes no further backward events.
                    delay(1000)
                    questionEndSignal.emit(question)
                }
            }
        }
    }

    private fun clearCache() {
        // selectedAnswers is left intact, so answers outlive the question's end.
        cacheQuestion = null
    }
}
