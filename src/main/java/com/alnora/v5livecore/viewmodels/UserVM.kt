/*
 * Declares what a room's user view model offers: commands that refresh, page, move and remove
 * users and change permissions, and flows of users, streams and broadcast events for a UI to
 * collect. Every member except findCurrentUser has a default that does nothing or returns
 * emptyFlow(), which completes without emitting, so implementers override only what they support.
 */
package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.model.StreamInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.AddActiveUserResponse
import com.alnora.v5livecore.model.ws.response.EvictBroadcast
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.alnora.v5livecore.model.ws.response.RemoveActiveUserResponse
import com.alnora.v5livecore.model.ws.response.UpdateUserPermissionBroadcast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

interface UserVM {

    fun disconnect() {}

    /** Asks for the next page of the room's users. */
    fun loadMoreUsers() {}
    fun observeUnpublishedStreams(): Flow<List<StreamInfo>> = emptyFlow()
    fun updatePermissions(videoPermission: Boolean, audioPermission: Boolean) {

    }
    fun observeUser(): Flow<UserModel> = emptyFlow()
    fun observeStreams(): Flow<List<StreamInfo>> = emptyFlow()
    fun observeRemovedActiveUsers(): Flow<List<UserModel>> = emptyFlow()
    fun observeActiveUsers(): Flow<List<UserModel>> = emptyFlow()
    fun observePermissionUpdates(): Flow<UpdateUserPermissionBroadcast> = emptyFlow()
    fun observeAddedUsers(): Flow<AddActiveUserResponse> = emptyFlow()
    fun observeRemovedUsers(): Flow<RemoveActiveUserResponse> = emptyFlow()
    fun observeEvictions(): Flow<EvictBroadcast> = emptyFlow()
    fun refreshUsers() {
    }
    fun moveUser(userID: String, userRoomID: String) {

    }
    fun removeUserFromRoom(userID: String, userRoomID: String) {

    }
    fun observeUserList(): Flow<List<UserModel>> {
        return emptyFlow()
    }
    fun observeQueryResult(): Flow<QueryUserResponse> = emptyFlow()
    fun observeLocalUser(): Flow<UserModel> = emptyFlow()
    /**
     * Has no default, so each implementation must supply it; the nullable return type means
     * callers must handle the case where no user is returned.
     */
    fun findCurrentUser(): UserModel?

}
