package com.daldenix.v5live.enums

/** How video fills its view: FILL crops to cover it, FIT shows the whole frame. */
enum class V5RTCVideoRenderModeType {
    RENDER_MODE_FILL,
    RENDER_MODE_FIT
}
