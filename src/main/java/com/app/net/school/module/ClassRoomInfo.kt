/*
 * Describes one classroom as Gson reads it from JSON, binding each property to its serialized key
 * and nesting LoginRoomInfo2 for the login room.
 */
package com.app.net.school.module

import com.google.gson.annotations.SerializedName

data class ClassRoomInfo
/**
 * With voiceRTCConfig typed Any?, Gson fills it with generic maps, lists or primitives, not a
 * typed object.
 */
constructor(
    @SerializedName("classTid")
    val classTid: String,

    @SerializedName("dhumanTid")
    val dhumanTid: String,

    @SerializedName("linkSource")
    val linkSource: String,

    @SerializedName("loginRoomInfo")
    val loginRoomInfo: LoginRoomInfo2,

    @SerializedName("token")
    val token: String,

    @SerializedName("voiceRTCConfig")
    val voiceRTCConfig: Any?,

    @SerializedName("stream")
    val stream: Boolean,

    @SerializedName("videoTid")
    val videoTid: String
)
