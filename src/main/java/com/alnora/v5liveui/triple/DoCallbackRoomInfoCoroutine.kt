/*
 * Ends a backup switch for the live room. For OCY it opens the backup URL in a browser, and for
 * BJY it reports the current room to the SDK's switch-room callback. After that it leaves the
 * room, detaches the room from the activity lifecycle and finishes the activity.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5baseui.utils.openUrlInBrowser
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.BackupType
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5livecore.model.RoomInfo
import kotlinx.coroutines.coroutineScope

suspend fun doCallbackRoomInfoCoroutine(
    backupInfo: BackUpInfo,
    liveActivity: LiveStudentTripleActivity
) = coroutineScope {
    backupInfo.actionType?.let { actionType ->
        when (actionType) {
            BackupType.OCY -> {
                backupInfo.url?.let {
                    liveActivity.openUrlInBrowser(it)
                }
            }
            BackupType.BJY -> {
                // The RoomInfo is built from the room being left, so the callback gets the old IDs
                // and user; nothing is reported if no callback is set.
                LiveSDK.onSwitchRoomCallback?.invoke(
                    RoomInfo(
                        liveActivity.liveRoom.roomInfo.userRoomID,
                        liveActivity.liveRoom.roomInfo.parentRoomID,
                        liveActivity.liveRoom.roomInfo.roomType,
                        liveActivity.liveRoom.currentUser
                    )
                )
            }
        }
    }
    // The teardown runs for every input, even a null actionType or URL. Removing the observer
    // before finish keeps the finishing lifecycle events away from the room that has already quit.
    liveActivity.liveRoom.quitRoom()
    liveActivity.lifecycle.removeObserver(liveActivity.liveRoom)
    liveActivity.finish()
}
