/*
 * Holds one compile-time constant string, which Java inlines at each place it is used.
 */
package com.alnora.v5livecore.network;

import org.jetbrains.annotations.NotNull;

/**
 * 重新加入用户的请求方法名
 */
public final class ServerManagerKt {

    @NotNull
    public static final String REJOIN_USER_METHOD = "rejoinUser";

}
