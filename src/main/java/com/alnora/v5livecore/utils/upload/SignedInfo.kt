package com.alnora.v5livecore.utils.upload

/** Params of "requestOtherPlatform" for a signed upload URL. */
data class UploadParams(val accessToken: String = "", val userID: String = "", val fileName: String = "", val key: String = "")

data class Sign(val signedUrl: String = "", val signedHeader: Map<String, String>? = null)

/** Reply to "requestOtherPlatform": where to PUT the file and where it can be read afterwards. */
data class SignedInfo(val sign: Sign? = null, val publicUrl: String? = null)
