/*
 * Wraps only the teachers of the active-user list, in their original order, in a single-value
 * flow.
 */
package com.alnora.v5liveui.triple

import com.alnora.v5livecore.model.UserModel
import kotlinx.coroutines.flow.flowOf

internal class TeacherListMapper {
    suspend operator fun invoke(activeUserList: List<UserModel>) =
        flowOf(activeUserList.filter { it.isTeacher })
}
