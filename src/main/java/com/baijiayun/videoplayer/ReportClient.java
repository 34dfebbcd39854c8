/*
 * Sends SDK version reports through a Retrofit APIService built once around a shared OkHttp
 * client. getInstance returns the holder's instance, which the JVM creates on first access to
 * InstanceHolder. reportSdkVersion skips the request when the authorization is empty or null.
 * Otherwise it flattens the model to a string map and fires the call without waiting for the
 * result.
 */
package com.baijiayun.videoplayer;

import android.text.TextUtils;

import com.baijiayun.network.APIService;
import com.baijiayun.network.EmptyResponseCallAdapterFactory;
import com.baijiayun.network.LPGsonConverterFactory;
import com.baijiayun.network.OkHttpClientSingleton;
import com.baijiayun.network.request.PBSDKReportModel;
import com.baijiayun.playback.util.PBJsonUtils;

import java.util.Map;

import okhttp3.OkHttpClient;

public class ReportClient {

    public final APIService apiService;

    public static final class InstanceHolder {
        public static final ReportClient INSTANCE = new ReportClient();
    }

    public ReportClient() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder(OkHttpClientSingleton.getInstance());
        apiService = new retrofit2.b0.b()
                .c("https://www.sdk-report.example")
                .a(new EmptyResponseCallAdapterFactory())
                .a(retrofit2.adapter.rxjava2.g.a())
                .b(LPGsonConverterFactory.create(PBJsonUtils.gson))
                .j(okBuilder.build())
                .f()
                .g(APIService.class);
    }

    public static ReportClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void reportSdkVersion(String authorization, PBSDKReportModel model) {
        if (TextUtils.isEmpty(authorization))
            return;
        final Map<String, String> jsonAsMap = PBJsonUtils.convertRequestJsonToMap(model);
        // The response body is ignored and failures are only printed. Nothing is returned, so the
        // caller cannot tell whether the report went through.
        apiService.reportSDKVersion(authorization, jsonAsMap)
                .subscribeOn(io.reactivex.schedulers.b.d())
                .subscribe(responseBody -> {

                }, Throwable::printStackTrace);
    }
}
