// Stand-in for the ByteRTC (Volcengine RTC) SDK: clockwise rotation of a frame.
package com.ss.bytertc.engine.data;

public enum VideoRotation {
    VIDEO_ROTATION_0, VIDEO_ROTATION_90, VIDEO_ROTATION_180, VIDEO_ROTATION_270;

    public int value() { return ordinal() * 90; }
}
