/*
 * A playback screen that plays the video at the URL passed in its intent. onCreate reads that URL,
 * registers the player's error listener and then calls initView, which hands the player, the video
 * view and the URL to mediaCv. The speed and data-source dialogs report choices back through
 * callbacks that update the player and the button labels. A lifted touch shows or hides the menu,
 * and onDestroy releases the player.
 */
package com.alnora.v5playbackui

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.alnora.v5baseui.BaseActivity
import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5livecore.playback.player.V5VideoPlayerImpl
import com.alnora.v5playbackui.databinding.ActivityVideoPlayerBinding
import com.alnora.v5playbackui.dialog.PlayBackMediaPlayRateDialog
import com.alnora.v5playbackui.dialog.PlaybackSelectDatasourceDialog

class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>(ActivityVideoPlayerBinding::inflate) {
    /**
     * Created lazily on first use, which is the error-listener call in onCreate; onDestroy
     * destroys this same instance.
     */
    private val videoPlayer: V5VideoPlayer by lazy { V5VideoPlayerImpl() }

    /**
     * Must be set in onCreate before initView reads it; restartActivity reuses it.
     */
    private lateinit var videoUrl: String
    /**
     * Starts false, so the showMenuLayout call at the end of initView makes the menu visible.
     */
    private var isMenuLayoutVisible: Boolean = false

    private fun initView() = with(viewBinding) {
        backIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        lifecycle.addObserver(mediaCv)
        mediaCv.setPlayer(videoPlayer)
        mediaCv.setVideoView(playerView)
        mediaCv.setDataSource(videoUrl)
        datasourceTv.setOnClickListener { showSelectDatasourceDialog() }
        speedTv.setOnClickListener { showMediaSpeedDialog() }

        showMenuLayout()
    }

    private fun showMediaSpeedDialog() {
        val dialog = PlayBackMediaPlayRateDialog(onItemSelect = {
            videoPlayer.setPlayRate(it.value)
            viewBinding.speedTv.text = it.label
        })
        val bundle = Bundle()
        // Hands the dialog the player's current rate under the key selected_speed.
        bundle.putFloat("selected_speed", videoPlayer.getPlayRate())
        dialog.arguments = bundle
        dialog.show(supportFragmentManager, "media_speed_dialog")
    }

    /**
     * Toggles: initView shows the menu, the first lifted touch hides it, and the next one shows it
     * again.
     */
    private fun showMenuLayout() {
        if (!isMenuLayoutVisible) {
            isMenuLayoutVisible = true
            viewBinding.menuLayout.visibility = View.VISIBLE
        } else {
            viewBinding.menuLayout.visibility = View.GONE
            isMenuLayoutVisible = false
        }
    }

    private fun showSelectDatasourceDialog() {
        PlaybackSelectDatasourceDialog { model ->
            viewBinding.datasourceTv.text = model.label
        }.show(supportFragmentManager, "select_datasource_dialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the intent lacks the URL extra.
        videoUrl = intent.getStringExtra(PlaybackTemplateHelper.VIDEO_URL)!!

        videoPlayer.setOnPlayerErrorListener { it ->
            // The room's error flag for "needs the error dialog" is showDialog (isFatal here before).
            if (it.showDialog) showError(it)
            else viewBinding.root.showTip("code: ${it.code}, message: ${it.message}")
        }
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer.destroy()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Only a lifted touch toggles the menu; every event still reaches super, and its
            // result is returned.
            MotionEvent.ACTION_UP -> showMenuLayout()
        }
        return super.onTouchEvent(event)
    }

    override fun restartActivity() {
        // Finishes this screen, then opens a new one with the same URL.
        finish()
        PlaybackTemplateHelper.enter(this, videoUrl)
    }
}
