/*
 * Handles the end-of-class signal: it quits the live room, destroys the video player and shows an
 * exit dialog built from the model. When the model names a next module, the dialog button shows
 * model.buttonText. A click on it stores a new InitRoomRequestModel from periodId and nextModuleId
 * on mathJoinRoomParams, then restarts the activity.
 */
package com.alnora.aimathui

import com.alnora.aimathui.model.InitRoomRequestModel
import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 退出房间
 */
internal class AIMathActivityCollectBusinessFlow2_1(
    private val activity: AIMathActivity,
    private val scope: CoroutineScope,
) : FlowCollector<SystemNotifyModel> {
    override suspend fun emit(it: SystemNotifyModel) {
        showExitDialog(it)
    }

    /**
     * 展示退出弹框
     * @param model SystemNotifyModel 弹框信息体
     */
    suspend fun showExitDialog(model: SystemNotifyModel) {
        activity.apply {
            // 退出房间并销毁视频播放器
            liveRoom.quitRoom()
            destroyVideoPlayer()
            // An empty nextModuleId gives an empty button title; any non-empty id gives buttonText
            // instead.
            val cancelTitle = if (model.nextModuleId.isEmpty()) {
                ""
            } else {
                model.buttonText
            }
            showSystemNotifyDialog(
                title = getString(R.string.already_end_class_tips),
                msg = model.subTitle,
                iconResId = R.drawable.ic_system_notify2,
                buttonTitle = cancelTitle,
                clickAction = {
                    model.apply {
                        V5Logger.debugTagged(
                            scope.tag(),
                            "SystemExitDialog restart",
                        )
                        // Set before restartActivity so the new request is already stored when the
                        // activity is restarted.
                        mathJoinRoomParams.initRoomRequestModel =
                            InitRoomRequestModel(periodId, nextModuleId)
                        restartActivity()
                    }
                }
            )
        }
    }
}
