/*
 * Moves the student to the next room after a random delay below nextRoomInfo.seconds. Short delays
 * switch without any notice, and longer ones show a countdown hint whose callback does the same
 * switch. The switch copies the next room's ID, parent ID and token into liveRoomParams, using
 * empty strings for nulls, and then restarts the activity.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.NextRoomInfo
import com.alnora.v5live.baseui.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * The bound is at least 1: Random.nextInt throws on a zero bound, so seconds = 0 means no delay.
 */
suspend fun showSwitchNextRoomViewCoroutine(
    nextRoomInfo: NextRoomInfo,
    liveActivity: LiveStudentTripleActivity
) = coroutineScope {
    // 随机延迟：不足 2 秒直接切换，否则先显示倒计时提示
    val delayInt = Random.nextInt(maxOf(1, nextRoomInfo.seconds * 1000))
    // With seconds = 5, a delayInt of 3450 waits 450 ms and then counts down 3 seconds, while a
    // delayInt of 1200 waits 1200 ms and switches.
    if (delayInt >= 2000) {
        delay((delayInt % 1000).toLong())
        liveActivity.viewBinding.commonFloatHintView.init(
            liveActivity.getString(R.string.auto_quit_room),
            tips = liveActivity.getString(R.string.toggle_switch_room_tips),
            showClose = false,
            seconds = (delayInt / 1000),
            callback = {
                liveActivity.liveRoomParams = liveActivity.liveRoomParams.copy(
                    roomID = nextRoomInfo.roomID ?: "", parentRoomID = nextRoomInfo.parentRoomID ?: "", token = nextRoomInfo.token ?: "")
                liveActivity.restartActivity()
            }
        )
        // show() follows init() so the hint appears with its text and countdown already set.
        liveActivity.viewBinding.commonFloatHintView.show()
    } else {
        delay(delayInt.toLong())
        liveActivity.liveRoomParams = liveActivity.liveRoomParams.copy(
            roomID = nextRoomInfo.roomID ?: "", parentRoomID = nextRoomInfo.parentRoomID ?: "", token = nextRoomInfo.token ?: "")
        liveActivity.restartActivity()
    }
}
