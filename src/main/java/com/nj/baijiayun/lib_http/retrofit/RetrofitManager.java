/*
 * Registry of named RetrofitConfig providers and the clients built from them. Both maps are
 * touched only inside synchronized methods. A client is created the first time its name is
 * requested, and it is dropped whenever that name's provider is replaced, so the next request
 * builds from the new config.
 */
package com.nj.baijiayun.lib_http.retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * Named network providers (the default one and others such as "upload"); each gets one
 * RetrofitClient, built on first use.
 */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private static final String DEFAULT = "default";
    private final Map<String, RetrofitConfig> providers = new HashMap<>();
    private final Map<String, RetrofitClient> clients = new HashMap<>();

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void setDefaultProvider(RetrofitConfig provider) {
        addProvider(DEFAULT, provider);
    }

    public synchronized void addProvider(String name, RetrofitConfig provider) {
        providers.put(name, provider);
        // The cached client was built from the old config, so it is discarded here.
        clients.remove(name);
    }

    public RetrofitClient getClient() {
        return getClient(DEFAULT);
    }

    public synchronized RetrofitClient getClient(String name) {
        RetrofitClient client = clients.get(name);
        if (client == null) {
            RetrofitConfig provider = providers.get(name);
            // Requesting a name that was never registered fails instead of returning null.
            if (provider == null) throw new IllegalStateException("no network provider \"" + name + "\"");
            client = new RetrofitClient(provider);
            clients.put(name, client);
        }
        return client;
    }
}
