/*
 * Starts a video segment. It resets the end-sent flag and the position, stores the model, and
 * hides the image and question views. It then either shows the RTC view and subscribes to the vt
 * uid, or creates a player and plays the model.
 */
package com.alnora.aimathui.kongzi

import android.view.View

import com.alnora.aimathui.model.StartVideoModel
import com.daldenix.v5live.V5RTCVideoCanvas

import kotlinx.coroutines.flow.FlowCollector

/**
 * 开始视频收集器
 */
internal class StartVideoCollector(
    private val activity: AIKZActivity
) : FlowCollector<StartVideoModel> {

    override suspend fun emit(value: StartVideoModel) {
        activity.hasSendVideoEnd = false
        // 重置视频播放位置
        activity.lastVideoPosition = 0

        activity.startVideoModel = value
        // 隐藏图片
        activity.hideImage()
        // 隐藏题目WebView
        activity.viewBinding.webViewContainer.visibility = View.INVISIBLE

        // For an RTC stream, the other player and mask views are hidden, and the remote canvas is
        // bound before subscribing to the uid.
        if (activity.isRTCStream) {
            activity.viewBinding.vtPlayerView.visibility = View.VISIBLE
            activity.viewBinding.playerView.visibility = View.GONE
            activity.viewBinding.videoMaskIv.visibility = View.GONE
            activity.rtcEngine?.setRemoteVideoView(
                activity.vtUid,
                V5RTCVideoCanvas(activity.viewBinding.vtPlayerView)
            )
            activity.rtcEngine?.subscribe(activity.vtUid)
        } else {
            // Otherwise a player is created from the model before play is called with that same
            // model.
            activity.createVideoPlayer(value)
            activity.play(value)
        }
    }
}
