/*
 * Holds the signed URL, taken from the capitalised JSON key "SignedUrl".
 */
package com.daldenix.net.school.module

import com.google.gson.annotations.SerializedName

data class UploadSignUrlRes(
    @SerializedName("SignedUrl")
    var signedUrl: String? = null
)
