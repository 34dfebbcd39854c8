/*
 * Handles each open-mic event by clearing the response-waiting state, playing the di.mp3 asset as
 * a prompt sound and turning the recording icon into a looping Lottie animation that also works as
 * the close button. A tap on it passes the current user's id to closeMicCallback, if one is
 * registered, and then calls closeMic. Audio capture then starts with the activity's audio profile
 * and the audio stream is published. isMicOpen is set only after those calls, and the model's
 * fields are never read.
 */
package com.alnora.yjy

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.alnora.aimathui.MathCallbackHolder
import com.alnora.aimathui.model.OpenMicModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.model.V5MediaPlayerConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * 开启麦克风
 * @param activity
 */
internal class OpenMicCollector(
    private val activity: AIYjyActivity,
) : FlowCollector<OpenMicModel> {
    override suspend fun emit(value: OpenMicModel) {
        onOpenMic(value)
    }

    /**
     * 处理开启麦克风的逻辑。
     *
     * @param model 开启麦克风的模型
     */
    private suspend fun onOpenMic(model: OpenMicModel) {
        // 隐藏等待响应视图
        activity.viewBinding.responseWaitting.root.visibility = View.GONE

        // 取消响应等待动画
        activity.animator?.cancel()

        // 在 assets 中打开 "di.mp3" 音频
        val audioUri = activity.getAssetFileUri(activity, "di.mp3")
        // When the asset URI comes back null the prompt sound is skipped silently and the rest of
        // the setup still runs.
        audioUri?.let {
            activity.audioPlayer.open(it, V5MediaPlayerConfig())
        }

        // 初始化录音动画
        activity.viewBinding.micRecordingIv.apply {
            // 取消当前动画
            cancelAnimation()

            // 移除所有动画监听器
            removeAllAnimatorListeners()

            // 设置可点击
            isClickable = true

            // 设置开启麦克风动画
            setAnimation("yjy_lottie_open_mic.json")

            // 设置重复次数为无限循环
            repeatCount = LottieDrawable.INFINITE

            // 设置可见
            visibility = View.VISIBLE

            // 开始动画
            playAnimation()

            // 设置点击监听器
            setOnClickListener {
                // 记录关闭麦克风操作
                V5Logger.D(activity.tag(), "click to closeMic")

                // 调用回调函数，传递当前用户 id
                MathCallbackHolder.closeMicCallback?.invoke(activity.liveRoom.currentUser.id)

                // 关闭麦克风
                activity.closeMic()
            }
        }
        // 配置音频配置文件
        activity.rtcEngine?.setAudioProfile(activity.audioProfile)

        // 开始采集音频
        activity.rtcEngine?.startAudioCapture()

        // 发布音频流
        activity.rtcEngine?.publish(
            mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO
        )

        // 标记麦克风已打开
        activity.isMicOpen = true
    }
}
