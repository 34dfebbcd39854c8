/*
 * Shows the teacher's video on the student screen. Active users are mapped through
 * TeacherFirstMapper and go to ActiveUserCollector. Removed active users are mapped through
 * TeacherListMapper and go to TeacherListCollector. Join-room events go to JoinRoomCollector. Each
 * collector receives this fragment.
 */
package com.alnora.v5liveui.triple

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alnora.v5live.baseui.BaseLiveFragment
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentMainVideoBinding
import com.alnora.v5liveui.triple.video.BaseVideoPanel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.flatMapLatest

/** The teacher's video on the student screen: a panel for the first active teacher, dropped when the teacher leaves. */
@AndroidEntryPoint
class LiveMainVideoFragment : Hilt_LiveMainVideoFragment<FragmentMainVideoBinding>(FragmentMainVideoBinding::inflate) {
    val videoPanels = mutableMapOf<String, BaseVideoPanel>()
    val binding get() = viewBinding

    override fun initView() {
        // This uses the fragment's own scope, not the view's. The collectors therefore keep
        // running after the view is destroyed, until the fragment itself is destroyed.
        lifecycleScope.launchWithGlobalHandler {
            // With flatMapLatest, a new user list cancels the mapping still running for the
            // previous list.
            liveRoom.userVM.observeActiveUsers().flatMapLatest { TeacherFirstMapper()(it) }.collect(ActiveUserCollector(this@LiveMainVideoFragment))
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.userVM.observeRemovedActiveUsers().flatMapLatest { TeacherListMapper()(it) }.collect(TeacherListCollector(this@LiveMainVideoFragment))
        }
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.chatVM.observeJoinRoom().collect(JoinRoomCollector(this@LiveMainVideoFragment))
        }
    }

    /** Shows the "video not opened" hint while no panel is left. */
    fun updateVideoLayout() {
        // Only whether the map is empty matters here. When a panel exists, the container's views
        // are left alone.
        val panel = videoPanels.values.lastOrNull()
        // With an empty map, the container is cleared and the hint shown. With one panel or more,
        // the hint is hidden.
        if (panel == null) viewBinding.videoContainer.removeAllViews()
        viewBinding.videoUnopenedLayout.videoUnopenedHintTv.isVisible = panel == null
    }
}
