/*
 * A rounded card that shows a remote user's video, a placeholder image over it and the user's
 * name. The layout is inflated into the panel itself, and its SurfaceView is handed out for
 * rendering. init should be called once after construction to load the placeholder and round the
 * panel, image and surface to 12dp.
 */
package com.alnora.v5liveui.one2one.video

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import coil3.load
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.one2one.R
import com.alnora.v5liveui.one2one.databinding.VideoPanelLayoutBinding

class RemoteVideoPanel @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Inflated with attachToParent set, so the layout's views become direct children of this
     * FrameLayout.
     */
    private val binding: VideoPanelLayoutBinding =
        VideoPanelLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    fun init() {
        binding.placeHolderIv.load(data = R.drawable.placehoder_teacher)
        binding.placeHolderIv.roundCorners(12.dp)
        binding.placeHolderIv.background = ColorDrawable(
            ContextCompat.getColor(context, R.color.teacher_placeholder_bg)
        )
        binding.root.roundCorners(12.dp)
        binding.videoSurfaceView.roundCorners(12.dp)
    }

    fun setPlaceHolderVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden placeholder takes no layout space.
        binding.placeHolderIv.visibility = if (visible) VISIBLE else GONE
    }

    fun setUser(user: UserModel) {
        binding.userNameTv.text = user.name
    }

    fun getVideoView(): SurfaceView {
        return binding.videoSurfaceView
    }
}
