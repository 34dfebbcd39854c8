/*
 * Marks the server ready, and starts the AI room at once if the room was already joined; otherwise
 * the join handler starts it.
 */
package com.alnora.aimathui.kongzi

import kotlinx.coroutines.flow.FlowCollector

class ServerReadyCollector(private val activity: AIKZActivity) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) =
        handleServerReady(value)

    private suspend fun handleServerReady(signal: Unit) {
        activity.serverReady = true
        if (null != activity.joinRoomResult) {
            activity.onAINextRoomReady()
        }
    }
}
