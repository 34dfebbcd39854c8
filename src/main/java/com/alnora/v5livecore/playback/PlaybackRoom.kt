package com.alnora.v5livecore.playback

import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5livecore.playback.player.model.PlaybackInfoResult
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.alnora.v5livecore.viewmodels.ChatVM
import com.alnora.v5livecore.viewmodels.PreRegistrationVM
import com.alnora.v5livecore.viewmodels.ProductVM
import com.alnora.v5livecore.viewmodels.QuestionVM
import com.alnora.v5livecore.viewmodels.UserVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A playback room: the recording's video, and its room messages replayed as the video plays. */
interface PlaybackRoom {
    val playbackInfo: PlaybackInfoResult
    val player: V5VideoPlayer
    val chatVM: ChatVM
    val userVM: UserVM
    val questionVM: QuestionVM
    val preRegistrationVM: PreRegistrationVM
    val productVM: ProductVM
    /** The course's other recordings; null when they could not be fetched. */
    val videoListFlow: Flow<List<PlaybackVideoInfo>?>
    val errors: Flow<V5Error>
    /** 1 while loading, 0 when done. */
    val loadingState: StateFlow<Int>

    /** Online: playback info, signal file, video; offline: the downloaded files of the record. */
    fun enterRoom(params: PlaybackParams)

    fun quitRoom()
}
