/*
 * Exposes a TRTC video frame through the V5RTCVideoFrame interface. Each getter reads the wrapped
 * frame's fields on every call, with nothing cached. Integer pixel-format and rotation codes are
 * translated into V5 enums.
 */
package unnamed

import android.opengl.EGLContext
import com.tencent.trtc.TRTCCloudDef
import com.daldenix.v5live.enums.V5VideoPixelFormat
import com.daldenix.v5live.enums.V5VideoRotation
import com.daldenix.v5live.model.V5RTCVideoFrame
import java.nio.ByteBuffer

/**
 * TRTC 适配器：将 TRTC 帧适配为 V5 对象
 */
class TrtcVideoFrameAdapter(@JvmField val trtcFrame: TRTCCloudDef.TRTCVideoFrame) : V5RTCVideoFrame {
    /**
     * A frame without a texture reports texture ID 0.
     */
    override fun getTextureID(): Int = trtcFrame.texture?.textureId ?: 0
    override fun getTimeStampUs(): Long = trtcFrame.timestamp
    override fun getWidth(): Int = trtcFrame.width
    override fun getHeight(): Int = trtcFrame.height

    /**
     * Unrecognized codes fall back to I420, not UNKNOWN; for example, a code of 7 is reported as
     * I420.
     */
    override fun getPixelFormat(): V5VideoPixelFormat {
        return when (trtcFrame.pixelFormat) {
            0 -> V5VideoPixelFormat.UNKNOWN
            1 -> V5VideoPixelFormat.I420
            2 -> V5VideoPixelFormat.TEXTURE_2D
            3 -> V5VideoPixelFormat.TEXTURE_OES
            4 -> V5VideoPixelFormat.NV21
            5 -> V5VideoPixelFormat.RGBA
            else -> V5VideoPixelFormat.I420
        }
    }

    override fun getEGLContext(): EGLContext?= trtcFrame.texture?.eglContext14

    /**
     * Only the four right angles map directly; any other value, such as 45, is reported as no
     * rotation.
     */
    override fun getRotation(): V5VideoRotation {
        return when(trtcFrame.rotation) {
            0 -> V5VideoRotation.VIDEO_ROTATION_0
            90 -> V5VideoRotation.VIDEO_ROTATION_90
            180 -> V5VideoRotation.VIDEO_ROTATION_180
            270 -> V5VideoRotation.VIDEO_ROTATION_270
            else -> V5VideoRotation.VIDEO_ROTATION_0
        }
    }

    /**
     * The plane argument is not consulted, so every plane returns the same whole buffer. A missing
     * buffer or an unknown buffer type yields an empty buffer instead of null.
     */
    override fun getPlaneData(plane: Int): ByteBuffer {
        // bufferType 1: ByteBuffer, 2: byte array
        return when (trtcFrame.bufferType) {
            2 -> trtcFrame.data?.let { ByteBuffer.wrap(it) } ?: ByteBuffer.allocate(0)
            1 -> trtcFrame.buffer ?: ByteBuffer.allocate(0)
            else -> ByteBuffer.allocate(0)
        }
    }

    /**
     * Stride equals the frame width for every plane.
     */
    override fun getPlaneStride(plane: Int): Int = trtcFrame.width

    /**
     * Release and retain do nothing, so the adapter keeps no reference count.
     */
    override fun release() {
    }

    override fun retain() {
    }
}
