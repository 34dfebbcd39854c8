/*
 * Keeps a room's user lists in step with server broadcasts and query replies, and publishes them
 * as flows for the UI. Broadcast flows registered by event name feed collectors started in
 * onStartup. Those collectors pass users into handleActiveUsers, which runs under a mutex, and
 * handleAllUsers, which does not. Both methods mutate activeUsersCache and allUserCache, and then
 * emitUserList merges the two caches, sorts them and publishes the result. Nothing is collected
 * until onStartup runs, and paging through everyone relies on lastID carried from one queryUsers
 * reply to the next loadMoreUsers call.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.StreamInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.ws.request.AddActiveUserRequest
import com.alnora.v5livecore.model.ws.request.QueryUsersRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.request.UpdateUserPermissionRequest
import com.alnora.v5livecore.model.ws.response.AddActiveUserResponse
import com.alnora.v5livecore.model.ws.response.EvictBroadcast
import com.alnora.v5livecore.model.ws.response.JoinUserBroadcast
import com.alnora.v5livecore.model.ws.response.LeaveUserBroadcast
import com.alnora.v5livecore.model.ws.response.PublishStreamResponse
import com.alnora.v5livecore.model.ws.response.QueryUserResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.RemoveActiveUserResponse
import com.alnora.v5livecore.model.ws.response.Reward
import com.alnora.v5livecore.model.ws.response.UpdateUserPermissionBroadcast
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.UserVM

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Work runs in the inherited coroutineScope; the caches are only read or written on this object
 * and are not shared elsewhere.
 */
class UserViewModel(val context: LiveContext) : BaseViewModel(), UserVM {
    /**
     * Each broadcast flow is created by lazy, so registerBroadcastFlow runs once, on first access,
     * from either an onStartup collector or an observe method; the TypeToken keeps the generic
     * reply type for Gson.
     */
    private val joinUserFlow: MutableSharedFlow<RPCResponse<JoinUserBroadcast>> by lazy {
        context.server().registerBroadcastFlow("joinUser", object : TypeToken<RPCResponse<JoinUserBroadcast>>() {})
    }
    private val teacherJoinConflictFlow: MutableSharedFlow<RPCResponse<JoinUserBroadcast>> by lazy {
        context.server().registerBroadcastFlow("teacherJoinConflict", object : TypeToken<RPCResponse<JoinUserBroadcast>>() {})
    }
    private val leaveUserFlow: MutableSharedFlow<RPCResponse<LeaveUserBroadcast>> by lazy {
        context.server().registerBroadcastFlow("leaveUser", object : TypeToken<RPCResponse<LeaveUserBroadcast>>() {})
    }
    private val addActiveUserFlow: MutableSharedFlow<RPCResponse<AddActiveUserResponse>> by lazy {
        context.server().registerBroadcastFlow("addActiveUser", object : TypeToken<RPCResponse<AddActiveUserResponse>>() {})
    }
    private val removeActiveUserFlow: MutableSharedFlow<RPCResponse<RemoveActiveUserResponse>> by lazy {
        context.server().registerBroadcastFlow("removeActiveUser", object : TypeToken<RPCResponse<RemoveActiveUserResponse>>() {})
    }
    private val updateUserPermissionFlow: MutableSharedFlow<RPCResponse<UpdateUserPermissionBroadcast>> by lazy {
        context.server().registerBroadcastFlow(
            "updateUserPermission",
            object : TypeToken<RPCResponse<UpdateUserPermissionBroadcast>>() {}
        )
    }
    private val kickOutUserFlow: MutableSharedFlow<RPCResponse<EvictBroadcast>> by lazy {
        context.server().registerBroadcastFlow("evict", object : TypeToken<RPCResponse<EvictBroadcast>>() {})
    }
    private val queryUsersFlow: MutableSharedFlow<RPCResponse<QueryUserResponse>> by lazy {
        // A plain flow, not a registered custom-data one: only the query replies feed it.
        MutableSharedFlow(replay = 1)
    }
    /**
     * replay = 1 makes a late collector, such as one from observeQueryResult, still receive the
     * most recent queryActiveUsers reply.
     */
    private val queryActiveUsersFlow: MutableSharedFlow<RPCResponse<QueryUserResponse>> by lazy {
        MutableSharedFlow(replay = 1)
    }
    private val userPublishStreamFlow: MutableSharedFlow<RPCResponse<PublishStreamResponse>> by lazy {
        context.server().registerBroadcastFlow(
            "publishStream",
            object : TypeToken<RPCResponse<PublishStreamResponse>>() {}
        )
    }

    /**
     * Built by the business data broker under "rewards"; each emission is a whole reward list, not
     * a single change.
     */
    private val userRewardHistoryFlow: MutableSharedFlow<List<Reward>> by lazy {
        context.businessDataBroker.createBusinessDataFlow(
            "rewards",
            object : TypeToken<List<Reward>>() {}
        )
    }

    init {
        // Runs at construction, so both registrations happen before onStartup starts any
        // collector.
        context.server().acceptFromAnyRoom("evict")
        context.businessDataBroker.registerParams("reward")
    }

    /**
     * Users currently active; each add or remove happens inside handleActiveUsers under mutex,
     * while emitUserList and isActiveUser read it without the lock.
     */
    private val activeUsersCache: MutableList<UserModel> = arrayListOf()
    /**
     * A var because handleAllUsers replaces it with a de-duplicated copy on every call.
     */
    private var allUserCache: MutableList<UserModel> = arrayListOf()
    /**
     * Paging cursor, replaced by each queryUsers reply and sent with the next loadMoreUsers
     * request.
     */
    private var lastID = ""
    private val pageSize = 20
    private val mutex = Mutex()
    /**
     * Last teacher seen whose roomID equals context.roomID; cleared when that teacher is removed
     * through handleAllUsers.
     */
    private var teacherUserModel: UserModel? = null
    /**
     * StateFlows starting empty, so a new collector gets the current list at once, and an update
     * equal to the current value is not re-emitted.
     */
    private val usersListFlow: MutableStateFlow<List<UserModel>> by lazy {
        MutableStateFlow(
            emptyList()
        )
    }
    private val activeUserListFlow: MutableStateFlow<List<UserModel>> by lazy {
        MutableStateFlow(
            emptyList()
        )
    }
    /**
     * No replay or buffer: with no subscriber an emission is dropped, and otherwise emit suspends
     * until every subscriber has it.
     */
    private val removedActiveUserListFlow: MutableSharedFlow<List<UserModel>> by lazy {
        MutableSharedFlow()
    }
    private val mediaStreamPublishFlow: MutableSharedFlow<List<StreamInfo>> by lazy {
        MutableSharedFlow()
    }

    private val mediaStreamUnPublishFlow: MutableSharedFlow<List<StreamInfo>> by lazy {
        MutableSharedFlow()
    }


    /**
     * Must be called once before the lists mean anything; each launchWithGlobalHandler block is an
     * independent long-lived collector.
     */
    override fun onStartup() {
        coroutineScope.launchWithGlobalHandler {
            // A joining user goes into allUserCache only and becomes active later through an
            // addActiveUser broadcast or a query reply.
            joinUserFlow.map { it.data.user }.collect { user ->
                handleAllUsers(addUsers = mutableListOf(user))
            }
        }
        coroutineScope.launchWithGlobalHandler {
            leaveUserFlow.map { it.data.user }.collect { user ->
                mutex.withLock {
                    // isLeave = true stops the departing user being moved back into allUserCache,
                    // and the next line then drops any entry there.
                    handleActiveUsers(removeUsers = mutableListOf(user), isLeave = true)
                }
                handleAllUsers(removeUsers = mutableListOf(user))
            }
        }
        coroutineScope.launchWithGlobalHandler {
            addActiveUserFlow.map { it.data }.collect { response ->
                mutex.withLock {
                    handleActiveUsers(addUsers = response.users)
                }
            }
        }
        coroutineScope.launchWithGlobalHandler {
            removeActiveUserFlow.map { it.data }.collect { response ->
                mutex.withLock {
                    handleActiveUsers(removeUsers = response.users)
                }
            }
        }
        coroutineScope.launchWithGlobalHandler {
            // Both lists are republished from the current caches; self flags are not recomputed
            // here.
            context.currentUserChanges.collect {
                emitActiveUserList()
                emitUserList()
            }
        }
        coroutineScope.launchWithGlobalHandler {
            queryActiveUsersFlow.map { it.data }.collect { response ->
                mutex.withLock {
                    handleActiveUsers(addUsers = response.users)
                }
            }
        }
        coroutineScope.launchWithGlobalHandler {
            queryUsersFlow.map { it.data }.collect { response ->
                lastID = response.lastID
                handleAllUsers(addUsers = response.users)
            }
        }
        coroutineScope.launchWithGlobalHandler {
            context.roomStateChanges.collect {
                // Every room state change re-queries active users; the reply arrives through
                // queryActiveUsersFlow and the collector above.
                refreshUsers()
            }
        }
        coroutineScope.launchWithGlobalHandler {
            userPublishStreamFlow.collect { response ->
                launch {
                    mediaStreamPublishFlow.emit(response.data.streams)
                }
            }
        }
        coroutineScope.launchWithGlobalHandler {
            // The user's rewards (its totals) go with its chat messages; the user list is republished.
            userRewardHistoryFlow.collect {
                // The reward list is applied to the local user model, and the user list is then
                // republished.
                context.currentUser.updateRewards(it)
                emitUserList()
            }
        }
    }

    override fun observeLocalUser(): Flow<UserModel> {
        // Each call maps the joinUser broadcast flow afresh, emitting the user carried by each
        // broadcast.
        return joinUserFlow.map { it.data.user }
    }

    override fun observeAddedUsers(): Flow<AddActiveUserResponse> {
        return addActiveUserFlow.map { it.data }
    }

    override fun observeRemovedUsers(): Flow<RemoveActiveUserResponse> {
        return removeActiveUserFlow.map { it.data }
    }

    override fun observeUser(): Flow<UserModel> {
        // Emits the user carried by each leaveUser broadcast.
        return leaveUserFlow.map { it.data.user }
    }

    override fun observePermissionUpdates(): Flow<UpdateUserPermissionBroadcast> {
        return updateUserPermissionFlow.map { it.data }
    }

    override fun observeEvictions(): Flow<EvictBroadcast> {
        return kickOutUserFlow.map { it.data }
    }

    override fun observeStreams(): Flow<List<StreamInfo>> {
        return mediaStreamPublishFlow
    }

    override fun observeUnpublishedStreams(): Flow<List<StreamInfo>> {
        return mediaStreamUnPublishFlow
    }

    override fun observeUserList(): Flow<List<UserModel>> {
        return usersListFlow
    }

    override fun observeActiveUsers(): Flow<List<UserModel>> {
        return activeUserListFlow
    }

    override fun observeQueryResult(): Flow<QueryUserResponse> {
        return queryActiveUsersFlow.map { it.data }
    }

    override fun observeRemovedActiveUsers(): Flow<List<UserModel>> {
        return removedActiveUserListFlow
    }

    /**
     * Returns teacherUserModel, which may be null until a matching teacher has been seen.
     */
    override fun findCurrentUser(): UserModel? {
        return teacherUserModel
    }

    override fun removeUserFromRoom(userID: String, userRoomID: String) {
        // Sent without a role check, unlike moveUser; the request body reuses
        // AddActiveUserRequest.
        context.server().send(
            RPCRequest(
                "removeActiveUser",
                AddActiveUserRequest(userID, userRoomID)
            )
        )
    }

    override fun moveUser(userID: String, userRoomID: String) {
        // Only a teacher or assistant sends the request; otherwise the call does nothing.
        if (context.currentUser.isTeacherOrAssistant) {
            context.server().send(
                RPCRequest(
                    "addActiveUser",
                    AddActiveUserRequest(userID, userRoomID),
                )
            )
        }
    }

    override fun updatePermissions(videoPermission: Boolean, audioPermission: Boolean) {
        val userModel = context.currentUser
        // Teachers and assistants never send this update; for others it goes out only when a flag
        // differs, e.g. video true/audio false against a model holding true/true sends once and
        // updates the local model first.
        if (!userModel.isTeacherOrAssistant) {
            if (userModel.hasVideoPermission != videoPermission || userModel.hasAudioPermission != audioPermission) {
                userModel.hasVideoPermission = videoPermission
                userModel.hasAudioPermission = audioPermission
                context.server().send(
                    RPCRequest(
                        "updateUserPermission",
                        UpdateUserPermissionRequest(videoPermission, audioPermission)
                    )
                )
            }
        }
    }

    override fun loadMoreUsers() {
        // Requests pageSize users after lastID; a failure is only logged, and lastID stays
        // unchanged.
        context.server().sendRequest(
            RPCRequest(
                "queryUsers",
                QueryUsersRequest(lastID, pageSize)
            ), ResponseCallback(
                object : TypeToken<RPCResponse<QueryUserResponse>>() {},
                success = { response ->
                    coroutineScope.launchWithGlobalHandler {
                        // The callback isn't a suspend function, so the reply is emitted from a
                        // new coroutine into queryUsersFlow.
                        queryUsersFlow.emit(response)
                    }
                },
                error = { error ->
                    V5Logger.instance.debug(tag(), "queryAllUsers error, ${error.code}/ ${error.message}")
                }
            )
        )
    }

    override fun refreshUsers() {
        // There is no error callback, so a failed query leaves the active list as it was.
        context.server().sendRequest(
            RPCRequest(
                "queryActiveUsers",
                Any()
            ),
            ResponseCallback(
                object : TypeToken<RPCResponse<QueryUserResponse>>() {},
                success = { response ->
                    coroutineScope.launchWithGlobalHandler {
                        queryActiveUsersFlow.emit(response)
                    }
                }
            )
        )
    }

    fun isActiveUser(userID: String): Boolean {
        // Matches by id only, and reads the cache without taking mutex.
        return activeUsersCache.any { it.id == userID }
    }

    /**
     * Callers hold mutex, and both list flows are republished at the end even when nothing
     * changed.
     */
    private suspend fun handleActiveUsers(addUsers: MutableList<UserModel>?=null, removeUsers: MutableList<UserModel>?=null, isLeave:Boolean=false) {
        addUsers?.let {
            // Users becoming active leave allUserCache (matched by equals), so no one appears in
            // both caches.
            allUserCache.removeAll(it)
            for (user in it) {
                if (user.role == UserRole.TEACHER && user.roomID == context.roomID) {
                    teacherUserModel = user
                }
                // contains blocks duplicates; only users whose status is 0 are added, but their
                // streams are announced either way.
                if (!activeUsersCache.contains(user) && user.status == 0) {
                    // A match with context.currentUser.id marks both this entry and the shared
                    // current user active.
                    user.self = if (context.currentUser.id == user.id) {
                        context.currentUser.active = true
                        true
                    } else {
                        false
                    }
                    user.active = true
                    activeUsersCache.add(user)
                }
                user.streams?.let { streams ->
                    mediaStreamPublishFlow.emit(streams)
                }
            }
        }
        // Collects only users that really were active, so removedActiveUserListFlow never reports
        // someone who wasn't.
        val removedUsers= mutableListOf<UserModel>()
        removeUsers?.let {
            for (user in it) {
                if (activeUsersCache.contains(user)){
                    removedUsers.add(user)
                }
                activeUsersCache.remove(user)
                // A user removed without leaving is marked inactive and goes back into
                // allUserCache.
                if(!isLeave){
                    if (context.currentUser.id == user.id) {
                        context.currentUser.active = false
                    }
                    user.active = false
                    allUserCache.add(user)
                }
                user.streams?.let {streams ->
                    mediaStreamUnPublishFlow.emit(streams)
                }
            }
        }
        // Skipped when nothing was removed, so subscribers see no empty lists.
        if(removedUsers.isNotEmpty()){
            emitRemovedActiveUserList(removedUsers)
        }
        emitActiveUserList()
        emitUserList()
    }

    private suspend fun emitRemovedActiveUserList(removedUsers: List<UserModel>) {
        V5Logger.instance.debug(tag(),"emitRemovedActiveUserList ${removedUsers.size}")
        removedUsers.forEach {
            V5Logger.instance.info(tag(),"emitRemovedActiveUser $it")
        }
        removedActiveUserListFlow.emit(removedUsers)
    }

    private fun emitActiveUserList() {
        V5Logger.instance.debug(tag(),"emitActiveUserList ${activeUsersCache.size}")
        activeUsersCache.forEach {
            V5Logger.instance.info(tag(),"emitActiveUser $it")
        }
        // A copy, so later cache mutations never alter the list already published.
        activeUserListFlow.value= ArrayList(activeUsersCache)
    }

    /**
     * Not run under mutex; allUserCache is rebuilt on every call.
     */
    private fun handleAllUsers(addUsers: MutableList<UserModel>?=null, removeUsers: MutableList<UserModel>?=null) {
        addUsers?.let {
            for (user in it) {
                if (user.role == UserRole.TEACHER && user.roomID == context.roomID) {
                    teacherUserModel = user
                }
                // Users with status 0 get self set by id and are marked inactive; every added user
                // is appended regardless.
                if (user.status == 0) {
                    user.self = if (context.currentUser.id == user.id) {
                        true
                    } else {
                        false
                    }
                    user.active = false
                }
                allUserCache.add(user)
            }
        }
        val uniqueList = HashSet<String>()
        // Keeps the first entry per id, so an existing entry beats a newly appended one: [A(id1)]
        // plus A'(id1) stays [A].
        allUserCache = allUserCache.filter { uniqueList.add(it.id) }.toMutableList()
        removeUsers?.let {
            for (user in it) {
                // Removing a teacher of this room clears teacherUserModel, and entries are removed
                // by equals.
                if (user.role == UserRole.TEACHER && user.roomID == context.roomID) {
                    teacherUserModel = null
                }
                allUserCache.remove(user)
            }
        }
        emitUserList()
    }

    private fun emitUserList() {
        // Runs later in its own coroutine, so the published list reflects the caches at that
        // moment, not at the call.
        coroutineScope.launchWithGlobalHandler {
            // Strips active users from allUserCache so that the concatenation below holds each
            // user once, with active users first.
            allUserCache.removeAll(activeUsersCache)
            val sortedList = (activeUsersCache + allUserCache).toMutableList()
            // sortWith is stable, so ties keep the active-first order: [B active student, T
            // inactive teacher, S self student] becomes T, S, B.
            if (sortedList.isNotEmpty() && sortedList.size > 1) {
                // Teachers first, then assistants, the local user, then active users
                sortedList.sortWith { user1, user2 ->
                    when {
                        user1.role==UserRole.TEACHER && user2.role!=UserRole.TEACHER -> -1
                        user2.role==UserRole.TEACHER && user1.role!=UserRole.TEACHER -> 1
                        user1.role==UserRole.ASSISTANT && user2.role!=UserRole.ASSISTANT -> -1
                        user2.role==UserRole.ASSISTANT && user1.role!=UserRole.ASSISTANT -> 1
                        user1.self && !user2.self -> -1
                        user2.self && !user1.self -> 1
                        user1.active && !user2.active -> -1
                        user2.active && !user1.active -> 1
                        else -> 0
                    }
                }
            }
            // The StateFlow publishes this list only if it differs from the current value.
            usersListFlow.value=sortedList
        }
    }
}
