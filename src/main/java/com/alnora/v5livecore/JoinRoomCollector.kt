/*
 * Handles a successful join-room HTTP result. It sets up log reporting, stores the result on the
 * room, and records the joining user with their audio and camera permissions. It then asks the
 * server manager to join. Progress 50 is emitted before the join request and 75 after it returns.
 * Join errors passed back by the server manager are either shown as a toast or reported through
 * the room.
 */
package com.alnora.v5livecore

import android.Manifest
import android.content.Context
import com.alnora.v5live.v5log.TLSLogReporter
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.showToast
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.PermissionUtils
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import kotlinx.coroutines.flow.FlowCollector

private class JoinRoomCollector(
    private val liveRoom: LiveRoomImpl,
    private val joinRoomParams: JoinRoomParams,
    private val context: Context,
) : FlowCollector<JoinRoomResult> {

    override suspend fun emit(value: JoinRoomResult) {
        // 更新log report level
        val androidLogLevel = value.androidLogLevel ?: if (value.appID == "v5-ai-math") 2 else 0
        V5Logger.debug(liveRoom.tag(), "androidLogLevel=$androidLogLevel")
        if (androidLogLevel != 0) {
            V5Logger.reportLogLevel = androidLogLevel
            TLSLogReporter.setup(
                value.appID,
                joinRoomParams.roomID,
                joinRoomParams.user.id,
                joinRoomParams.user.name
            )
        }

        liveRoom.progressFlow.emit(50)

        // 更新roomResult
        liveRoom.roomResult = value
        // roomResult is assigned just above, so the !! assertions here rely on nothing clearing it
        // before joinRoom is called.
        liveRoom.roomResult!!.apply {
            parentRoomID = joinRoomParams.parentRoomID
            // The user and its permission flags are set before joinRoom, so the server manager
            // receives the updated userModel.
            liveRoom.applyUser(joinRoomParams.user)
            liveRoom.userModel.apply {
                hasAudioPermission = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
                hasVideoPermission = PermissionUtils.isGranted(Manifest.permission.CAMERA)
            }

            liveRoom.serverManager.joinRoom(roomResult = liveRoom.roomResult!!, userModel = liveRoom.userModel, onError = { e ->
                showJoinError(context, liveRoom, e)
            })
        }
        liveRoom.progressFlow.emit(75)
    }

    companion object {
        /**
         * Used as the onError callback of joinRoom.
         */
        private fun showJoinError(
            context: Context,
            liveRoom: LiveRoomImpl,
            error: V5Error
        ) {
            when {
                // 错误码 8000 仅提示，不上报
                error.code == 8000 -> {
                    context.showToast(error.message)
                }

                else -> {
                    liveRoom.reportError(error)
                }
            }
        }
    }
}
