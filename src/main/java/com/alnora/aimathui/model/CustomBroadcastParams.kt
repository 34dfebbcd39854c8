/*
 * Broadcast message fields plus a timestamp, with an optional typed payload that defaults to null.
 */
package com.alnora.aimathui.model

data class CustomBroadcastParams<T>(
    val feModuleId: String,
    val direction: String,
    val requestId: String,
    val sessionId: String,
    val type: String,
    val uid: String,
    val timestamp: Long,
    val data: T? = null,
)
