package com.alnora.aimathui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.View
import com.alnora.aimathui.FEModule
import com.alnora.aimathui.model.PositionDataOuterClass
import com.alnora.v5livecore.utils.JsonUtils
import com.daldenix.v5live.enums.V5RTCType
import com.google.gson.JsonObject

/** What is kept for a resend after a failure or a reconnect: every signal but the acks (they answer one message only). */
fun FEModule.isRetryable(type: String, data: JsonObject?): Boolean =
    type != "SYSTEM.csAck" && type != "DHUMAN_ROOM.ackSEI"

/** The VT stream's progress (seconds) as a room binary message. */
data class PositionResult(val componentCode: String = "", val uid: String = "", val position: Int = 0, val duration: Int = 0)

/** TRTC carries the PositionData protobuf (no component code); the other engines carry it as JSON. */
fun parsePositionData(message: ByteArray, rtcType: V5RTCType): PositionResult? =
    if (rtcType == V5RTCType.TRTC) {
        PositionDataOuterClass.PositionData.parseFrom(message).let { PositionResult("", it.uid, it.position, it.duration) }
    } else {
        JsonUtils.fromJson(String(message), PositionResult::class.java)
    }

/** Speaking too softly: under a tenth of the engine's volume scale (ByteRTC 0..255, TRTC 0..100). */
fun isLowVolume(rtcType: V5RTCType, volume: Int): Boolean =
    volume < if (rtcType == V5RTCType.TRTC) 10 else 26

/** What the view shows now, or null before it is laid out. */
fun View.captureBitmap(): Bitmap? {
    if (width <= 0 || height <= 0) return null
    return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
}

/** [block] at most once per [intervalMs] (a double tap runs it once). */
fun throttleWithArgInvoke(intervalMs: Long = 500, block: () -> Unit): () -> Unit {
    var last = 0L
    return {
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            last = now
            block()
        }
    }
}
