/*
 * Adds two fixed headers to every OkHttp request passing through: a Version header and a
 * User-Agent that is encoded once, in the constructor.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baijiayun.videoplayer.util.VideoPlayerUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HeaderInterceptor2 implements Interceptor {
    public final String userAgent;

    public HeaderInterceptor2(String headInfo) {
        // Null or empty head info gives an empty User-Agent, so the encoder is only called on
        // non-empty input.
        userAgent = TextUtils.isEmpty(headInfo) ? "" : VideoPlayerUtils.encodeHeadInfo(headInfo);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Version", "4.20.0")
                .header("User-Agent", userAgent)
                .build());
    }
}
