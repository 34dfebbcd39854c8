/*
 * Applies a successful join result to the room: it sets up log reporting, stores the result and
 * user, checks audio and camera permissions, then connects the server manager. Progress is emitted
 * as 50 before the state is stored and as 75 after connect returns. Connection errors go to
 * handleJoinError and status changes go to handleStatusUpdate.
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
import com.alnora.v5livecore.event.JoinRoomEvent
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import kotlinx.coroutines.flow.FlowCollector

internal class JoinRoomResultCollector(
    private val liveRoom: LiveRoomImpl,
    private val joinRoomParams: JoinRoomParams,
    private val context: Context
) : FlowCollector<JoinRoomResult> {
    override suspend fun emit(value: JoinRoomResult) {
        liveRoom.onJoinResult(value, joinRoomParams, context)
    }
}

private suspend fun LiveRoomImpl.onJoinResult(
    result: JoinRoomResult,
    joinRoomParams: JoinRoomParams,
    context: Context
) {
    // A level sent by the server wins; otherwise appID "v5-ai-math" gets 2 and any other app gets
    // 0, which leaves log reporting off.
    val androidLogLevel = result.androidLogLevel ?: if (result.appID == "v5-ai-math") 2 else 0
    V5Logger.debugTagged(tag(), "androidLogLevel=$androidLogLevel")
    if (androidLogLevel != 0) {
        V5Logger.setReportLogLevel(androidLogLevel)
        TLSLogReporter.report(result.appID, joinRoomParams.roomID, joinRoomParams.user.id, joinRoomParams.user.name)
    }
    progressFlow.emit(50)

    this.roomResult = result
    // parentRoomID is taken from the request rather than the server result, so it is copied onto
    // the stored result.
    this.roomResult!!.parentRoomID = joinRoomParams.parentRoomID
    this@onJoinResult.user = joinRoomParams.user
    // Permissions are set before connect so the userModel passed to it already carries them.
    userModel.hasAudioPermission = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
    userModel.hasVideoPermission = PermissionUtils.isGranted(Manifest.permission.CAMERA)
    this.serverManager.connect(this.roomResult!!, userModel, { handleJoinError(context, it) }, { handleStatusUpdate(it) })
    progressFlow.emit(75)
}

private fun LiveRoomImpl.handleJoinError(context: Context, error: V5Error) {
    if (error.code == 8000) {
        // Code 8000 is never reported; it only shows a toast, and only while the room is not yet
        // joined.
        if (!isAlreadyJoined) {
            context.showToast(error.message)
        }
    } else {
        reportError(error)
        JoinRoomEvent.report("ws", error)
    }
}
