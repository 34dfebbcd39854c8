// Stand-in for the ByteRTC (Volcengine RTC) SDK: size of a (first) video frame.
package com.ss.bytertc.engine.data;

public class VideoFrameInfo {
    public final int width, height;

    public VideoFrameInfo(int width, int height) { this.width = width; this.height = height; }

    @Override
    public String toString() { return width + "x" + height; }
}
