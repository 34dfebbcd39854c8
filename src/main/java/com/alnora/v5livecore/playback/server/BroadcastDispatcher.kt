package com.alnora.v5livecore.playback.server

/** Where signal handlers send the responses due: as parsed objects, or as JSON to parse per flow. */
interface BroadcastDispatcher {
    suspend fun dispatchMessage(broadcast: LocalRPCResponse<*>, message: String)

    suspend fun dispatchBroadcast(broadcast: LocalRPCResponse<*>)
}
