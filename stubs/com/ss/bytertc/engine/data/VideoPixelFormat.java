// Stand-in for the ByteRTC (Volcengine RTC) SDK: pixel format of a frame.
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
    UNKNOWN, I420, TEXTURE_2D, TEXTURE_OES, NV21, RGBA;

    public int value() { return ordinal(); }
}
