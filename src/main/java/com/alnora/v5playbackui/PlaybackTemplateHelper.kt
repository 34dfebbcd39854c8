package com.alnora.v5playbackui

import android.content.Context
import android.content.Intent
import com.alnora.v5livecore.playback.player.model.PlaybackParams

/** Opens the playback screens: a recorded class (PlaybackActivity) or a plain video by URL (VideoPlayerActivity). */
object PlaybackTemplateHelper {
    const val PLAYBACK_PARAMS = "playbackParams"
    const val VIDEO_URL = "videoURL"

    fun enter(context: Context, params: PlaybackParams) {
        context.startActivity(Intent(context, PlaybackActivity::class.java).putExtra(PLAYBACK_PARAMS, params))
    }

    fun enter(context: Context, videoUrl: String) {
        context.startActivity(Intent(context, VideoPlayerActivity::class.java).putExtra(VIDEO_URL, videoUrl))
    }
}
