/*
 * Hosts a V5VideoPlayer's picture with a loading block, a duration label and a seek hint, all
 * driven by listeners added once per player. MediaControllerView shows the hint through
 * showSeeking when a drag ends, and the player's next time callback hides it again.
 */
package com.alnora.v5playbackui.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.alnora.v5livecore.playback.player.PlayerStatus
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5playbackui.databinding.ViewMediaPlayerBinding
import com.alnora.v5playbackui.utils.formatDuration

/** The video picture of a [V5VideoPlayer], with a loading hint until it plays and a hint while it seeks. */
class MediaPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = ViewMediaPlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private var player: V5VideoPlayer? = null

    init {
        binding.seekingLl.visibility = View.GONE
        binding.seekTimeTv.visibility = View.GONE
    }

    fun setPlayer(player: V5VideoPlayer) {
        // Both MediaControllerView.setPlayer and setVideoView can hand over the same player; the
        // identity check keeps its listeners from being added twice.
        if (this.player === player) return
        this.player = player
        binding.videoView.setPlayer(player)
        // Sets the loading block from the current state, before any status change arrives.
        showStatus(player.playerState)
        player.addOnPlayerStatusChangeListener { showStatus(it) }
        player.addOnPlayingTimeChangeListener { _, duration ->
            binding.durationTv.text = duration.formatDuration()
            showSeeking(null)
        }
    }

    /** Shows the time being sought to (seconds), or hides the hint when null. */
    fun showSeeking(second: Int?) {
        val visibility = if (second == null) View.GONE else View.VISIBLE
        binding.seekingLl.visibility = visibility
        binding.seekTimeTv.visibility = visibility
        if (second != null) binding.seekTimeTv.text = second.formatDuration()
    }

    private fun showStatus(status: PlayerStatus) {
        // Only started, paused or completed hide the block; every other status, such as one before
        // playback begins, shows it.
        val loading = status != PlayerStatus.STATE_STARTED && status != PlayerStatus.STATE_PAUSED &&
            status != PlayerStatus.STATE_PLAYBACK_COMPLETED
        binding.loadingLl.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
