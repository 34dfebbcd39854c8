/*
 * Collector that replaces the room's cached active users wholesale with each emitted list.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.model.UserModel
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveUserListCollector(private val liveRoom: LiveRoomImpl) :
    FlowCollector<List<UserModel>> {
    override suspend fun emit(value: List<UserModel>) {
        liveRoom.updateActiveUsers(value)
    }
}

/**
 * 更新缓存中全量在线用户信息
 */
private fun LiveRoomImpl.updateActiveUsers(list: List<UserModel>) {
    // An empty list empties the cache and flags that no users are active.
    hasActiveUsers = list.isNotEmpty()
    activeUsers.run {
        clear()
        addAll(list)
    }
}
