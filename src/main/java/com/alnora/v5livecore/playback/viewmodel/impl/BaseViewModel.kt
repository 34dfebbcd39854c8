package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.playback.PlaybackContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/** A playback view model: reads the replay server of [playbackContext] in its own main scope. */
abstract class BaseViewModel(val playbackContext: PlaybackContext) {
    val scope = MainScope()

    fun scope() = scope
    fun context() = playbackContext
    fun roomState() = playbackContext

    open fun init() {}

    open fun clear() = scope.cancel()
}
