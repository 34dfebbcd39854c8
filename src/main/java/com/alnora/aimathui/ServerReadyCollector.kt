/*
 * Marks the server as ready and, if a join result already exists, calls onAINextRoomReady;
 * otherwise the first join result makes that call.
 */
package com.alnora.aimathui

import kotlinx.coroutines.flow.FlowCollector

/**
 * 服务端就绪
 */
internal class ServerReadyCollector(private val activity: AIMathActivity) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        handleServerReady(value)
    }

    private fun handleServerReady(signal: Unit) {
        activity.serverReady = true
        if (activity.joinRoomResult != null) {
            activity.onAINextRoomReady()
        }
    }
}
