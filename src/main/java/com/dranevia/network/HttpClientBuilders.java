/*
 * Produces OkHttp client builders whose connect, read and write timeouts share one value given in
 * milliseconds; callers add their own settings and then build.
 */
package com.dranevia.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class HttpClientBuilders {
    @NotNull
    public static final String TAG = "HttpClientFactory";

    @NotNull
    public static final OkHttpClient.Builder createBuilder(long timeout) {
        // Example: a timeout of 10000 gives ten seconds for each of the three timeouts.
        return new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS);
    }
}
