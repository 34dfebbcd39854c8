package com.dranevia.network;

import android.content.Context;

import com.daldenix.lib.upgrade.UpgradeClient;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The app's OkHttp clients (HttpClientBuilders holds the builder part): the shared API client,
 * the client React Native's network module uses (NetworkClientFactory) and one-off clients with
 * their own timeout (uploads). initializeNetwork runs once from MainApplication.
 */
public final class HttpClientFactory {
    private static volatile OkHttpClient client;
    private static volatile OkHttpClient reactClient;
    private static Context appContext;

    private HttpClientFactory() {
    }

    public static synchronized void initializeNetwork(Context context) {
        appContext = context.getApplicationContext();
        client = createClient(15000L);
        reactClient = new NetworkClientFactory().createNewNetworkModuleClient();
    }

    public static OkHttpClient getClient() {
        if (client == null) client = createClient(15000L);
        return client;
    }

    public static OkHttpClient getReactClient() {
        if (reactClient == null) reactClient = new NetworkClientFactory().createNewNetworkModuleClient();
        return reactClient;
    }

    public static OkHttpClient createClient(long timeoutMillis) {
        return HttpClientBuilders.createBuilder(timeoutMillis).addInterceptor(new AuthInterceptor()).build();
    }

    /** Parameters sent with version checks: platform and this build's version. */
    public static Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("platform", "android");
        params.put("version", UpgradeClient.getVersionName());
        params.put("versionCode", UpgradeClient.getVersionCode());
        return params;
    }
}
