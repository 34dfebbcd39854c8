package com.app.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * 根据URL下载回放参数
 */
data class PlaybackDownloadByURLParams(
    @SerializedName("appID")
        val appId: String ?= null,
    @SerializedName("url")
    val url: String,
    @SerializedName("totalSize")
    val totalSize: Long,
    @SerializedName("extraInfo")
    val extraInfo: String
)
