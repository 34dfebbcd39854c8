package com.alnora.v5livecore.playback

import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.map
import com.alnora.v5livecore.playback.player.model.PlaybackInfoResult
import com.alnora.v5livecore.playback.server.IPlaybackServer

/** What the playback view models share: the replay server, the viewer and the recording. */
class PlaybackContext(val playbackServer: IPlaybackServer) {
    val server get() = playbackServer
    var currentUser = UserModel("")
    var playbackInfo: PlaybackInfoResult? = null
    private val activeUsers by lazy { server.subscribe("queryActiveUsers", object : TypeToken<QueryUserResponse>() {}) }

    /** The recorded room's active users, as its "queryActiveUsers" replies give them. */
    fun observeUsers() = activeUsers.map { it.result.users }
}
