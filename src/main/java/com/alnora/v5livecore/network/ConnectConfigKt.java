/*
 * Shared websocket timing and retry limits. The response timeout is fixed, but the reconnect delay
 * bounds and the heartbeat error limit are mutable statics, and their getters return whatever
 * value they currently hold.
 */
package com.alnora.v5livecore.network;

public final class ConnectConfigKt {

    /**
     * 响应超时时长（毫秒）
     */
    public static final long RESPONSE_TIMEOUT_DURATION = 5000L;

    /**
     * 单次重连时间间隔，最大间隔时间（毫秒）
     */
    public static long MAX_RECONNECT_MAX_DELAY_TIME = 6000L;

    public static final long getMaxReconnectMaxDelayTime() {
        return MAX_RECONNECT_MAX_DELAY_TIME;
    }

    /**
     * 单次重连时间间隔，最小间隔时间（毫秒）
     */
    public static long MAX_RECONNECT_MIN_DELAY_TIME = 1000L;

    public static final long getMaxReconnectMinDelayTime() {
        return MAX_RECONNECT_MIN_DELAY_TIME;
    }

    /**
     * 心跳指令连续响应错误最大次数
     */
    public static int MAX_SEND_HEART_ERROR_COUNT = 2;

    /**
     * With the default of 2, two consecutive heartbeat response errors reach the limit.
     */
    public static final int getMaxSendHeartErrorCount() {
        return MAX_SEND_HEART_ERROR_COUNT;
    }
}
