/*
 * Binds play and pause icons, a seek bar and two time labels to a V5VideoPlayer, and forwards
 * seeks to an optional MediaPlayerView. The player's time listener drives updateTime, and its
 * status listener picks which icon shows. A drag sets tracking, so updateTime stops moving the
 * thumb; on release the chosen second goes first to the video view's hint and then to the player.
 * setPlayer and setVideoView work in either order, since whichever comes second hands the player
 * to the view. onPause and onResume share resumeOnStart, so only playback that the screen pause
 * interrupted starts again.
 */
package com.alnora.v5playbackui.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alnora.v5livecore.playback.player.PlayerStatus
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5playbackui.databinding.ViewMediaControllerBinding
import com.alnora.v5playbackui.utils.formatDuration

/**
 * Play/pause buttons, seek bar and time labels of a [V5VideoPlayer]. As a lifecycle observer it
 * pauses the player when the screen pauses and plays again on resume if it was playing.
 */
class MediaControllerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), DefaultLifecycleObserver {
    private val binding = ViewMediaControllerBinding.inflate(LayoutInflater.from(context), this, true)
    private var player: V5VideoPlayer? = null
    private var videoView: MediaPlayerView? = null
    /**
     * True only between the start and the end of a touch drag.
     */
    private var tracking = false
    /**
     * Set in onPause only when the player was started, and cleared in onResume, so a player the
     * user had paused stays paused.
     */
    private var resumeOnStart = false

    init {
        binding.startIv.setOnClickListener { player?.play() }
        binding.stopIv.setOnClickListener { player?.pause() }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes from updateTime write this label themselves, so
                // only drags update it here.
                if (fromUser) binding.playerTimeTv.text = progress.formatDuration()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                tracking = false
                videoView?.showSeeking(seekBar.progress)
                player?.seekTo(seekBar.progress)
            }
        })
        showPlaying(false)
    }

    fun setPlayer(player: V5VideoPlayer) {
        this.player = player
        player.addOnPlayingTimeChangeListener { current, duration -> updateTime(current, duration) }
        player.addOnPlayerStatusChangeListener { showPlaying(it == PlayerStatus.STATE_STARTED) }
        videoView?.setPlayer(player)
    }

    fun setVideoView(view: MediaPlayerView) {
        videoView = view
        player?.let(view::setPlayer)
    }

    fun setDataSource(url: String) {
        player?.setDataSource(url)
    }

    /** Seconds; the bar follows the player unless the user is dragging it. */
    fun updateTime(current: Int, duration: Int) {
        // Max is set before progress because the bar clamps progress to max: with an old max of
        // 100, a current of 150 would show as 100.
        binding.seekBar.max = duration
        binding.totalTimeTv.text = duration.formatDuration()
        if (tracking) return
        binding.seekBar.progress = current
        binding.playerTimeTv.text = current.formatDuration()
    }

    private fun showPlaying(playing: Boolean) {
        binding.startIv.visibility = if (playing) View.GONE else View.VISIBLE
        binding.stopIv.visibility = if (playing) View.VISIBLE else View.GONE
    }

    override fun onPause(owner: LifecycleOwner) {
        resumeOnStart = player?.playerState == PlayerStatus.STATE_STARTED
        if (resumeOnStart) player?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        if (resumeOnStart) player?.play()
        resumeOnStart = false
    }
}
