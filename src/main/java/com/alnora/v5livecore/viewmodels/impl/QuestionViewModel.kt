/*
 * Tracks the clicker question that is open now and tells observers when one starts or ends.
 * Questions arrive from the questionStart broadcast and from the question list in business data
 * after a join. Both paths go through start, which sets current and emits the question, and
 * questionEnd clears both. submitAnswers records the answers on the matching open question and
 * reports the event before calling back. Nothing is emitted until startObserving runs, directly or
 * through init.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.question.QuestionEndReason
import com.alnora.v5livecore.model.question.QuestionModel
import com.alnora.v5livecore.model.question.SubmitAnswerRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.report.EventReport
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.QuestionVM
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Live clicker questions: "questionStart"/"questionEnd" broadcasts, the open question from the
 * business data "questionList" after a (re)join, and "questionSubmit".
 */
class QuestionViewModel(val context: LiveContext) : BaseViewModel(), QuestionVM {
    /**
     * This is null before any start and after each end. submitAnswers writes myAnswers onto it.
     */
    private var current: QuestionModel? = null
    /**
     * Replay 1 lets a screen that starts collecting late still receive the open question.
     */
    private val startFlow = MutableSharedFlow<QuestionModel>(replay = 1)
    /**
     * Ends have no replay. The buffer lets up to four ends wait for slow collectors without
     * suspending the emitter.
     */
    private val endFlow = MutableSharedFlow<QuestionModel>(extraBufferCapacity = 4)
    private val questionStartRpcFlow by lazy {
        context.server().registerBroadcastFlow("questionStart", object : TypeToken<RPCResponse<QuestionModel>>() {})
    }
    private val questionEndRpcFlow by lazy {
        context.server().registerBroadcastFlow("questionEnd", object : TypeToken<RPCResponse<QuestionModel>>() {})
    }
    private val historyFlow by lazy {
        context.businessDataBroker.createBusinessDataFlow("questionList", object : TypeToken<List<QuestionModel>>() {})
    }

    init {
        // This key is registered at construction, before any collector starts.
        context.businessDataBroker.registerParams("questionHistory")
    }

    /**
     * This replaces the base init, so onStartup is not called for this view model.
     */
    override fun init() = startObserving()

    override fun startObserving() {
        scope.launchWithGlobalHandler { questionStartRpcFlow.collect { start(it.result) } }
        scope.launchWithGlobalHandler {
            questionEndRpcFlow.collect {
                current = null
                // Clearing the replay cache stops a later collector from receiving a question that
                // has already ended.
                startFlow.resetReplayCache()
                endFlow.emit(it.result.apply { endReason = QuestionEndReason.TEACHER_FINISH })
            }
        }
        scope.launchWithGlobalHandler {
            // A question still open when the user (re)joined comes back with the answers given.
            historyFlow.collect { list ->
                list.lastOrNull { it.startTime + it.questionDetails.countdown * 1000L > System.currentTimeMillis() }
                    ?.takeIf { it.id != current?.id }?.let { start(it) }
            }
        }
    }

    private suspend fun start(question: QuestionModel) {
        current = question
        startFlow.emit(question)
    }

    override fun questionStart(): Flow<QuestionModel> = startFlow

    override fun questionEnd(): Flow<QuestionModel> = endFlow

    override fun currentQuestion(): QuestionModel? = current

    override fun submitAnswers(id: Int, selected: List<Int>, callback: (Boolean, V5Error?) -> Unit) {
        // Both failure handlers call back false: one passes its error on, and the other builds a
        // V5Error with code 3032.
        context.server().send(RPCRequest("questionSubmit", SubmitAnswerRequest(id, selected)),
            ResponseCallback(object : TypeToken<RPCResponse<Any>>() {}, {
                // Answers are stored and reported only while the submitted id is still the open
                // question. The callback reports success either way.
                current?.takeIf { it.id == id }?.let { q ->
                    q.myAnswers = selected
                    report(q)
                }
                callback(true, null)
            }, { callback(false, it) }, { callback(false, V5Error(3032, "提交超时")) }))
    }

    private fun report(q: QuestionModel) {
        // The report fills a missing parent room id with an empty string and sends live_status as
        // 1. If myAnswers is null, selects becomes an empty array.
        val info = context.roomInfo
        EventReport.reportEvent("live_question", JsonObject().apply {
            addProperty("app_id", info.appID)
            addProperty("room_id", info.roomID)
            addProperty("parent_room_id", info.parentRoomID ?: "")
            addProperty("question_id", q.id)
            addProperty("live_status", 1)
            addProperty("uid", context.currentUser.id)
            add("selects", JsonUtils.toJsonArray(q.myAnswers ?: emptyList<Int>()))
        })
    }
}
