package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * 回放下载参数
 */
data class PlaybackDownloadParams(
    @SerializedName("appID") val appId: String,
    @SerializedName("roomID") val roomId: String,
    @SerializedName("token") val token: String,
    @SerializedName("extraInfo") val extraInfo: String
)
