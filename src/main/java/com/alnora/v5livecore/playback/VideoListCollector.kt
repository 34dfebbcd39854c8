/*
 * Forwards each received video list unchanged to the room's video list flow, which gets null when
 * fetching fails.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import kotlinx.coroutines.flow.FlowCollector

class VideoListCollector(private val playbackRoom: PlaybackRoomImpl) :
    FlowCollector<List<PlaybackVideoInfo>> {

    override suspend fun emit(value: List<PlaybackVideoInfo>) {
        playbackRoom.mVideoListFlow.emit(value)
    }
}
