/*
 * Room login details nested in ClassRoomInfo. Gson fills the fields by reflection, so a key
 * missing from the JSON can leave a non-null String property holding null.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class LoginRoomInfo(
    @SerializedName("appID")
    val appID: String,
    @SerializedName("roomID")
    val roomID: String,
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("roomType")
    val roomType: Int,
    @SerializedName("userAvatar")
    val userAvatar: String,
    @SerializedName("userID")
    val userID: String,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("userRole")
    val userRole: Int
)
