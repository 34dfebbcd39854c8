// Stand-in for kk.taurus playerbase's PlayerConfig (not served): the global switches, kept as set.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean networkEventProducer;
    private static boolean playRecord;

    public static void setUseDefaultNetworkEventProducer(boolean use) {
        networkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return networkEventProducer;
    }

    public static void playRecord(boolean open) {
        playRecord = open;
    }

    public static boolean isPlayRecordOpen() {
        return playRecord;
    }
}
