/*
 * Lists every setting used to build the HTTP client and Retrofit instance: base URL, timeouts,
 * cookies, interceptors, retry policy, adapters and converters, most of them defaulted by
 * DefaultRetrofitConfig.
 */
package com.nj.baijiayun.lib_http.retrofit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface RetrofitConfig {
    CookieJar getCookieJar();
    Interceptor[] getInterceptors();
    long getConnectTimeout();
    int getMaxRetries();
    void configureClient(OkHttpClient.Builder builder);
    CallAdapter.Factory getCallAdapterFactory();
    long getReadTimeout();
    RetryHandler getRetryHandler();
    boolean isDebug();
    String getBaseUrl();
    long getWriteTimeout();
    Converter.Factory getConverterFactory();
}
