/*
 * Keeps an in-memory list of the room's active users during playback and republishes it to
 * observers. init() starts collectors on three server flows (add, remove and leave) and on the
 * room state's user list. Each server response's users are routed into updateActiveUsers. That
 * method edits the cache, sets the active and self flags, and emits both the removed users and a
 * fresh snapshot on replaying shared flows. Most UserVM members here defer to the interface's own
 * default bodies.
 */
package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.model.StreamInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.response.AddActiveUserResponse
import com.alnora.v5livecore.model.ws.response.EvictBroadcast
import com.alnora.v5livecore.model.ws.response.LeaveUserBroadcast
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.alnora.v5livecore.model.ws.response.RemoveActiveUserResponse
import com.alnora.v5livecore.model.ws.response.UpdateUserPermissionBroadcast
import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.playback.server.LocalRPCResponse
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.UserVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex

class UserViewModel(playBackContext: PlaybackContext) : BaseViewModel(playBackContext), UserVM {

    /**
     * createFlow is not called until the first access, which happens in init().
     */
    private val leaveUserFlow by lazy { createLeaveUserFlow(playBackContext) }

    private val addActiveUserFlow by lazy { createAddActiveUserFlow(playBackContext) }

    private val removeActiveUserFlow by lazy { createRemoveActiveUserFlow(playBackContext) }
    /**
     * Duplicates are judged by UserModel equality through contains and remove, so a user already
     * in the list is never added twice.
     */
    private val activeUsersCache = mutableListOf<UserModel>()
    private val mutex = Mutex()
    private val activeUserListFlow by lazy(::createActiveUserListFlow)
    private val removedActiveUserListFlow by lazy(::createRemovedActiveUserListFlow)

    private fun createAddActiveUserFlow(playBackContext: PlaybackContext): MutableSharedFlow<LocalRPCResponse<AddActiveUserResponse>> {
        return playBackContext.server.createFlow("addActiveUser", AddActiveUserFlowHandler())
    }

    private fun createLeaveUserFlow(playBackContext: PlaybackContext): MutableSharedFlow<LocalRPCResponse<LeaveUserBroadcast>> {
        return playBackContext.server.createFlow("leaveUser", LeaveUserFlowHandler())

    }

    private fun createRemovedActiveUserListFlow(): MutableSharedFlow<List<UserModel>> {
        // replay = 1 lets a collector that subscribes late receive the most recent removed list at
        // once.
        return MutableSharedFlow(replay = 1)
    }

    private fun createRemoveActiveUserFlow(playBackContext: PlaybackContext): MutableSharedFlow<LocalRPCResponse<RemoveActiveUserResponse>> {
        return playBackContext.server.createFlow("removeActiveUser", RemoveActiveUserFlowHandler())

    }

    private fun createActiveUserListFlow(): MutableSharedFlow<List<UserModel>> {
        return MutableSharedFlow(replay = 1)
    }

    /**
     * Emits from a coroutine so callers need not suspend.
     */
    fun emitRemovedActiveUserList(removedList: List<UserModel>) {
        scope.launchWithGlobalHandler {
            removedActiveUserListFlow.emit(removedList)
        }
    }



    /**
     * Adds only users who are not already cached and whose status is 0. For example, addUsers
     * [A(status 0), B(status 1)] with A not cached adds only A, marked active, and ignores B. On
     * removal, leave = true keeps the active flags, while any other removal clears them. A
     * snapshot is emitted on every call, even when nothing changed.
     */
    fun updateActiveUsers(addUsers: List<UserModel>? = null , removeUsers: List<UserModel>? = null , leave: Boolean = false) {
        addUsers?.forEach {user ->
            if (!activeUsersCache.contains(user) && user.status == 0) {
                // self is true only when the added user's id matches the room's current user,
                // which is then also marked active.
                user.self = if (roomState().currentUser.id == user.id) {
                    roomState().currentUser.active = true
                    true
                } else false

                user.active = true
                activeUsersCache.add(user)
            }
        }

        removeUsers?.forEach {user ->
            activeUsersCache.remove(user)
            // Users who merely left keep their active flag
            if (!leave) {
                // The room's own currentUser object is updated separately, since it may not be the
                // same instance as the removed user.
                if (roomState().currentUser.id == user.id) {
                    roomState().currentUser.active = false
                }
                user.active = false
            }
        }
        // This fires whenever a list was passed, even an empty one or one naming users who were
        // never cached.
        if (removeUsers != null) {
            emitRemovedActiveUserList(removeUsers)
        }
        emitActivityUserList()
    }

    fun emitActivityUserList() {
        // The list is copied before launching, so the coroutine emits the cache as it was at this
        // call and not any later edits.
        val snapshot = activeUsersCache.toList()
        scope.launchWithGlobalHandler {
            activeUserListFlow.emit(snapshot)
        }
    }

    override fun observeActiveUsers(): Flow<List<UserModel>> {
        return activeUserListFlow
    }

    override fun observeRemovedUsers(): Flow<RemoveActiveUserResponse> {
        // Defers to the default implementation declared on UserVM rather than to BaseViewModel.
        return super<UserVM>.observeRemovedUsers()
    }

    override fun observeAddedUsers(): Flow<AddActiveUserResponse> {
        return super<UserVM>.observeAddedUsers()
    }

    override fun observeRemovedActiveUsers(): Flow<List<UserModel>> {
        return super<UserVM>.observeRemovedActiveUsers()
    }


    override fun observeLocalUser(): Flow<UserModel> {
        return super<UserVM>.observeLocalUser()
    }

    override fun observeUserList(): Flow<List<UserModel>> {
        val flow = removedActiveUserListFlow
        return flow
    }


    override fun findCurrentUser(): UserModel? {
        return null
    }

    override fun observeStreams(): Flow<List<StreamInfo>> {
        return super<UserVM>.observeStreams()
    }

    override fun refreshUsers() {
        super<UserVM>.refreshUsers()
    }

    override fun observeQueryResult(): Flow<QueryUserResponse> {
        return super<UserVM>.observeQueryResult()
    }

    override fun updatePermissions(hasAudioPermission: Boolean, hasVideoPermission: Boolean) {
        super<UserVM>.updatePermissions(hasAudioPermission, hasVideoPermission)
    }

    override fun observePermissionUpdates(): Flow<UpdateUserPermissionBroadcast> {
        return super<UserVM>.observePermissionUpdates()
    }

    override fun observeUser(): Flow<UserModel> {
        return super<UserVM>.observeUser()
    }

    override fun moveUser(roomId: String, userId: String) {
        super<UserVM>.moveUser(roomId, userId)
    }

    override fun removeUserFromRoom(roomId: String, userId: String) {
        super<UserVM>.removeUserFromRoom(roomId, userId)
    }

    override fun observeUnpublishedStreams(): Flow<List<StreamInfo>> {
        return super<UserVM>.observeUnpublishedStreams()
    }

    override fun observeEvictions(): Flow<EvictBroadcast> {
        return super<UserVM>.observeEvictions()
    }

    override fun disconnect() {
        super<UserVM>.disconnect()
    }
    /**
     * The cache stays empty until this runs. Each source is collected in its own coroutine, so one
     * suspended flow does not stall the others.
     */
    override fun init() {
        scope.launchWithGlobalHandler {
            // A null broadcast becomes an empty removal list, which still emits an empty removed
            // list and a snapshot.
            leaveUserFlow
                .map { it.data }
                .collect { broadcast ->
                    updateActiveUsers(removeUsers = listOfNotNull(broadcast?.user), leave = true)
                }
        }
        scope.launchWithGlobalHandler {
            // A null response passes null users, so only a snapshot is emitted.
            addActiveUserFlow
                .map { it.data }
                .collect { response ->
                    updateActiveUsers(addUsers = response?.users)
                }
        }
        scope.launchWithGlobalHandler {
            // A null response means no removed list is emitted, only the snapshot.
            removeActiveUserFlow
                .map { it.data }
                .collect { response ->
                    updateActiveUsers(removeUsers = response?.users)
                }
        }
        scope.launchWithGlobalHandler {
            // Room-state user lists are handed to RoomUsersCollector together with this view
            // model.
            roomState().observeUsers().collect(RoomUsersCollector(this@UserViewModel))
        }
    }
}
