package com.alnora.v5playbackui

import android.content.Context
import android.content.Intent
import com.alnora.v5livecore.playback.player.model.PlaybackParams

/**
 * Opens playback, in the form of LiveTemplateHelper (screens by name): a room's playback in
 * PlaybackActivity (extra "playbackParams"), a bare video URL in VideoPlayerActivity ("videoURL").
 */
object PlaybackTemplateHelper {
    const val PLAYBACK_PARAMS = "playbackParams"

    fun enter(context: Context, params: PlaybackParams) {
        context.startActivity(Intent().setClassName(context, "com.alnora.v5playbackui.PlaybackActivity")
            .putExtra(PLAYBACK_PARAMS, params))
    }

    fun enter(context: Context, videoUrl: String) {
        context.startActivity(Intent().setClassName(context, "com.alnora.v5playbackui.VideoPlayerActivity")
            .putExtra("videoURL", videoUrl))
    }
}
