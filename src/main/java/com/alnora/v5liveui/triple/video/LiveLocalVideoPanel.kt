/*
 * Shows the current user's camera preview in a TextureView, with mic and camera icons. It drives
 * the RTC engine's capture and publishing from two permission flags. init must run after initView
 * has created the binding and view. It adds the preview, takes the engine from LiveRoom and only
 * then calls updateMedia, which does nothing while the engine is null. destroy stops capture,
 * stops publishing and drops the engine, so later updateMedia calls return early.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.removeViewFromParent
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.databinding.LocalVideoPanelLayoutTripleBinding
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import kotlinx.coroutines.cancel

/**
 * The current user's own panel: local camera preview, published while the user has video or
 * audio permission; mic/camera icons follow the permissions.
 */
class LiveLocalVideoPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseVideoPanel(context, attrs, defStyleAttr) {
    private lateinit var binding: LocalVideoPanelLayoutTripleBinding
    private lateinit var videoView: TextureView

    override fun initView() {
        binding = LocalVideoPanelLayoutTripleBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.roundCorners(8.dp)
        // A single TextureView lives for the whole panel and is the one given to the engine as the
        // local canvas.
        videoView = TextureView(context)
    }

    override fun getVideoView(): View = videoView

    override fun addVideoView() {
        // Adds the preview only if it is not already a child here. It is first detached from any
        // other parent, since a view with a parent cannot be added again.
        if (binding.localVideoViewContainer.indexOfChild(videoView) == -1) {
            removeViewFromParent(videoView)
            binding.localVideoViewContainer.addView(videoView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
        // Set even when the preview was already present, so the flag is true after every call.
        isVideoViewInPanel = true
    }

    override fun addOtherView(view: View) {
        removeViewFromParent(view)
        // Another view now fills the container, so the preview no longer counts as shown in this
        // panel.
        isVideoViewInPanel = false
        binding.localVideoViewContainer.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun init(userModel: UserModel, swapListener: ((BaseVideoPanel) -> Unit)?) {
        super.init(userModel, swapListener)
        addVideoView()
        // The engine is assigned before updateMedia, which returns immediately while rtcEngine is
        // null.
        rtcEngine = liveRoom.rtcEngine
        binding.swapIv.setOnClickListener { swapListener?.invoke(this) }
        updateMedia(userModel.hasVideoPermission, userModel.hasAudioPermission)
        observeActiveUserRemove()
    }

    /** Starts or stops the local capture and publishing as the permissions say. */
    fun updateMedia(video: Boolean, audio: Boolean) {
        val engine = rtcEngine ?: return
        if (video) {
            // The canvas is set before capture starts, so the preview has a surface to render
            // into.
            engine.setLocalVideoView(V5RTCVideoCanvas(videoView))
            engine.startVideoCapture()
        } else engine.stopVideoCapture()
        if (audio) engine.startAudioCapture() else engine.stopAudioCapture()
        // Video and audio give BOTH, only video gives VIDEO, only audio gives AUDIO, and neither
        // stops publishing. Example: video false and audio true stops the camera, starts the mic
        // and publishes AUDIO.
        when {
            video && audio -> engine.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH)
            video -> engine.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO)
            audio -> engine.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            else -> engine.unPublish()
        }
        // Both status views are updated so that the full and small layouts show the same state.
        listOf(binding.localUserStatusView, binding.smallLocalUserStatusView).forEach {
            it.cameraStatusIv.isSelected = video
            it.micStatusIv.isSelected = audio
        }
        // Exactly one of the two containers is visible: the full one with video, the small one
        // without.
        binding.localFullViewContainer.isVisible = video
        binding.localSmallViewContainer.isVisible = !video
    }

    override fun destroy() {
        rtcEngine?.run {
            stopVideoCapture()
            stopAudioCapture()
            unPublish()
        }
        // Clearing the engine makes any later updateMedia a no-op.
        rtcEngine = null
        // Cancels the coroutines started in mainScope before the base class tears down the panel.
        mainScope.cancel()
        super.destroy()
    }
}
