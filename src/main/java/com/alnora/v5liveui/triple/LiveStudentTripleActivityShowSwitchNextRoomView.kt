package com.alnora.v5liveui.triple

import com.alnora.v5live.baseui.R
import com.alnora.v5livecore.model.NextRoomInfo
import kotlin.random.Random
import kotlinx.coroutines.delay

// Under two seconds the room is switched directly; otherwise a countdown hint is shown first
private suspend fun LiveStudentTripleActivity.showSwitchNextRoomViewBody(nextRoomInfo: NextRoomInfo){
    // A bound of at least 1 keeps nextInt from throwing when seconds is 0 (no delay then); the delay is uniform in [0, seconds*1000) ms.
    val delayTime = Random.nextInt(maxOf(1, nextRoomInfo.seconds * 1000))
    if(delayTime < 2000) {
        delay(delayTime.toLong())
        liveRoomParams.roomID = nextRoomInfo.roomID ?: ""
        liveRoomParams.parentRoomID = nextRoomInfo.parentRoomID ?: ""
        liveRoomParams.token = nextRoomInfo.token ?: ""
        restartActivity()
    }else{
        // Waiting the sub-second remainder first lets the countdown run in whole seconds: 4700 ms
        // waits 700 ms, then counts from 4.
        delay(delayTime.rem(1000).toLong())
        viewBinding.commonFloatHintView
            .init(
                getString(R.string.auto_quit_room),
                0,
                getString(R.string.toggle_switch_room_tips),
                0,
                false,
                delayTime / 1000,
                null
            ) {
                restartActivity()
            }
        viewBinding.commonFloatHintView.show()
    }
}
