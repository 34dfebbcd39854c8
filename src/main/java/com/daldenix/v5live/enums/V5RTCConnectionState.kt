package com.daldenix.v5live.enums

/** State of the engine's connection to the RTC server. */
enum class V5RTCConnectionState {
    CONNECTION_STATE_DISCONNECTED,
    CONNECTION_STATE_RECONNECTING,
    CONNECTION_STATE_RECONNECTED,
    CONNECTION_STATE_FAILED
}
