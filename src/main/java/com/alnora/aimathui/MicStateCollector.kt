/*
 * Reacts to the mic state: both states hide the waiting indicator and cancel the animator. The
 * open state then plays a cue sound, starts a looping Lottie animation that closes the mic when
 * tapped, and starts RTC audio capture and publishing.
 */
package com.alnora.aimathui

import android.view.View

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.model.V5MediaPlayerConfig

import kotlinx.coroutines.flow.FlowCollector

internal class MicStateCollector(
    private val activity: AIMathActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.viewBinding.responseWaitting.root.visibility = View.GONE
        activity.animator?.cancel()
        if (value) {
            activity.audioPlayer.open("/assets/di.mp3", V5MediaPlayerConfig())
            activity.viewBinding.micRecordingIv.apply {
                isClickable = true
                setAnimation("lottie_open_mic.json")
                // A repeat count of -1 makes the animation loop until it is stopped.
                repeatCount = -1
                visibility = View.VISIBLE
                playAnimation()
                setOnClickListener {
                    V5Logger.instance.info(activity.tag(), "click to closeMic")
                    // Before closing locally, a tap passes the current user's id to
                    // closeMicCallback, if one is set.
                    MathCallbackHolder.closeMicCallback?.invoke(activity.liveRoom.currentUser.id)
                    activity.closeMic()
                }
            }
            // The audio profile is set before capture starts, and isMicOpen becomes true only
            // after audio is published.
            activity.rtcEngine?.setAudioProfile(activity.audioProfile)
            activity.rtcEngine?.startAudioCapture()
            activity.rtcEngine?.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
            activity.isMicOpen = true
        } else {
            activity.closeMic()
        }
    }
}
