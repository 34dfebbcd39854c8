/*
 * Holds the upload-signature data: a public URL plus a nested signed-URL object.
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class UploadSignDataRes(
    @SerializedName("publicUrl")
    var publicUrl: String? = null,
    @SerializedName("sign")
    var sign: UploadSignUrlRes? = UploadSignUrlRes()
)
