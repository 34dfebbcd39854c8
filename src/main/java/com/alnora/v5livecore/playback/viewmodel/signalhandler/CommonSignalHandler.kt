/*
 * Handles class start and end signals and active-user signals. The map given to the base class
 * names the six methods and the types they decode to. parseSignal drops add-user entries that
 * decoded without a user. dispatchResponses forwards each remaining entry one at a time, with no
 * merging.
 */
package com.alnora.v5livecore.playback.viewmodel.signalhandler

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.ws.response.AddActiveUserResponse
import com.alnora.v5livecore.model.ws.response.LeaveUserBroadcast
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.RemoveActiveUserResponse
import com.alnora.v5livecore.playback.player.model.SeekInfo
import com.alnora.v5livecore.playback.server.BroadcastDispatcher
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.playback.server.signals.LocalSignalModel

class CommonSignalHandler : BaseSignalHandler<Any>(
    mapOf(
        "startClass" to object : TypeToken<RPCResponse<JsonObject>>() {},
        "endClass" to object : TypeToken<RPCResponse<JsonObject>>() {},
        "leaveUser" to object : TypeToken<RPCResponse<LeaveUserBroadcast>>() {},
        "addActiveUser" to object : TypeToken<RPCResponse<AddActiveUserResponse>>() {},
        "removeActiveUser" to object : TypeToken<RPCResponse<RemoveActiveUserResponse>>() {},
        "queryActiveUsers" to object : TypeToken<RPCResponse<QueryUserResponse>>() {},
    )
) {
    // Dispatches one call per entry, in batch order. seekInfo is not used, so a seek does not
    // change what is sent here.
    override suspend fun dispatchResponses(broadcastList: List<LocalRPCResponse<Any>>, seekInfo: SeekInfo?, dispatcher: BroadcastDispatcher) {
        broadcastList.forEach {
            dispatcher.dispatchBroadcast(it)
        }
    }

    override fun parseSignal(signal: LocalSignalModel): LocalRPCResponse<Any>? {
        // A null from the base parser passes straight through, so that signal is dropped too.
        return super.parseSignal(signal)?.let {
            // The cast below relies on the map entry that decodes addActiveUser into
            // AddActiveUserResponse. Every other method is returned unchanged.
            when (it.method) {
                // 丢弃解析过程中没有 user 的 "addActiveUser" 信号
                "addActiveUser" -> if ((it.result as AddActiveUserResponse).user == null) {
                    null
                } else {
                    it
                }
                else -> it
            }
        }
    }
}
