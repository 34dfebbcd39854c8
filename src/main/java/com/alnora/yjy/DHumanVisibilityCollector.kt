/*
 * Shows or hides the digital-human interaction area for each emitted Boolean. The area's
 * visibility is kept in step with the front-camera preview in localTextureView and, when a
 * digital-human uid is known, with the subscription to that uid's stream. Any video player is
 * destroyed first, for both true and false.
 */
package com.alnora.yjy

import android.view.View
import com.daldenix.v5live.V5RTCVideoCanvas
import kotlinx.coroutines.flow.FlowCollector

/**
 * 切换数字人互动视图
 * @param activity
 */
internal class DHumanVisibilityCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        updateDHumanVisibility(value)
    }

    /**
     * 更新数字人可见性
     *
     * @param dHumanVisibility 数字人可见性
     */
    private suspend fun updateDHumanVisibility(dHumanVisibility: Boolean) {
        activity.videoPlayer?.destroy()
        activity.showDHuman = dHumanVisibility
        activity.viewBinding.interactiveCl.visibility =
            if (dHumanVisibility) View.VISIBLE else View.GONE
        if (dHumanVisibility) {
            activity.rtcEngine?.setLocalVideoView(
                V5RTCVideoCanvas(
                    activity.viewBinding.localTextureView
                )
            )
            activity.rtcEngine?.startVideoCapture(isFrontCamera = true)
        } else {
            // Hiding stops the camera that showing started.
            activity.rtcEngine?.stopVideoCapture()
        }
        // With an empty uid the subscription is left alone, and only the view and the camera
        // change.
        if (activity.dHumanUid.isNotEmpty()) {
            if (dHumanVisibility) {
                activity.rtcEngine?.subscribe(activity.dHumanUid)
            } else {
                activity.rtcEngine?.unSubscribe(activity.dHumanUid)
            }
        }
    }
}
