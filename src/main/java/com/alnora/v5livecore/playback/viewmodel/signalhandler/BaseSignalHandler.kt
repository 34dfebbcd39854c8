/*
 * Collects incoming signals whose method is a key of the type-token map. Each message is parsed
 * into a timestamped RPC response and kept in an in-memory list. On a seek, a coroutine on the
 * main scope picks the stored responses inside the time window and hands them to the subclass's
 * dispatchResponses. onDestroy cancels that scope, so later seeks launch nothing.
 */
package com.alnora.v5livecore.playback.viewmodel.signalhandler

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.BroadcastDispatcher
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.playback.server.SignalsHandler
import com.alnora.v5livecore.playback.server.signals.LocalSignalModel
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseSignalHandler<T>(
    private val signalTypeTokenMap: Map<String, TypeToken<*>>,
) : SignalsHandler {
    internal val scope = MainScope()

    internal val localRPCResponseList: MutableList<LocalRPCResponse<T>> = mutableListOf()

    /**
     * Returns true for any known method, even when parsing fails, so the signal still counts as
     * handled here.
     */
    override fun appendSignal(signal: LocalSignalModel, append: Boolean): Boolean {
        return if (signalTypeTokenMap.keys.contains(signal.method)) {
            val localRPCResponse = parseSignal(signal)
            // A failed parse gives null and stores nothing.
            localRPCResponse?.let { localRPCResponseList.add(it) }
            true
        } else false
    }

    override fun dispatchSeekRange(
        startTime: Long,
        endTime: Long,
        dispatcher: BroadcastDispatcher,
        seekInfo: SeekInfo?
    ) {
        scope.launchWithGlobalHandler {
            // The list is copied before the suspending dispatch, so later appends don't change
            // what this seek sends.
            val broadcastList = getResponsesInRange(startTime, endTime).toMutableList()
            dispatchResponses(broadcastList, seekInfo, dispatcher)
        }
    }

    // Range bounds are in seconds, response timestamps in milliseconds; the start is exclusive.
    private fun getResponsesInRange(start: Long, end: Long): List<LocalRPCResponse<T>> {
        return localRPCResponseList.filter {
            // For start 10 and end 12, timestamps 10001 through 12000 are kept.
            start * 1000 + 1 <= it.timestamp && it.timestamp <= end * 1000
        }
    }

    abstract suspend fun dispatchResponses(
        broadcastList: List<LocalRPCResponse<T>>,
        seekInfo: SeekInfo?,
        dispatcher: BroadcastDispatcher
    )

    open fun parseSignal(signal: LocalSignalModel): LocalRPCResponse<T>? {
        val methodName = signal.method
        if (signalTypeTokenMap.keys.contains(methodName)) {
            try {
                // The token chosen by method name decides the concrete payload type, then cast to
                // RPCResponse of T.
                val tempResponse = JsonUtils.fromJson(
                    signal.message, signalTypeTokenMap[methodName] ?: return null
                ) as RPCResponse<T>
                return LocalRPCResponse(signal.timestamp, tempResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                V5Logger.error(this.tag(), "Json parse failed,  $methodName ; e: $e")
            }
        }
        return null
    }

    /**
     * Coroutines still dispatching are cancelled with the scope.
     */
    override fun onDestroy() {
        scope.cancel()
    }
}
