/*
 * Turns recorded question signals into playback broadcasts. parseSignal decodes a start or end
 * signal through the base class, stamps its start time and room ID, and copies an end's answers
 * onto the matching start in localRPCResponseList. dispatchResponses then reduces one moment's
 * batch to a single response, replaces it with a seek-history response when seeking, and hands at
 * most one broadcast to the dispatcher.
 */
package com.alnora.v5livecore.playback.viewmodel.signalhandler

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.question.QuestionModel
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.SeekDirection
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.BroadcastDispatcher
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.playback.server.signals.LocalSignalModel

/**
 * Both method names decode into the same RPCResponse<QuestionModel> shape, so one model type
 * serves starts and ends.
 */
internal class QuestionSignalHandler : BaseSignalHandler<QuestionModel>(
    mapOf(
        "questionStart" to object : TypeToken<RPCResponse<QuestionModel>>() {},
        "questionEnd" to object : TypeToken<RPCResponse<QuestionModel>>() {},
    )
) {
    // Nothing is dispatched when the batch is empty and there is no seek, or when a backward seek
    // finds no response.
    override suspend fun dispatchResponses(
        broadcastList: List<LocalRPCResponse<QuestionModel>>,
        seekInfo: SeekInfo?,
        dispatcher: BroadcastDispatcher
    ) {
        // 結合對話清單
        var localRPCResponse: LocalRPCResponse<*>? = mergeResponses(broadcastList.toMutableList())

        // Seeking 事件
        if (seekInfo != null) {
            // The cast holds because mergeResponses only returns QuestionModel responses; the
            // variable is widened just to hold the seek result.
            localRPCResponse = buildSeekResponse(seekInfo, localRPCResponse as LocalRPCResponse<QuestionModel>?)
        }

        localRPCResponse?.let {
            dispatcher.dispatchBroadcast(it)
        }
    }

    override fun parseSignal(signal: LocalSignalModel): LocalRPCResponse<QuestionModel>? {
        val localRPCResponse = super.parseSignal(signal) ?: return null
        val questionModel = localRPCResponse.response.result
        // Only a start gets a real time; an end gets -1 and may later inherit its start's time in
        // mergeResponses.
        questionModel.startTime = if (localRPCResponse.response.method == "questionStart") {
            signal.timestamp
        } else {
            -1
        }
        questionModel.roomID = localRPCResponse.response.currentRoomID ?: ""

        if (localRPCResponse.response.method == "questionEnd") {
            // 問題作答的答案供回放重新撈答案使用
            val question = localRPCResponse
            // If no matching start has been parsed yet, the end's answers are not copied anywhere.
            val questionItem = localRPCResponseList.find {
                it.response.method == "questionStart" && question.response.result.id == it.response.result.id
            }
            questionItem?.response?.let {
                val answers = question.response.result.questionDetails.answers
                // copy builds a new model, so startTime and roomID are reassigned from the old one
                // to keep them.
                it.result = it.result.copy(questionDetails = it.result.questionDetails.copy(answers = answers))
                    .also { q -> q.startTime = it.result.startTime; q.roomID = it.result.roomID }
            }
        }
        return localRPCResponse
    }

    private fun buildSeekResponse(
        seekInfo: SeekInfo,
        localRPCResponse: LocalRPCResponse<QuestionModel>?
    ): LocalRPCResponse<*>? {
        val method = if (seekInfo.seekDirection == SeekDirection.FORWARD) {
            "questionSeekForwardHoHistory"
        } else {
            "questionSeekBackwardHoHistory"
        }
        return if (localRPCResponse != null) {
            // Start time is rounded to whole seconds: 12499 ms gives 12 and 12500 ms gives 13. A
            // start landing on the seek second is sent unchanged instead of as history.
            if (localRPCResponse.response.method == "questionStart" && ((localRPCResponse.response.result.startTime + 500) / 1000).toInt() == seekInfo.time) {
                localRPCResponse
            } else {
                LocalRPCResponse(seekInfo.time.toLong(), RPCResponse(
                    localRPCResponse.response.id,
                    listOf(localRPCResponse.response.result)
                ).apply {
                    this.currentRoomID = localRPCResponse.response.currentRoomID
                    this.method = method
                })
            }
        } else if (seekInfo.seekDirection == SeekDirection.BACKWARD) {
            // A forward seek with nothing to show still sends an empty history with id 0, so
            // listeners learn of the seek; a backward seek sends nothing.
            null
        } else {
            LocalRPCResponse(seekInfo.time.toLong(), RPCResponse(0, emptyList<QuestionModel>()).apply {
                this.method = method
            })
        }
    }

    /**
     * 合併同一時刻的多個 response
     */
    private fun mergeResponses(responses: MutableList<LocalRPCResponse<QuestionModel>>): LocalRPCResponse<QuestionModel>? {
        var localRPCResponse: LocalRPCResponse<QuestionModel>? = null
        var lastResponse: LocalRPCResponse<QuestionModel>? = null

        // Each response with the same id as the one before it takes that one's startTime, so an
        // end at -1 after its start keeps the start's time. This chains along runs of one id, and
        // only the last response survives.
        responses.forEach { currentResponse ->
            // 與前一筆相同 id 時沿用前一筆的 startTime
            lastResponse?.let {
                if (it.response.result.id == currentResponse.response.result.id) {
                    currentResponse.response.result.startTime = it.response.result.startTime
                }
            }

            lastResponse = currentResponse
        }

        // This clears only the copy made in dispatchResponses.
        responses.clear()

        lastResponse?.let { response ->
            val rpcResponse = response.response.result.let { item ->
                QuestionModel(item.id, item.questionDetails, item.status).apply {
                    this.startTime = item.startTime
                    this.roomID = response.response.currentRoomID ?: ""
                }
            }
            localRPCResponse = response.withResult(rpcResponse)
        }

        return localRPCResponse
    }
}
