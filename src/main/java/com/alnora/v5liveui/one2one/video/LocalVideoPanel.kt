/*
 * Shows one user's video tile, with the name, camera and mic icons, a placeholder and the
 * SurfaceView that callers pass to the RTC engine as the render target. init rounds the corners of
 * the tile and the surface.
 */
package com.alnora.v5liveui.one2one.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.one2one.databinding.VideoPanelLayoutBinding

/** The student's own picture in the one-to-one class: name, camera/mic icons and the local render surface. */
class LocalVideoPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {
    /**
     * The binding is inflated and attached to this FrameLayout at construction.
     */
    private val binding = VideoPanelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun init() {
        binding.root.roundCorners(12.dp)
        binding.videoSurfaceView.roundCorners(12.dp)
    }

    fun setUser(user: UserModel) {
        binding.userNameTv.text = user.name
    }

    fun setMediaState(video: Boolean, audio: Boolean) {
        binding.cameraStatusIv.isSelected = video
        binding.micStatusIv.isSelected = audio
        // The placeholder shows only while video is off. For example, setMediaState(true, false)
        // selects the camera icon, clears the mic icon and hides the placeholder.
        binding.placeHolderIv.visibility = if (video) GONE else VISIBLE
    }

    fun getVideoView(): SurfaceView = binding.videoSurfaceView
}
