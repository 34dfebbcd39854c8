/*
 * Top level of a live room reply that Gson decodes; it nests ClassRoomInfo, which nests
 * LoginRoomInfo, and questionIds arrives as one string.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class LiveRoomResponse(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("belongPeriod")
    val belongPeriod: Int,
    @SerializedName("classRoomInfo")
    val classRoomInfo: ClassRoomInfo,
    @SerializedName("questionIds")
    val questionIds: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("layoutType")
    val layoutType: Int
)
