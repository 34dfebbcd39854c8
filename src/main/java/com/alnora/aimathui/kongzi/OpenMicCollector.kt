/*
 * Opens the microphone when an open-mic event arrives. It cancels any animator, plays a short
 * sound from the assets, starts a looping recording animation on the mic icon, and starts audio
 * capture and publishing through the RTC engine. Tapping the icon then reports the current user id
 * to the close-mic callback and closes the mic. The emitted model's fields are not read.
 */
package com.alnora.aimathui.kongzi

import android.view.View

import com.airbnb.lottie.LottieDrawable
import com.alnora.aimathui.MathCallbackHolder
import com.alnora.aimathui.model.OpenMicModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.model.V5MediaPlayerConfig

import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开麦克风收集器
 */
internal class OpenMicCollector(
    private val activity: AIKZActivity
) : FlowCollector<OpenMicModel> {

    /**
     * Runs on a tap of the recording icon. If a callback is set, it gets the current user's id
     * before the mic is closed.
     */
    private fun onCloseMicClick(mActivity: AIKZActivity, it: View) {
        V5Logger.D(mActivity.tag(), "click to closeMic")
        MathCallbackHolder.closeMicCallback?.invoke(mActivity.liveRoom.currentUser.id)
        mActivity.closeMic()
    }

    override suspend fun emit(value: OpenMicModel) {
        activity.animator?.cancel()
        // 播放打开麦克风音效
        val localAssetFilePath = activity.getAssetFileUri(activity, "di.mp3")
        // If the asset path can't be resolved, the sound is skipped and the rest of the steps
        // still run.
        localAssetFilePath?.let {
            activity.audioPlayer.open(it, V5MediaPlayerConfig())
        }
        activity.viewBinding.micRecordingIv.apply {
            val mActivity = activity
            // Stopping the old animation and removing its listeners first keeps earlier runs from
            // firing over this one.
            cancelAnimation()
            removeAllAnimatorListeners()
            isClickable = true
            setAnimation("kz_record2.zip")
            repeatCount = LottieDrawable.INFINITE
            visibility = View.VISIBLE
            playAnimation()
            setOnClickListener {
                onCloseMicClick(mActivity, it)
            }
        }
        // The audio profile is set before capture starts, and capture starts before the audio
        // stream is published.
        activity.rtcEngine?.setAudioProfile(activity.audioProfile)
        activity.rtcEngine?.startAudioCapture()
        activity.rtcEngine?.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        // The mic is marked as open only after publishing has been requested.
        activity.isMicOpen = true
    }
}
