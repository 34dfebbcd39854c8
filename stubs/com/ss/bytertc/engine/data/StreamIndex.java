// Stand-in for the ByteRTC (Volcengine RTC) SDK: a user's stream: camera (main) or screen.
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN, STREAM_INDEX_SCREEN;

    public int value() { return ordinal(); }
}
