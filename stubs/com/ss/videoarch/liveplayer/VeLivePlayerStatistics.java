// Stand-in for the Volcengine live pull player SDK: statistics of the stream played.
package com.ss.videoarch.liveplayer;

public class VeLivePlayerStatistics {
    public String url, videoCodec, format, protocol;
    public boolean isHardwareDecode;
    public long bitrate, audioBufferMs, delayMs, stallTimeMs, videoBufferMs;
    public float fps;
    public int width, height;
}
