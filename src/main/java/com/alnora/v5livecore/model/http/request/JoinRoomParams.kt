package com.alnora.v5livecore.model.http.request

import android.os.Parcelable
import com.alnora.v5livecore.context.RoomLayoutType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.model.UserModel
import kotlinx.parcelize.Parcelize

/** Body of the join-room info request. */
data class JoinRoomParams(
    val appID: String,
    val roomID: String,
    val roomName: String,
    val roomType: RoomType,
    val user: UserModel,
    val token: String,
    val roomLayoutType: RoomLayoutType? = null,
    val parentRoomID: String? = null,
    val enableUserVisibility: Boolean = false,
)

/** What a live activity is started with (intent extra "joinRoomRequest"). */
@Parcelize
data class LiveRoomParams(
    val appID: String,
    val roomID: String,
    val roomName: String,
    val roomType: RoomType,
    val user: UserModel,
    var token: String,
    val roomLayoutType: RoomLayoutType? = null,
    val parentRoomID: String? = null,
    val enableUserVisibility: Boolean = false,
    val extraInfo: String? = null,
) : Parcelable
