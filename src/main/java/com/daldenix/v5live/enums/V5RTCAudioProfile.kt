package com.daldenix.v5live.enums

/** Audio quality asked of the engine: speech, default or music. */
enum class V5RTCAudioProfile(val type: Int) {
    LOW(0), NORMAL(1), HIGH(2)
}
