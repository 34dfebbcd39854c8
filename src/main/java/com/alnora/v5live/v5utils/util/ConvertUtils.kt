package com.alnora.v5live.v5utils.util

object ConvertUtils {

    fun bytes2HexString(bytes: ByteArray): String = bytes.joinToString("") { "%02X".format(it) }

    /** Two hex digits per byte; an odd-length string gets a leading 0. */
    fun hexString2Bytes(hex: String): ByteArray {
        val s = if (hex.length % 2 == 1) "0$hex" else hex
        return ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
