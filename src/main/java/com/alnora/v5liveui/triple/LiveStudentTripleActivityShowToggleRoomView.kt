package com.alnora.v5liveui.triple

import com.alnora.v5live.baseui.R
import com.alnora.v5livecore.context.BackupType
import com.alnora.v5livecore.model.BackUpInfo
import kotlin.random.Random
import kotlinx.coroutines.delay

// Under two seconds the backup room is taken directly; otherwise a countdown hint is shown first
private suspend fun LiveStudentTripleActivity.showToggleRoomViewBody(backUpInfo: BackUpInfo){
    // A bound of at least 1 keeps nextInt from throwing when seconds is 0 (no delay then); 10 gives a delay from 0 to 9999 ms.
    val delayTime = Random.nextInt(maxOf(1, backUpInfo.seconds * 1000))
    if(delayTime < 2000) {
        delay(delayTime.toLong())
        doCallbackRoomInfo(backUpInfo)
    }else{
        // Sleeping the remainder keeps the countdown in whole seconds: 3250 ms waits 250 ms, then
        // counts 3.
        delay(delayTime.rem(1000).toLong())
        viewBinding.commonFloatHintView
            .init(
                getString(R.string.auto_quit_room),
                0,
                when(backUpInfo.actionType){
                    BackupType.BJY -> getString(R.string.toggle_bjy_tips)
                    BackupType.OCY -> getString(R.string.toggle_switch_tips)
                    // A null action type shows the same tip as BJY.
                    null -> getString(R.string.toggle_bjy_tips)
                },
                0,
                false,
                delayTime / 1000,
                null
            ) {
                doCallbackRoomInfo(backUpInfo)
            }
        viewBinding.commonFloatHintView.show()
    }
}
