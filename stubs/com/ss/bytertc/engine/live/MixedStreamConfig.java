// Stand-in for the ByteRTC (Volcengine RTC) SDK: layout of a mixed (transcoded) stream.
package com.ss.bytertc.engine.live;

public class MixedStreamConfig {
    public enum MixedStreamRenderMode { MIXED_STREAM_RENDER_MODE_HIDDEN, MIXED_STREAM_RENDER_MODE_FIT }

    public static class MixedStreamLayoutConfig {
        public String backgroundColor;
        public MixedStreamLayoutRegionConfig[] regions;
    }

    public static class MixedStreamLayoutRegionConfig {
        public String roomID, userID;
        public int locationX, locationY, zOrder;
        public double alpha;
        public boolean isLocalUser;
        public MixedStreamRenderMode renderMode;
    }
}
