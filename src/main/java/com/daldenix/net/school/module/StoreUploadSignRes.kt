package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

/**
 * 上传文件签名返回结果
 */
data class StoreUploadSignRes(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("msg")
    var msg: String? = null,
    @SerializedName("data")
    var data: UploadSignDataRes? = UploadSignDataRes()
)
