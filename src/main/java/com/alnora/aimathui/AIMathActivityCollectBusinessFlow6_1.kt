/*
 * Starts a video for each StartVideoModel. It resets the end-sent flag and last position, stores
 * the model, hides any image and the WebView, and shows loading unless hideMask is set. videoType
 * 3 always uses the local player and refreshes the countdown. Other types hide the countdown and
 * either subscribe vtUid over RTC or use the local player when isRTCStream is false.
 */
package com.alnora.aimathui

import android.view.View
import com.alnora.aimathui.model.StartVideoModel
import com.daldenix.v5live.V5RTCVideoCanvas
import kotlinx.coroutines.flow.FlowCollector

/**
 * 播放视频
 */
internal class AIMathActivityCollectBusinessFlow6_1(
    private val activity: AIMathActivity
) : FlowCollector<StartVideoModel> {
    override suspend fun emit(it: StartVideoModel) {
        onStartVideo(it)
    }

    suspend fun onStartVideo(model: StartVideoModel) {
        activity.apply {
            componentType = MathComponentType.VIDEO
            // Reset here so values left by the previous video do not carry over to this one.
            hasSendVideoEnd = false //重置视频结束发送状态
            lastVideoPosition = 0   //重置最后视频播放进度
            startVideoModel = model

            hideImage()
            // 未隐藏遮罩时显示加载布局，并隐藏WebView
            if (!hideMask) {
                updateLoadingLayout(true)
            }
            viewBinding.webViewContainer.visibility = View.INVISIBLE
            if (model.videoType == 3) {
                // 创建播放器
                createVideoPlayer()
                // 播放视频
                play(model)
                // 刷新倒计时
                model.apply {
                    // Both values are divided by 1000, e.g. 65000 and 120000 become 65 and 120.
                    updateCountDownTime(
                        currentTime / 1000,
                        duration / 1000
                    )
                }
            } else {
                // 隐藏倒计时
                viewBinding.countdownView.root.visibility = View.GONE
                if (isRTCStream) {
                    // RTC中订阅视频流
                    viewBinding.vtPlayerView.visibility = View.VISIBLE
                    viewBinding.playerView.visibility = View.GONE
                    rtcEngine?.setRemoteVideoView(vtUid, V5RTCVideoCanvas(viewBinding.vtPlayerView))
                    rtcEngine?.subscribe(vtUid)
                } else {
                    // 创建播放器
                    createVideoPlayer()
                    // 播放视频
                    play(model)
                }
            }
        }
    }
}
