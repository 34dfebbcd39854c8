/*
 * Supplies the Retrofit settings that lib_http reads: the base URL from AppConfig, a debug flag
 * fixed at construction, the auth interceptor and a retry handler.
 */
package com.dranevia.provider;

import com.dranevia.config.AppConfig;
import com.dranevia.network.AuthInterceptor;
import com.nj.baijiayun.lib_http.retrofit.DefaultRetrofitConfig;
import com.nj.baijiayun.lib_http.retrofit.RetryHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** RetrofitManager's default provider: the app API at AppConfig.getBaseUrl(), with the auth headers. */
public class DefaultNetProvider extends DefaultRetrofitConfig {
    private final boolean debug;

    public DefaultNetProvider(boolean debug) {
        this.debug = debug;
    }

    @Override
    public Interceptor[] getInterceptors() {
        // Builds a new AuthInterceptor on each call; it holds no state and reads the token on
        // every request.
        return new Interceptor[]{new AuthInterceptor()};
    }

    @Override
    public boolean isDebug() {
        return debug;
    }

    @Override
    public String getBaseUrl() {
        return AppConfig.getBaseUrl();
    }

    @Override
    public RetryHandler getRetryHandler() {
        // Both hooks return what they are given, so requests and responses pass through unchanged.
        return new RetryHandler() {
            @Override
            public Request handleRequest(Request request, Interceptor.Chain chain) {
                return request;
            }

            @Override
            public Response handleResponse(Response response, Interceptor.Chain chain) throws IOException {
                return response;
            }
        };
    }
}
