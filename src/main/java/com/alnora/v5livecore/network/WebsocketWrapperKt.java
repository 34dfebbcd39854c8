/*
 * Holds only one compile-time constant, so callers compile against its literal value.
 */
package com.alnora.v5livecore.network;

import org.jetbrains.annotations.NotNull;

/**
 * 心跳请求方法名
 */
public final class WebsocketWrapperKt {


    @NotNull
    public static final String PING_METHOD = "ping";
}
