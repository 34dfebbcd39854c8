// Stand-in for the ByteRTC (Volcengine RTC) SDK: statistics of the local stream.
package com.ss.bytertc.engine.type;

/**
 * Local video and audio statistics; fields stay zero unless set.
 */
public class LocalStreamStats {
    public final Video videoStats = new Video();
    public final Audio audioStats = new Audio();

    public static class Video {
        public float sentKBitrate, videoLossRate;
        public int inputFrameRate, sentFrameRate, encoderOutputFrameRate, rendererOutputFrameRate, rtt, encodedBitrate,
                encodedFrameWidth, encodedFrameHeight, codecType;
        public boolean isScreen;
    }

    public static class Audio {
        public float audioLossRate, sendKBitrate;
        public int recordSampleRate, rtt, sentSampleRate;
    }
}
