// Stand-in for the ByteRTC (Volcengine RTC) SDK: a user's network; in-process, nothing is lost (quality 1, excellent).
package com.ss.bytertc.engine.type;

public class NetworkQualityStats {
    public final String uid;
    public double fractionLost;
    public int rtt, totalBandwidth, txQuality = 1, rxQuality = 1;

    public NetworkQualityStats(String uid) { this.uid = uid; }
}
