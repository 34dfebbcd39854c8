/*
 * Resolves host names in the background and supplies credentials to the DNS lookup layer through
 * one lazily created shared instance. prefetchDomains runs the lookups on a single-thread
 * executor, collects each host's addresses into a map, waits on a latch until every host is
 * accounted for, then hands the map to the callback. setVeHttpDNSAuth stores the server ID and key
 * in fields that the inner depend object reads back on each getter call.
 */
package com.ss.videoarch.velivecommon;

import android.content.Context;

import com.zalretra.httpdns.b;
import com.zalretra.httpdns.c;
import com.zalretra.httpdns.d;
import com.zalretra.httpdns.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class VeLiveCommonHttpDNSManager {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed object to
     * other threads.
     */
    private static volatile VeLiveCommonHttpDNSManager instance;
    private String serverID;
    private String key;

    private VeLiveCommonHttpDNSManager() {

    }

    public static VeLiveCommonHttpDNSManager getInstance() {
        if (instance == null) {
            synchronized (VeLiveCommonHttpDNSManager.class) {
                if (instance == null) {
                    instance = new VeLiveCommonHttpDNSManager();
                }
            }
        }
        return instance;
    }

    public void prefetchDomains(final List<String> domains, final VeLiveHttpDNSManagerInterface callback) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Map<String, List<String>> result = new HashMap<>();
                try {
                    // One count per host; an empty list gives a zero count, so await returns at
                    // once and the callback receives an empty map.
                    final CountDownLatch countDownLatch = new CountDownLatch(domains.size());
                    for (String host : domains) {
                        try {
                            // A host's result can come two ways: returned directly from this call,
                            // or delivered later to this listener; each path records the addresses
                            // and counts down.
                            b dnsResult = c.G().B(host, new d() {
                                @Override
                                public void onHttpDnsCompleted(b dnsResult) {
                                    // IPv6 addresses go before IPv4 ones, and a null result still
                                    // records an empty list for the host instead of skipping it.
                                    List<String> ips = new ArrayList<String>();
                                    if (dnsResult != null) {
                                        if (dnsResult.ipv6List != null) {
                                            ips.addAll(dnsResult.ipv6List);
                                        }

                                        if (dnsResult.ipv4List != null) {
                                            ips.addAll(dnsResult.ipv4List);
                                        }
                                    }
                                    result.put(host, ips);
                                    countDownLatch.countDown();
                                }
                            });

                            if (dnsResult != null) {
                                List<String> ips = new ArrayList<String>();

                                if (dnsResult.ipv6List != null) {
                                    ips.addAll(dnsResult.ipv6List);
                                }

                                if (dnsResult.ipv4List != null) {
                                    ips.addAll(dnsResult.ipv4List);
                                }
                                result.put(host, ips);
                                countDownLatch.countDown();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Counting down on failure keeps await from waiting on a host whose
                            // lookup threw.
                            countDownLatch.countDown();
                        }
                    }
                    // Blocks only the worker thread, not the caller of prefetchDomains, until
                    // every host has counted down.
                    countDownLatch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the callback still runs, with whatever was collected so far,
                    // if setup or waiting throws.
                    if (callback != null) {
                        callback.executorIpList(result);
                    }
                }
            }
        });
        // Lets the submitted task finish, then releases its thread; each prefetchDomains call
        // creates its own executor.
        executorService.shutdown();
    }

    public void setVeHttpDNSAuth(Context context, String serverID, String key) {
        this.serverID = serverID;
        this.key = key;
        // The depend object reads serverID and key from this instance on every call, so a later
        // call to this method changes what it reports.
        c.G().N(new VeLiveHttpDnsDepend(context));
    }

    /**
     * Non-static inner class, so each instance reads the enclosing manager's current credentials.
     */
    public class VeLiveHttpDnsDepend implements e {
        private Context context;

        public VeLiveHttpDnsDepend(Context context) {
            this.context = context;
        }

        @Override
        public Context getContext() {
            return this.context;
        }

        @Override
        public String getHttpdnsAccountID() {
            return serverID;
        }

        @Override
        public String getHttpdnsSecretKey() {
            return key;
        }

        /**
         * The remaining getters report no app ID, a zero timestamp, non-temporary authentication
         * and no preload domains.
         */
        @Override
        public String getAppId() {
            return null;
        }

        @Override
        public long getHttpdnsTemporaryKeyTimeStamp() {
            return 0;
        }

        @Override
        public boolean isTemporaryAuthentication() {
            return false;
        }

        @Override
        public String[] getPreloadDomains() {
            return new String[0];
        }
    }
}
