/*
 * The constructor builds the whole client once, and a RetrofitClient never changes afterwards.
 * Interceptors run in the order they are added: the provider's own list, then the retry step, then
 * body logging in debug builds, then anything configureClient adds. The retry step sends the
 * request through the rest of the chain, and sends it again while RetryState asks for another
 * attempt. The final response passes through the optional RetryHandler on its way back.
 */
package com.nj.baijiayun.lib_http.retrofit;

import com.nj.baijiayun.lib_http.retrofit.retry.RetryState;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * One OkHttp client and Retrofit instance built from a provider (RetrofitConfig): timeouts, cookie
 * jar, interceptors, retries of unsuccessful responses up to getMaxRetries(), the provider's
 * request/response hooks, converter and call adapter. getInstance() is the default provider's.
 */
public final class RetrofitClient {
    private final RetrofitConfig config;
    private final Retrofit retrofit;

    public RetrofitClient(RetrofitConfig config) {
        this.config = config;
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        if (config.getCookieJar() != null) b.cookieJar(config.getCookieJar());
        if (config.getInterceptors() != null) {
            for (Interceptor i : config.getInterceptors()) b.addInterceptor(i);
        }
        // Because this comes after the provider's interceptors, a repeated attempt re-runs only
        // the later ones (logging and any added by configureClient), not the provider's own list.
        b.addInterceptor(this::retry);
        if (config.isDebug()) {
            // Added after the retry step, so every attempt is logged, not just the final one.
            b.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        // Runs last, so the provider can add to or override anything set above before the client
        // is built.
        config.configureClient(b);
        Retrofit.Builder rb = new Retrofit.Builder().baseUrl(config.getBaseUrl()).client(b.build());
        if (config.getConverterFactory() != null) rb.addConverterFactory(config.getConverterFactory());
        if (config.getCallAdapterFactory() != null) rb.addCallAdapterFactory(config.getCallAdapterFactory());
        retrofit = rb.build();
    }

    private Response retry(Interceptor.Chain chain) throws java.io.IOException {
        RetryHandler handler = config.getRetryHandler();
        Request request = chain.request();
        // The handler may rewrite the request once, before the first attempt; every retry resends
        // that same rewritten request.
        if (handler != null) request = handler.handleRequest(request, chain);
        RetryState state = new RetryState(request, config.getMaxRetries());
        Response response = chain.proceed(request);
        state.setResponse(response);
        // Whether to go again is decided by RetryState from the latest response, the retry count
        // and the maximum given to it.
        while (state.shouldRetry()) {
            // Each discarded response is closed before the next attempt, so its connection is
            // released.
            response.close();
            state.setRetryCount(state.retryCount + 1);
            response = chain.proceed(request);
            state.setResponse(response);
        }
        // The handler sees only the last response, not the discarded ones.
        return handler != null ? handler.handleResponse(response, chain) : response;
    }

    public static RetrofitClient getInstance() {
        // Returns the default provider's client, which RetrofitManager builds on first use.
        return RetrofitManager.getInstance().getClient();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
