/*
 * Bundles the room parameters that Gson maps to JSON: room and parent-room IDs, the user's ID,
 * name, avatar and integer role, the app ID, room name, integer room type and a token.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class V5Params(
    @SerializedName("roomID")
    val roomId: String,
    @SerializedName("parentRoomID")
    val parentRoomID: String,
    @SerializedName("userID")
    val userId: String,
    @SerializedName("appID")
    val appId: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("userAvatar")
    val userAvatar: String,
    @SerializedName("userRole")
    val userRole: Int,
    @SerializedName("roomType")
    val roomType: Int,
    @SerializedName("token")
    val token: String
)
