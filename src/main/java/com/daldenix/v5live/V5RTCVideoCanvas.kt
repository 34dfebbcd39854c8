package com.daldenix.v5live

import android.view.View
import com.daldenix.v5live.enums.V5RTCVideoRenderModeType

/** Where a stream is drawn: a SurfaceView or TextureView; a null view takes the stream off screen. */
class V5RTCVideoCanvas(
    val renderView: View?,
    val renderMode: V5RTCVideoRenderModeType = V5RTCVideoRenderModeType.RENDER_MODE_FILL,
)
