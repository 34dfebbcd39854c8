package com.daldenix.v5live

/** The room an engine joins, as whom, and the token that lets it in. */
data class V5RTCConfig(val roomId: String, val userId: String, val token: String)
