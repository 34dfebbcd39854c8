/*
 * Shows or hides the DHuman video view from each emitted flag and records the flag on the
 * activity. When a DHuman uid is known, it also subscribes to or unsubscribes from that uid's
 * remote stream.
 */
package com.alnora.aimathui.kongzi

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

/**
 * DHuman 开关收集器
 */
internal class DHumanToggleCollector(
    private val activity: AIKZActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.videoPlayer?.destroy()
        activity.viewBinding.dhumanTextureView.visibility = if (value) View.VISIBLE else View.GONE
        activity.showDHuman = value
        if (!value) {
            // Only hiding changes the group; showing leaves the group's visibility as it was.
            activity.viewBinding.dhumanGroup.visibility = View.GONE
        }
        // With an empty uid there is no stream to change, so only the views and the flag are
        // updated.
        if (activity.dHumanUid.isNotEmpty()) {
            if (value) {
                activity.rtcEngine?.subscribe(activity.dHumanUid)
            } else {
                activity.rtcEngine?.unSubscribe(activity.dHumanUid)
            }
        }
    }
}
