// Stand-in for the Tencent TRTC SDK's statistics: one entry per remote stream.
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {
    public final ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCRemoteStatistics {
        public String userId;
        public int streamType, width, height, frameRate, videoBitrate, videoPacketLoss, videoBlockRate, audioSampleRate,
                audioBitrate, audioPacketLoss, audioBlockRate, remoteNetworkRTT, jitterBufferDelay;
    }
}
