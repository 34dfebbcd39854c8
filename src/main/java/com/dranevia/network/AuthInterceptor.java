/*
 * An OkHttp interceptor that copies each outgoing request and sets the device type and device id
 * headers. It adds a bearer Authorization header when a token is stored, then passes the request
 * on down the chain.
 */
package com.dranevia.network;

import android.text.TextUtils;

import com.dranevia.helper.UserSessionHelper;
import com.dranevia.push.PushHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the login token (saveLoginToken) and the device headers to every app request. */
public final class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("XM-DeviceType", "android")
                .header("XM-DeviceId", PushHelper.getDeviceId());
        String token = UserSessionHelper.getInstance().getToken();
        // A missing or empty token sends the request without an Authorization header.
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}
