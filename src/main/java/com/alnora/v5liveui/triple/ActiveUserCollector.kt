/*
 * Shows one active user's video panel as the only child of the fragment's video container,
 * building it on first sight and caching it in the fragment's videoPanels map by user id. Null
 * emissions change nothing.
 */
package com.alnora.v5liveui.triple

import android.view.View
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.video.BaseVideoPanel
import com.alnora.v5liveui.triple.video.LiveLocalVideoPanel
import com.alnora.v5liveui.triple.video.LiveRemoteVideoPanel
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveUserCollector(
    private val fragment: LiveMainVideoFragment
) : FlowCollector<UserModel?> {

    override suspend fun emit(value: UserModel?) {
        addVideoPanel(value)
    }

    private fun addVideoPanel(model: UserModel?) {
        if (model == null) return
        // A user who already has a panel gets it shown again when another took its place, so
        // repeated emissions never rebuild it nor detach the panel shown.
        val existing = fragment.videoPanels[model.id]
        if (existing != null) {
            if (existing.parent != fragment.binding.videoContainer) {
                fragment.binding.videoContainer.removeAllViews()
                fragment.binding.videoContainer.addView(existing)
            }
            return
        }
        // The local panel is picked only when the emitted id equals the view model's current user
        // id; every other user gets a remote panel.
        val panel: BaseVideoPanel = if (fragment.viewModel.currentUser.id == model.id) {
            LiveLocalVideoPanel(fragment.requireActivity())
        } else {
            LiveRemoteVideoPanel(fragment.requireActivity())
        }
        panel.init(model)
        // Registered as a lifecycle observer, the panel receives the fragment's lifecycle events.
        fragment.lifecycle.addObserver(panel)
        fragment.binding.videoContainer.removeAllViews()
        fragment.binding.videoContainer.addView(panel)
        fragment.videoPanels[model.id] = panel
        // The unopened-video hint is hidden only here, when a new panel is built, not when a
        // cached one is re-shown.
        fragment.binding.videoUnopenedLayout.videoUnopenedHintTv.visibility = View.GONE
    }
}
