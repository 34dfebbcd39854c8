/*
 * Carries the user whose departure a leave broadcast reports.
 */
package com.alnora.v5livecore.model.ws.response

import com.alnora.v5livecore.model.UserModel

class LeaveUserBroadcast(
    val user: UserModel
)
