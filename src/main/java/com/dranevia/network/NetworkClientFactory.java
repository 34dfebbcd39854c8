/*
 * Supplies the OkHttpClient for React Native's networking module through its OkHttpClientFactory
 * hook. The client uses the shared 10-second timeouts, a React cookie jar and AuthInterceptor as a
 * network interceptor.
 */
package com.dranevia.network;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class NetworkClientFactory implements OkHttpClientFactory {
    @NotNull
    @Override
    public OkHttpClient createNewNetworkModuleClient () {
        OkHttpClient.Builder builder = HttpClientBuilders.createBuilder(10000L)
                .cookieJar(new ReactCookieJarContainer());

        builder.addNetworkInterceptor(new AuthInterceptor());
        return builder.build();
    }
}
