/*
 * Runs when the activity takes a backup room; every action type, null included, then falls through
 * to shutting down the room and the activity.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5baseui.utils.openUrlInBrowser
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.BackupType
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5livecore.model.RoomInfo

// Hands the backup room over to the host app or opens its url, then leaves the current room
private fun LiveStudentTripleActivity.doCallbackRoomInfoBody(backUpInfo: BackUpInfo){
    when (backUpInfo.actionType) {
        BackupType.BJY -> {
            // With no callback registered, the safe call skips reporting the room info.
            LiveSDK.onSwitchRoomCallback?.invoke(
                RoomInfo(
                    liveRoom.roomInfo.userRoomID,
                    liveRoom.roomInfo.parentRoomID,
                    liveRoom.roomInfo.roomType,
                    liveRoom.currentUser
                )
            )
        }

        BackupType.OCY -> {
            backUpInfo.url?.let { openUrlInBrowser(this, it) }
        }

        null -> {}
    }
    // Removing the observer after quitting keeps later lifecycle events from reaching the quit
    // room.
    liveRoom.quitRoom()
    lifecycle.removeObserver(liveRoom)
    finish()
}
