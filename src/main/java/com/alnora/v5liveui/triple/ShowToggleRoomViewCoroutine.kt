/*
 * Passes a backup-room switch to the activity's doCallbackRoomInfo after a random delay below
 * backupInfo.seconds. Below 2000 ms it makes the call as soon as the wait ends. Otherwise it waits
 * only the leftover milliseconds and shows a countdown hint whose callback makes the same call.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.context.BackupType
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5live.baseui.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlin.random.Random

/**
 * The bound is at least 1: Random.nextInt rejects a zero bound, so seconds = 0 means no delay.
 */
suspend fun showToggleRoomViewCoroutine(
    backupInfo: BackUpInfo,
    liveActivity: LiveStudentTripleActivity
) = coroutineScope {
    // 随机延迟：不足 2 秒直接回调，否则先显示倒计时提示
    val delayInt = Random.nextInt(maxOf(1, backupInfo.seconds * 1000))
    if (delayInt < 2000) {
        delay(delayInt.toLong())
        liveActivity.doCallbackRoomInfo(backupInfo)
    } else {
        // Only the sub-second part is waited here, and the whole seconds become the countdown; for
        // example, 4730 waits 730 ms and then counts down 4.
        delay((delayInt % 1000).toLong())
        liveActivity.viewBinding.commonFloatHintView.init(
            liveActivity.getString(R.string.auto_quit_room),
            tips = when (backupInfo.actionType) {
                BackupType.OCY -> {
                    liveActivity.getString(R.string.toggle_switch_tips)
                }
                BackupType.BJY -> {
                    liveActivity.getString(R.string.toggle_bjy_tips)
                }
                else -> {
                    liveActivity.getString(R.string.toggle_bjy_tips)
                }
            },
            showClose = false,
            seconds = (delayInt / 1000),
            callback = {
                liveActivity.doCallbackRoomInfo(backupInfo)
            }
        )
        liveActivity.viewBinding.commonFloatHintView.show()
    }
}
