package com.app.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * @param moduleId 模块id
 */
data class LiveAiMathParams(
    @SerializedName("scene")
    val scene: Int,
    @SerializedName("periodId")
    val periodId: String,
    @SerializedName("moduleId")
    val moduleId: String,
    @SerializedName("courseId")
    val courseId: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("initRoomDomain")
    val host: String,
    @SerializedName("initRoomPath")
    val path: String
)
