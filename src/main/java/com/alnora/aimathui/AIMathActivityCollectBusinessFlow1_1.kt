/*
 * Reacts to system notifications by destroying the video player and closing the mic, then showing
 * a notify dialog through the activity. The title falls back to a string resource when the model's
 * title is empty. The button text stays empty unless the model asks for the continue button. A
 * click, wrapped by throttleWithArgInvoke, logs and sends a CLASS_ROOM initReady message through
 * the view model.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.InitReadyModel
import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.aimathui.utils.throttleWithArgInvoke
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 系统消息
 */
internal class AIMathActivityCollectBusinessFlow1_1(
    private val activity: AIMathActivity,
    private val scope: CoroutineScope
) : FlowCollector<SystemNotifyModel> {
    override suspend fun emit(it: SystemNotifyModel) {
        showSystemNotify(it)
    }

    /**
     * 展示通知弹框
     * @param model SystemNotifyModel 通知提示信息体
     */
    suspend fun showSystemNotify(model: SystemNotifyModel) {
        activity.apply {
            // 系统通知，销毁视频播放器并关闭麦克风
            destroyVideoPlayer()
            closeMic()
            // ifEmpty replaces only an empty title; a title made of spaces is kept as it is.
            val title = model.title.ifEmpty {
                getString(R.string.system_notify)
            }

            // Comparing with true makes both null and false give an empty button title.
            val buttonTitle = if (model.showContinueStudyButton == true) {
                getString(R.string.continue_study)
            } else {
                ""
            }
            showAudioLossDialog = false
            showSystemNotifyDialog(
                title = title,
                msg = model.msg,
                iconResId = R.drawable.ic_system_notify,
                buttonTitle = buttonTitle,
                clickAction = throttleWithArgInvoke {
                    V5Logger.debugTagged(
                        scope.tag(),
                        "SystemNotifyDialog continue study",
                    )
                    // InitReadyModel(1) is the payload sent for the continue-study click.
                    viewModel.sendJsonMessage(
                        FEModule.CLASS_ROOM,
                        "CLASS_ROOM.initReady",
                        InitReadyModel(1)
                    )
                }
            )
        }
    }
}
