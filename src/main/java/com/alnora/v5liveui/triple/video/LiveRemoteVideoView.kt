package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.databinding.ViewLiveVideoBinding

/** A remote user's picture: the render view, the "video not opened" placeholder and the teacher's watermark logo. */
class LiveRemoteVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ViewLiveVideoBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(user: UserModel, watermark: String?) {
        binding.videoUnopenedLayout.videoUnopenedHintTv.text = user.name
        // The watermark logo shows on a teacher's picture when the room has one.
        binding.videoLogoIv.isVisible = user.isTeacher && !watermark.isNullOrEmpty()
        showPlaceHolder()
    }

    fun getVideoView(): View = binding.videoTextureView

    fun showPlaceHolder() {
        binding.videoUnopenedLayout.root.isVisible = true
    }

    fun hidePlaceHolder() {
        binding.videoUnopenedLayout.root.isVisible = false
    }
}
