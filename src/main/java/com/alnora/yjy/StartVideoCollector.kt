/*
 * Starts a video explanation for each StartVideoModel. It resets the end-of-video tracking, stores
 * the model, and clears the image, camera, web view and digital-human view. Then it plays either
 * the remote stream of vtUid in the VT player view or a local player built from the model, chosen
 * by isRTCStream.
 */
package com.alnora.yjy

import android.view.View
import com.alnora.aimathui.model.StartVideoModel
import com.daldenix.v5live.V5RTCVideoCanvas
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开始播放视频讲解
 * @param activity
 */
internal class StartVideoCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<StartVideoModel> {

    override suspend fun emit(value: StartVideoModel) {
        onStartVideo(value)
    }

    /**
     * 处理开始视频事件
     *
     * @param model 视频数据模型
     */
    private suspend fun onStartVideo(model: StartVideoModel) {
        // 重置视频结束已发送标志和上次视频播放位置
        activity.hasSendVideoEnd = false
        // Both are reset before playback starts, so the end flag and position of the previous
        // video are not reused for this one.
        activity.lastVideoPosition = 0

        // 更新当前视频数据模型，并隐藏图片
        activity.startVideoModel = model
        activity.hideImage()

        // 停止摄像头捕捉
        activity.rtcEngine?.stopVideoCapture()

        // 隐藏网页视图容器和数字人视图
        activity.viewBinding.webViewContainer.visibility = View.INVISIBLE
        activity.viewBinding.interactiveCl.visibility = View.GONE

        if (activity.isRTCStream) {
            // 显示 VT 播放器视图，隐藏普通播放器视图
            activity.viewBinding.vtPlayerView.visibility = View.VISIBLE
            activity.viewBinding.playerView.visibility = View.GONE

            // 设置远程视频视图为 VT 播放器视图
            activity.rtcEngine?.setRemoteVideoView(
                activity.vtUid, V5RTCVideoCanvas(
                    activity.viewBinding.vtPlayerView
                )
            )

            // 订阅 VT 视频流
            activity.rtcEngine?.subscribe(
                activity.vtUid
            )
        } else {
            // The player is created from the model first, and play is then called with that same
            // model.
            activity.createVideoPlayer(model)
            activity.play(model)
        }
    }
}
