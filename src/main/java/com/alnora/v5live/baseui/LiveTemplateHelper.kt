/*
 * Picks the activity to open from the room type and the user's role, then starts it with the join
 * parameters passed as an extra.
 */
package com.alnora.v5live.baseui

import android.content.Context
import android.content.Intent
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.model.http.request.LiveRoomParams

object LiveTemplateHelper {
    /**
     * Extra key under which the started activity receives the LiveRoomParams.
     */
    const val JOIN_ROOM_REQUEST = "joinRoomRequest"

    fun enter(
        context: Context,
        joinRoomParams: LiveRoomParams,
    ) {
        val clazz =
            when (joinRoomParams.roomType) {
                RoomType.ONE_TO_ONE ->
                    Class.forName("com.alnora.v5liveui.one2one.LiveOne2OneActivity")

                RoomType.TRIPLE_SCREEN, RoomType.DUAL_TEACHER -> {
                    // Triple-screen and dual-teacher rooms open a separate activity for students
                    // than for teachers and assistants.
                    if (!joinRoomParams.user.isTeacherOrAssistant) {
                        Class.forName("com.alnora.v5liveui.triple.LiveStudentTripleActivity")
                    } else {
                        Class.forName("com.alnora.v5liveui.triple.LiveTripleActivity")
                    }
                }

                else -> Class.forName("com.alnora.v5liveui.one2one.LiveOne2OneActivity")
            }

        context.startActivity(Intent(context, clazz).apply { putExtra(JOIN_ROOM_REQUEST, joinRoomParams) })
    }
}
