/*
 * Maps integer message status codes to their enum values.
 */
package com.alnora.v5livecore.context

enum class MsgStatus(
    val value: Int
) {
    IDLE(0),
    SENDING(1),
    FAILED(2),
    SENT(3),
    UPLOAD_CANCELED(4),
    UPLOAD_PREPARE(5),
    UPLOADING(6),
    RECEIVED(7),
    READ(8);

    companion object {
        @JvmStatic
        fun from(value: Int): MsgStatus {
            // Any code outside 0 to 8, e.g. 9, resolves to IDLE.
            return entries.find { it.value == value } ?: IDLE
        }
    }
}
