package com.alnora.v5livecore.playback.viewmodel.signalhandler

import com.alnora.v5livecore.model.doc.PageChangeModel
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.BroadcastDispatcher
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.google.gson.reflect.TypeToken

/** Courseware page turns ("updateDocPage"); after a seek only the last one up to there is sent. */
class DocSignalHandler : BaseSignalHandler<Any>(
    mapOf("updateDocPage" to object : TypeToken<RPCResponse<PageChangeModel>>() {})
) {
    override suspend fun dispatchResponses(broadcastList: List<LocalRPCResponse<Any>>, seekInfo: SeekInfo?, dispatcher: BroadcastDispatcher) {
        (if (seekInfo != null) listOfNotNull(broadcastList.lastOrNull()) else broadcastList).forEach { dispatcher.dispatchBroadcast(it) }
    }
}
