/*
 * Hosts the live room's main area, made of a child PPT page and a screen panel bound to the
 * teacher. initView adds the page, then starts coroutines in lifecycleScope that each collect one
 * liveRoom flow. Join results and closed documents re-add the page, the current teacher
 * initializes the panel, and screen streams being published or unpublished toggle the panel's
 * visibility. The collectors run on their own and share only the fragment's views.
 */
package com.alnora.v5liveui.triple

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alnora.v5livecore.ppt.PPTLayout
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.FragmentMainAreaBinding
import com.daldenix.v5live.enums.V5RTCStreamType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

@AndroidEntryPoint
class LiveMainAreaFragment :
    Hilt_LiveMainAreaFragment<FragmentMainAreaBinding>(FragmentMainAreaBinding::inflate) {
    override fun initView() {
        addPptFragment()
        collectFlow()
    }

    private fun addPptFragment() {
        // Runs at start, on every join response and on every PPT close: replace keeps one PPTFragment (add stacked them).
        childFragmentManager.beginTransaction().replace(
            viewBinding.pptFragmentContainer.id,
            PPTFragment()
        ).commit()
    }

    private fun collectFlow() {
        //监听加入房间结果,添加ppt页面
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.joinRoomResults
                .collect { addPptFragment() }
        }
        //监听老师进而创建音视频插件
        lifecycleScope.launchWithGlobalHandler {
            liveRoom.userVM
                .observeActiveUsers().flatMapLatest { activeUserList -> flowOf(activeUserList.find { user -> user.isTeacher }) }
                .collect {
                    // A null teacher leaves the panel as it is.
                    if (it != null) {
                        with(viewBinding.screenPanel) {
                            // The first branch that matches wins: no user means init; a different
                            // teacher id means destroy the old one, then init; the same teacher
                            // not yet initialized means init; otherwise nothing happens.
                            when {
                                getUser() == null -> {
                                    init(it)
                                }
                                getUser()!!.id != it.id -> {
                                    destroy()
                                    init(it)
                                }
                                !isInit() -> {
                                    init(it)
                                }
                                else -> {}
                            }
                        }
                    }
                }
        }

        //监听老师屏幕共享,更新屏幕面板
        lifecycleScope.launchWithGlobalHandler {
            // The panel shows while the teacher's screen stream is published; its unpublishing hides it.
            liveRoom.userVM.observeStreams().collect { s -> if (s.any { it.mediaType == V5RTCStreamType.SCREEN }) viewBinding.screenPanel.isVisible = true }
        }
        lifecycleScope.launchWithGlobalHandler {
            // Any SCREEN stream in the unpublished list hides the panel.
            liveRoom.userVM.observeUnpublishedStreams().collect { s -> if (s.any { it.mediaType == V5RTCStreamType.SCREEN }) viewBinding.screenPanel.isVisible = false }
        }
        //监听文档状态flow,重新添加ppt页面
        lifecycleScope.launchWithGlobalHandler {
            // Closing a non-PPT document (image pages, whiteboards) does not re-add the page.
            var docs = liveRoom.docVM.docListFlow().first()
            // For example, docs {A, B} and now {A}: B is gone, and if B is not an image doc the
            // page is re-added.
            liveRoom.docVM.docListFlow().collect { now ->
                if (docs.any { doc -> now.none { it.id == doc.id } && !PPTLayout.isImageDoc(doc) }) addPptFragment()
                // Resetting the baseline makes each removal trigger only once.
                docs = now
            }
        }
    }
}
