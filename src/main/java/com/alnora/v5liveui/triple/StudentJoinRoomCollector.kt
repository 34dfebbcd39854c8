/*
 * Updates the student's UI after a join-room response: it may show a wait screen, shows a tip
 * naming the class size, resets open dialogs and syncs the clicker entry and teacher window with
 * the room state.
 */
package com.alnora.v5liveui.triple

import androidx.core.view.isVisible

import com.alnora.v5baseui.utils.showTip
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse

import kotlinx.coroutines.flow.FlowCollector

internal class StudentJoinRoomCollector(private val activity: LiveStudentTripleActivity): FlowCollector<JoinRoomResponse> {
    override suspend fun emit(value: JoinRoomResponse) {
        onJoinRoomResponse(value)
    }

    private suspend fun onJoinRoomResponse(response: JoinRoomResponse) {
        // All three checks must pass: the class has not started, has not ended and has no history;
        // otherwise the wait view is not shown.
        if (!response.started
            && !activity.liveRoom.roomInfo.isClassEnd
            && !activity.liveRoom.roomInfo.hasClassHistory()
        ) {
            val roomInfo: JoinRoomResult = activity.liveRoom.roomInfo
            activity.showWaitView(
                false,
                roomInfo.waitBg,
                roomInfo.planStartClassTime
            )
        }
        // Only LARGE_CLASS gets the large-class tip; any other type gets the small-class tip.
        if (response.type == ClassType.LARGE_CLASS) {
            activity.viewBinding.mainContainer.showTip(
                activity.resources.getString(R.string.switch_to_large_class)
            )
        } else {
            activity.viewBinding.mainContainer.showTip(
                activity.resources.getString(R.string.switch_to_small_class)
            )
        }
        // Both dialogs are closed on every join, so nothing stays open from before the switch.
        activity.closeClickerDialog()
        activity.closeAnnouncementDialog()
        // The clicker entry is visible only while a question is current, for example when one is
        // still running after the rejoin.
        activity.viewBinding.menuLayout.clickerLl.isVisible = activity.liveRoom.questionVM.currentQuestion() != null
        // The teacher window is shown or hidden from the room's hiddenTeacherWindow flag.
        activity.teacherVideoViewStatus(activity.liveRoom.roomInfo.hiddenTeacherWindow)
    }
}
