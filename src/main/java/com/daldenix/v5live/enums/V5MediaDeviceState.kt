package com.daldenix.v5live.enums

/** State of an audio or video device. */
enum class V5MediaDeviceState(val value: Int) {
    UNKNOWN(0), STARTED(1), STOPPED(2), RUNTIME_ERROR(3), ADDED(10), REMOVED(11);

    companion object {
        @JvmStatic
        fun from(value: Int): V5MediaDeviceState = entries.find { it.value == value } ?: UNKNOWN
    }
}
