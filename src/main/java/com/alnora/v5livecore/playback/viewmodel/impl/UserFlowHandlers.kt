package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.AddActiveUserResponse
import com.alnora.v5livecore.model.ws.response.LeaveUserBroadcast
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.RemoveActiveUserResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector

/** The replayed "addActiveUser" broadcasts. */
class AddActiveUserFlowHandler : TypeToken<RPCResponse<AddActiveUserResponse>>()

/** The replayed "leaveUser" broadcasts. */
class LeaveUserFlowHandler : TypeToken<RPCResponse<LeaveUserBroadcast>>()

/** The replayed "removeActiveUser" broadcasts. */
class RemoveActiveUserFlowHandler : TypeToken<RPCResponse<RemoveActiveUserResponse>>()

/** The recorded room's active users (its "queryActiveUsers" replies) become the active list. */
class RoomUsersCollector(private val vm: UserViewModel) : FlowCollector<List<UserModel>> {
    override suspend fun emit(value: List<UserModel>) = vm.updateActiveUsers(addUsers = value)
}
