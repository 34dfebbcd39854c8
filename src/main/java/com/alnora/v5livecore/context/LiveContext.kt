/*
 * Gives the room's view models one shared handle on the room. User, join result and ids are read
 * from the wrapped LiveRoomImpl on every call, so they always show what the room holds at that
 * moment. Servers come from the ServerManager by type. Two shared flows broadcast user changes and
 * room state changes.
 */
package com.alnora.v5livecore.context

import com.alnora.v5livecore.LiveRoomImpl
import com.alnora.v5livecore.model.BJYInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.network.IServer
import com.alnora.v5livecore.network.ServerManager
import com.alnora.v5livecore.network.ServerStatus
import com.alnora.v5livecore.network.ServerType
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.UploadUrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

/** What the room's view models share: its servers, user, join result and state changes. */
class LiveContext internal constructor(val serverManager: ServerManager, private val room: LiveRoomImpl) {
    /**
     * Built on first use from the ROOM server, so the ServerManager must already hold that server
     * when this is first read.
     */
    val businessDataBroker: BusinessDataBroker by lazy { BusinessDataBroker(server()) }

    val currentUser: UserModel get() = room.userModel
    val roomInfo: JoinRoomResult get() = room.roomInfo
    /**
     * Like the other getters, this reads roomInfo anew each call. Before the join info arrives, it
     * reads the empty result.
     */
    val roomID: String get() = roomInfo.roomID
    val currentRoomId: String get() = roomInfo.currentRoomID

    /** The current user (again) after it changed. */
    val currentUserChanges = MutableSharedFlow<UserModel>(extraBufferCapacity = 8)

    /** Room joined, or class type switched. */
    val roomStateChanges = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    fun getUserRoomID(): String = roomInfo.userRoomID

    fun server(): IServer = serverManager.getServer(ServerType.ROOM)

    fun getServer(serverType: ServerType = ServerType.ROOM): IServer = serverManager.getServer(serverType)

    /** 1 while the room server is connected, 0 otherwise. */
    fun connectionStateFlow(): Flow<Int> = server().connectionStateFlow().map { if (it == ServerStatus.CONNECTED) 1 else 0 }

    /**
     * Delegates to the room's roomVM, which must exist when this is called.
     */
    fun requestUploadUrl(uploadUrlRequest: UploadUrlRequest, callback: (SignedInfo?) -> Unit) =
        room.roomVM.requestUploadUrl(uploadUrlRequest, callback)

    /**
     * The access token is the sign field of the current join result.
     */
    fun getAccessToken(): String = roomInfo.sign

    fun onClassTypeChanged(info: BJYInfo) {
        // The class type is written into the shared join result before the emit. Collectors of
        // roomStateChanges that call getClassType therefore see the new value.
        roomInfo.classType = info.classType
        // The emit runs in the room's scope, so it does not block the caller.
        room.scope.launchWithGlobalHandler { roomStateChanges.emit(info) }
    }

    fun mainScope(): CoroutineScope = room.scope

    fun getClassType(): ClassType = roomInfo.classType

    fun getRoomType(): RoomType = roomInfo.roomType
}
