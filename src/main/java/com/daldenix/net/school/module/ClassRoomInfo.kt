/*
 * Class room block of a live room reply that Gson fills by the SerializedName keys;
 * voiceRTCConfig, typed Any?, takes any JSON shape or null.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class ClassRoomInfo(
    @SerializedName("classTid")
    val classTid: String,
    @SerializedName("dhumanTid")
    val dhumanTid: String,
    @SerializedName("linkSource")
    val linkSource: String,
    @SerializedName("loginRoomInfo")
    val loginRoomInfo: LoginRoomInfo,
    @SerializedName("token")
    val token: String,
    @SerializedName("voiceRTCConfig")
    val voiceRTCConfig: Any?
)
