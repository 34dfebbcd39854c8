/*
 * Holds a live room reply decoded by Gson, pairing scene, period, session and layout values with a
 * nested ClassRoomInfo.
 */
package com.app.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * questionIds arrives as one string, not a list.
 */
data class LiveRoomResponse constructor(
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
