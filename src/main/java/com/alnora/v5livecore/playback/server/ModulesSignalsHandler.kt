package com.alnora.v5livecore.playback.server

import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.signals.LocalSignalModel
import java.util.concurrent.CopyOnWriteArrayList

/** Hands each signal to the first handler that takes its method, and each time range to all. */
class ModulesSignalsHandler {
    private val handlers = CopyOnWriteArrayList<SignalsHandler>()

    fun addSignalsHandler(handler: SignalsHandler) {
        handlers += handler
    }

    fun appendSignal(signal: LocalSignalModel): Boolean = handlers.any { it.appendSignal(signal, true) }

    fun dispatchSeekRange(oldUid: Long, newUid: Long, broadcastDispatcher: BroadcastDispatcher, seekInfo: SeekInfo?) =
        handlers.forEach { it.dispatchSeekRange(oldUid, newUid, broadcastDispatcher, seekInfo) }

    fun onDestroy() {
        handlers.forEach { it.onDestroy() }
        handlers.clear()
    }
}
