/*
 * Reports a failed video list fetch by emitting null to the room's video list flow instead of
 * rethrowing.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import kotlinx.coroutines.flow.FlowCollector

class FetchVideoListErrorHandler(private val playbackRoom: PlaybackRoomImpl) {

    suspend fun handle(collector: FlowCollector<List<PlaybackVideoInfo>>, e: Throwable) {
        playbackRoom.mVideoListFlow.emit(null)
    }
}
