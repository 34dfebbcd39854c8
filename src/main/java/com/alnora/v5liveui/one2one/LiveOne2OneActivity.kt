/*
 * Runs the one-to-one class screen in two stages. onCreate adds a loading fragment that joins the
 * room. Once the join succeeds, onJoinRoomSuccess inflates the video panels, starts and publishes
 * the local camera, and loads the current document into the courseware view, following later
 * changes. It also binds the teacher's stream whenever an active teacher or assistant appears. The
 * collectors run in lifecycleScope and stop with the activity.
 */
package com.alnora.v5liveui.one2one

import android.os.Bundle
import android.view.ViewStub
import androidx.lifecycle.lifecycleScope
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.one2one.databinding.ActivityLiveOne2OneBinding
import com.alnora.v5liveui.one2one.databinding.One2oneVideoPanelLayoutBinding
import com.daldenix.v5live.V5RTCVideoCanvas
import dagger.hilt.android.AndroidEntryPoint

/**
 * The one-to-one class: its own loading (join), then the courseware WebView with the current
 * document and the two video panels (the student's own camera, the teacher's stream).
 */
@AndroidEntryPoint
class LiveOne2OneActivity : Hilt_LiveOne2OneActivity<ActivityLiveOne2OneBinding>(ActivityLiveOne2OneBinding::inflate) {
    /**
     * The panels are cached so the video ViewStub is inflated only once, because a stub cannot
     * inflate twice.
     */
    private var panels: One2oneVideoPanelLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.backBtn.setOnClickListener { onBackPressedEvent() }
        val p = liveRoomParams
        // The last lambda tells the fragment which errors this screen handles itself: errors with
        // code 3201 never reach the fragment's error panel.
        loadingFragment = One2OneLoadingFragment(
            liveRoom,
            JoinRoomParams(p.appID, p.roomID, p.roomName, p.roomType, p.user, p.token, roomLayoutType = p.roomLayoutType,
                parentRoomID = p.parentRoomID, enableUserVisibility = p.enableUserVisibility),
            loadingErrorCallback,
        ) { it.code == 3201 }.also { supportFragmentManager.beginTransaction().add(viewBinding.loadingContainer.id, it).commit() }
    }

    override fun onJoinRoomSuccess(joinRoomResult: JoinRoomResult) {
        val panels = panels ?: One2oneVideoPanelLayoutBinding.bind(findViewById<ViewStub>(R.id.video_frame_stub).inflate()).also { panels = it }
        panels.localVideoPanel.apply {
            init()
            setUser(liveRoom.currentUser)
            // The local view is set before capture starts and the stream is published. The panel
            // then shows the camera on and the mic off, which hides its placeholder.
            liveRoom.rtcEngine.setLocalVideoView(V5RTCVideoCanvas(getVideoView()))
            liveRoom.rtcEngine.startVideoCapture()
            liveRoom.rtcEngine.publish()
            setMediaState(video = true, audio = false)
        }
        panels.remoteVideoPanel.init()
        // The document that is already current loads right away, and the flow below loads it again
        // on each later change.
        liveRoom.docVM.currentDoc()?.let { viewBinding.cocosWebview.load(it) }
        lifecycleScope.launchWithGlobalHandler { liveRoom.docVM.currentDocFlow().collect { viewBinding.cocosWebview.load(it) } }
        lifecycleScope.launchWithGlobalHandler {
            // Each emission takes the first teacher or assistant in the list, and a list without
            // one leaves the remote panel as it is. The teacher's view is set before subscribing,
            // and only then is the placeholder hidden.
            liveRoom.userVM.observeActiveUsers().collect { users ->
                val teacher = users.firstOrNull { it.isTeacherOrAssistant } ?: return@collect
                panels.remoteVideoPanel.setUser(teacher)
                liveRoom.rtcEngine.setRemoteVideoView(teacher.id, V5RTCVideoCanvas(panels.remoteVideoPanel.getVideoView()))
                liveRoom.rtcEngine.subscribe(teacher.id)
                panels.remoteVideoPanel.setPlaceHolderVisible(false)
            }
        }
    }
}
