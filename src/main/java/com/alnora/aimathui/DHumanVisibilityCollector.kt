/*
 * For each visibility flag, destroys any current video player, stores the flag on the activity,
 * toggles the texture view, and subscribes to or unsubscribes from dHumanUid's RTC stream.
 */
package com.alnora.aimathui

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

internal class DHumanVisibilityCollector(
    private val activity: AIMathActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.videoPlayer?.destroy()
        activity.showDHuman = value
        activity.viewBinding.textureView.visibility = if (value) View.VISIBLE else View.GONE
        // If dHumanUid is empty, the RTC call is skipped, but the flag and the view still change.
        if (activity.dHumanUid.isNotEmpty()) {
            if (value) {
                activity.rtcEngine?.subscribe(activity.dHumanUid)
            } else {
                activity.rtcEngine?.unSubscribe(activity.dHumanUid)
            }
        }
    }
}
