package com.daldenix.v5live.model

import android.opengl.EGLContext
import com.daldenix.v5live.enums.V5VideoPixelFormat
import com.daldenix.v5live.enums.V5VideoRotation
import java.nio.ByteBuffer

/** A video frame handed over by an engine: a texture or planes of pixel data. */
interface V5RTCVideoFrame {
    fun getTextureID(): Int
    fun getTimeStampUs(): Long
    fun getWidth(): Int
    fun getHeight(): Int
    fun getPixelFormat(): V5VideoPixelFormat
    fun getEGLContext(): EGLContext?
    fun getRotation(): V5VideoRotation
    fun getPlaneData(plane: Int): ByteBuffer
    fun getPlaneStride(plane: Int): Int
    fun release()
    fun retain()
}
