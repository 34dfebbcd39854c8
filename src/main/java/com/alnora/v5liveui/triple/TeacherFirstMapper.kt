/*
 * Wraps the list's first teacher, or null when there is none, in a single-value flow.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.UserModel
import kotlinx.coroutines.flow.flowOf

internal class TeacherFirstMapper {
    suspend operator fun invoke(activeUserList: List<UserModel>) =
        flowOf(activeUserList.firstOrNull { it.isTeacher })
}
