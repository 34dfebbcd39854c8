/*
 * Supplies ready-made Retrofit and OkHttp settings: fixed timeouts, three retries, an RxJava2 call
 * adapter and a Gson converter. Subclasses must still provide getBaseUrl and getRetryHandler, and
 * may override any default.
 */
package com.nj.baijiayun.lib_http.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class DefaultRetrofitConfig implements RetrofitConfig {
    public static final long DEFAULT_CONNECT_TIMEOUT = 10000;
    /**
     * The read default is 18 times the connect and write defaults.
     */
    public static final long DEFAULT_READ_TIMEOUT = 180000;
    public static final long DEFAULT_WRITE_TIMEOUT = 10000;

    @Override
    public CookieJar getCookieJar() {
        // Returns null, not an empty jar, so no cookie jar is supplied by default.
        return null;
    }

    @Override
    public Interceptor[] getInterceptors() {
        return null;
    }

    @Override
    public long getConnectTimeout() {
        return DEFAULT_CONNECT_TIMEOUT;
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    /**
     * Empty hook; override it to change the OkHttp builder beyond the values returned here.
     */
    @Override
    public void configureClient(OkHttpClient.Builder builder) {

    }

    @Override
    public CallAdapter.Factory getCallAdapterFactory() {
        return RxJava2CallAdapterFactory.create();
    }

    @Override
    public long getReadTimeout() {
        return DEFAULT_READ_TIMEOUT;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public long getWriteTimeout() {
        return DEFAULT_WRITE_TIMEOUT;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        // Date fields are read and written in this pattern, with hours on a 24-hour clock.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        return GsonConverterFactory.create(gson);
    }
}
