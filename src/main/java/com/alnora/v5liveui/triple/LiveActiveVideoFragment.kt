/*
 * Keeps one video panel for each non-teacher user on stage, inside videoListContainer. One
 * collector adds a panel for each active user who has none yet: a local panel for the current user
 * and a remote panel for everyone else. A second collector removes the panels of users who left.
 * Both run in the view's lifecycle scope, so they stop when the view does.
 */
package com.alnora.v5liveui.triple

import androidx.lifecycle.lifecycleScope
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentActiveVideoListBinding
import com.alnora.v5liveui.triple.video.BaseVideoPanel
import com.alnora.v5liveui.triple.video.LiveLocalVideoPanel
import com.alnora.v5liveui.triple.video.LiveRemoteVideoPanel
import dagger.hilt.android.AndroidEntryPoint

/** The students on stage: one video panel per active non-teacher user, dropped when the user leaves the stage. */
@AndroidEntryPoint
class LiveActiveVideoFragment : Hilt_LiveActiveVideoFragment<FragmentActiveVideoListBinding>(FragmentActiveVideoListBinding::inflate) {
    /**
     * The map is keyed by user id. An entry here stops a repeated active-user list from adding a
     * second panel for the same user.
     */
    val videoPanels = mutableMapOf<String, BaseVideoPanel>()

    override fun initView() {
        // A rebuilt view starts empty, so panels left over from an old view must not block new
        // ones.
        videoPanels.clear()
        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            liveRoom.userVM.observeActiveUsers().collect { users ->
                users.filter { !it.isTeacher && videoPanels[it.id] == null }.forEach { user ->
                    val panel = if (user.id == liveRoom.currentUser.id) LiveLocalVideoPanel(requireContext()) else LiveRemoteVideoPanel(requireContext())
                    viewBinding.videoListContainer.addView(panel)
                    // Registering the panel as an observer makes it follow the view's lifecycle.
                    viewLifecycleOwner.lifecycle.addObserver(panel)
                    panel.init(user)
                    videoPanels[user.id] = panel
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWithGlobalHandler {
            // A removed id that has no panel is ignored, because only panels that were actually
            // added get taken out.
            liveRoom.userVM.observeRemovedUsers().collect { removed ->
                removed.users.forEach { videoPanels.remove(it.id)?.let { p -> viewBinding.videoListContainer.removeView(p) } }
            }
        }
    }
}
