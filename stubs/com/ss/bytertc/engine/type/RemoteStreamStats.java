// Stand-in for the ByteRTC (Volcengine RTC) SDK: statistics of a remote user's stream.
package com.ss.bytertc.engine.type;

/**
 * A remote user's stream statistics; audio quality starts at 1, others zero.
 */
public class RemoteStreamStats {
    public final String uid;
    public final Video videoStats = new Video();
    public final Audio audioStats = new Audio();

    public RemoteStreamStats(String uid) { this.uid = uid; }

    public static class Video {
        public int width, height, decoderOutputFrameRate, rendererOutputFrameRate, stallCount, stallDuration, rtt, frozenRate,
                codecType, videoIndex;
        public float videoLossRate, receivedKBitrate;
        public boolean isScreen;
    }

    public static class Audio {
        public float audioLossRate, receivedKBitrate;
        public int stallCount, stallDuration, rtt, quality = 1, receivedSampleRate, decSampleRate, jitter;
    }
}
