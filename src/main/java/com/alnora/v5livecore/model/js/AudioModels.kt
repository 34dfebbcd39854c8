package com.alnora.v5livecore.model.js

import com.daldenix.v5live.enums.V5AudioPlayerState

/**
 * A courseware page's "playAudio" call: [action] play/pause/stop of [path] (a file of the doc's
 * downloaded resource when [isFilePath]); progress is reported every [callbackInterval] seconds to
 * the JS function [callback] under the page's [uuid].
 */
data class PlayAudioConfig(
    val uuid: String = "",
    val callback: String = "",
    val action: String = "",
    val path: String? = null,
    val isFilePath: Boolean = false,
    val callbackInterval: Double = 1.0,
)

/** What one page request holds of its player slot: the slot, the last state and progress. */
data class AudioPlayerState(val uuid: String, val callback: String) {
    var playerID = -1
    var state: V5AudioPlayerState? = null
    var progress = 0L
}

/** The answer to the page's callback: [state] as V5AudioPlayerState.from2 gives it, [progress] in ms. */
data class AudioPlayerCallback(val uuid: String, val state: Int, val progress: Long)
