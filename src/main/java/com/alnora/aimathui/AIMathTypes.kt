package com.alnora.aimathui

/** Which top toast is showing. */
enum class TopToastType { POOR_NETWORK, LOW_VOLUME }

/** The student's mic loudness, from the RTC volume reports. */
enum class VolumeStatus { LOW, HIGH }

/** Video states reported to the room (VIDEO_PLAYER status). */
enum class PlayerStatus { PLAYING, ENDED }

/** Direction of a signal: CS = client to server, SC = server to client. */
enum class DIRECTION(val type: String) { CS("CS"), SC("SC") }

/** Callbacks the host app sets for the AI-math screens. */
object MathCallbackHolder {
    /** Told the user id when the room closes the student's mic. */
    @JvmStatic
    var closeMicCallback: ((userId: String) -> Unit)? = null
}
