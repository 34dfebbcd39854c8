/*
 * Resolves host names through two resolvers, an HTTPDNS batch service and the local DNS, and gives
 * callers the result from cache only, by blocking, or by a later callback. Callers use the lazily
 * created singleton, and setConfig must succeed first, because every lookup entry point checks the
 * initialized flag through shouldSkipHttpDns. shouldUseHttpDns decides which resolver is tried
 * first. Lookups read dnsCache, start HostResolveJob or BatchResolveJob tasks on a shared
 * six-thread pool, and record per-host futures in dnsCache, which are checked before anything new
 * is submitted. Pending asynchronous jobs wait in dnsCache's waiting maps until a completion or a
 * delayed timeout message settles them on the handler thread, and callbackHandler delivers the
 * results on the main looper.
 */
package com.zalretra.httpdns;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import bd.bd.bd.util.ActivityLifecycleListener;
import bd.bd.bd.util.ConnectivityMonitor;
import bd.bd.bd.util.DnsHandler;
import bd.bd.bd.util.HostValidator;
import bd.bd.bd.util.HttpDnsLog;
import bd.bd.bd.util.IpAddressUtils;
import bd.bd.bd.util.NetworkState;
import bd.bd.bd.BatchResolveJob;
import bd.bd.bd.CacheCleanupJob;
import bd.bd.bd.DnsCache;
import bd.bd.bd.DnsConfig;
import bd.bd.bd.DnsJob;
import bd.bd.bd.DnsRecord;
import bd.bd.bd.HostResolveJob;
import bd.bd.bd.RefreshJob;
import bd.bd.bd.ResolveResult;
import bd.bd.bd.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;

public class HttpDnsManager implements DnsHandler.MessageCallback {
    /**
     * Singleton slot for double-checked locking in getInstance. It is volatile so other threads
     * see a fully built manager.
     */
    public static volatile HttpDnsManager instance;
    public volatile HttpDnsConfig config;
    public String appId;
    /**
     * Single pool shared by every HostResolveJob, BatchResolveJob, RefreshJob and CacheCleanupJob
     * submitted here. A rejected submit is printed and leaves the caller with a null future.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(6);
    /**
     * Static thread and handler, recreated by each constructor call. Delayed timeout messages and
     * job completion messages are posted to dnsHandler, which reports back to this manager as its
     * MessageCallback.
     */
    public static HandlerThread handlerThread;
    public static DnsHandler dnsHandler;
    /**
     * Seconds to wait for an HTTPDNS batch future in waitForHttpDnsResult, and the delay before
     * the what-4 timeout from scheduleTimeoutCallback. It is multiplied by 1000 where used.
     */
    public final AtomicInteger waitSeconds = new AtomicInteger(5);
    /**
     * Seconds a local DNS lookup may take: the blocking wait in resolveHostSync and the delay of
     * the what-3 timeout in resolveAsync.
     */
    public final AtomicInteger jobTimeoutSeconds = new AtomicInteger(5);
    /**
     * Milliseconds added to System.currentTimeMillis() by getCorrectedTime. Every TTL expiry check
     * in this class compares against that corrected time.
     */
    public final AtomicLong timeOffset = new AtomicLong(0L);
    public final DnsCache dnsCache = new DnsCache();
    public final ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor();
    public boolean initialized = false;
    public final AtomicBoolean httpDnsEnabled = new AtomicBoolean(true);
    public final AtomicBoolean prefetchEnabled = new AtomicBoolean(true);
    public final AtomicBoolean reuseEnabled = new AtomicBoolean(true);
    public final AtomicInteger ttlSeconds = new AtomicInteger(60);
    public final AtomicBoolean adaptiveEnabled = new AtomicBoolean(true);
    /**
     * Millisecond limit for the HTTPDNS path: the what-2 timeout delay, the blocking wait in
     * resolveHostSync, and the lead time by which startHttpDnsQuery refreshes a local record
     * early.
     */
    public final AtomicInteger timeoutMillis = new AtomicInteger(5000);
    public final AtomicBoolean staleCacheEnabled = new AtomicBoolean(true);
    /**
     * Host list supplied by the user. In this class it is read only inside setConfig, which
     * preloads these hosts when there are 1 to 10 of them.
     */
    public final ConcurrentSkipListSet<String> preloadDomains = new ConcurrentSkipListSet<>();
    public final AtomicBoolean batchRefreshEnabled = new AtomicBoolean(true);
    public final AtomicBoolean debugEnabled = new AtomicBoolean(false);
    public final AtomicBoolean fallbackEnabled = new AtomicBoolean(false);
    public final AtomicBoolean parallelLookupEnabled = new AtomicBoolean(false);
    /**
     * TTL, in seconds, reported on every local DNS result by getLocalDnsResult, whatever TTL the
     * cached record itself carries.
     */
    public final AtomicInteger localDnsTtl = new AtomicInteger(30);
    /**
     * Bound to the main looper, so HttpDnsCallback.onHttpDnsCompleted always runs on the main
     * thread. Messages reach it only through sendCallback.
     */
    public final Handler callbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // Only messages built by sendCallback carry this manager as obj. Anything else is
            // ignored.
            if (msg.obj instanceof HttpDnsManager) {
                Bundle data = msg.getData();
                // The result may be null, for example after the what-4 timeout, and the callback
                // receives that null unchanged.
                DnsResult result = (DnsResult) data.getSerializable("callback_dnsresult_key");
                DnsJob job = (DnsJob) data.getSerializable("callback_dnsresult_job_key");
                if (job == null) {
                    return;
                }
                if (msg.what == 1) {
                    HttpDnsLog.log("veHttpDns", "callback dns result for host " + job.host + " in thread " + Thread.currentThread().getName());
                    job.callback.onHttpDnsCompleted(result);
                }
            }
        }
    };

    public static HttpDnsManager getInstance() {
        if (instance == null) {
            synchronized(HttpDnsManager.class) {
                if (instance == null) {
                    instance = new HttpDnsManager();
                }
            }
        }

        return instance;
    }

    public HttpDnsManager() {
        new AtomicInteger(0);
        new AtomicInteger(15);
        handlerThread = new HandlerThread("HTTPDNS-Handler");
        handlerThread.start();
        dnsHandler = new DnsHandler(handlerThread.getLooper(), this);
    }

    public DnsHandler getHandler() {
        return dnsHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dispatched on the type of msg.obj and then on msg.what. A message whose obj
        // is none of these types is dropped silently.
        if (msg.obj instanceof HttpDnsManager || msg.obj instanceof BatchResolveJob || msg.obj instanceof HostResolveJob || msg.obj instanceof DnsRecord || msg.obj instanceof DnsCache || msg.obj instanceof ResolveResult || msg.obj instanceof RefreshJob || msg.obj instanceof DnsConfig) {
            try {
                DnsJob job;
                DnsResult result;
                // HTTPDNS timeout posted by resolveAsync after timeoutMillis. If the job is still
                // waiting, it is answered from the local DNS cache, which may give null, and then
                // unregistered.
                if (msg.obj instanceof HttpDnsManager && msg.what == 2) {
                    job = (DnsJob) msg.getData().getSerializable("httpdns_timeout_job_key");
                    if (job == null) {
                        return;
                    }

                    // If a batch completion already answered and removed the job, the timeout
                    // finds it absent and sends nothing, so a job is not answered twice by this
                    // pair.
                    if (!this.dnsCache.containsHttpDnsJob(job)) {
                        return;
                    }

                    this.sendCallback(job, getLocalDnsResult(job.host, job.localDnsRequested));
                    this.dnsCache.removeHttpDnsJob(job);
                    return;
                }

                // Batch completion carrying the list of hosts just resolved. Every job waiting on
                // those hosts gets a fresh HTTPDNS answer, and a stale cache entry counts as no
                // answer because the request-source flag is true.
                if (msg.obj instanceof BatchResolveJob && msg.what == 3) {
                    ArrayList<String> completedHosts = msg.getData().getStringArrayList("httpdns_completed_hosts");
                    if (completedHosts == null) {
                        return;
                    }

                    for (String host : completedHosts) {
                        if (this.dnsCache.httpDnsWaitingJobs.containsKey(host)) {
                            for (DnsJob entry : this.dnsCache.httpDnsWaitingJobs.get(host)) {
                                DnsResult resule = getHttpDnsCache(host, true);
                                // The local DNS cache is used as a fallback only while HTTPDNS is
                                // the preferred resolver. Otherwise a missing HTTPDNS answer is
                                // delivered as null.
                                if (getInstance().shouldUseHttpDns() && resule == null) {
                                    resule = getLocalDnsResult(host, entry.localDnsRequested);
                                }

                                sendCallback(entry, resule);
                                this.dnsCache.removeHttpDnsJob(entry);
                            }
                        }
                    }

                    return;
                }

                // Local DNS completion for one host. Each job waiting on that host gets the local
                // answer or any cached HTTPDNS answer, stale ones included, before it is moved to
                // the HTTPDNS queue.
                if (msg.obj instanceof HostResolveJob && msg.what == 1) {
                    String completedHost = msg.getData().getString("localdns_completed_host");
                    if (completedHost == null) {
                        return;
                    }

                    if (this.dnsCache.localDnsWaitingJobs.containsKey(completedHost)) {
                        for (DnsJob dnsJob : this.dnsCache.localDnsWaitingJobs.get(completedHost)) {
                            DnsResult resule = getLocalDnsResult(completedHost, true);
                            if (resule == null && (resule = getHttpDnsCache(completedHost, false)) == null) {
                                // neither resolver has an answer yet: hand the job over to HTTPDNS
                                this.scheduleTimeoutCallback(dnsJob);
                                this.dnsCache.addHttpDnsJob(dnsJob.host, dnsJob);
                            } else {
                                this.sendCallback(dnsJob, resule);
                            }
                            // The job leaves the local waiting set in both branches, so a later
                            // what-3 timeout for it finds nothing to do.
                            this.dnsCache.removeLocalDnsJob(dnsJob);
                        }
                    }
                    return;
                }

                // Local DNS timeout posted by resolveAsync after jobTimeoutSeconds. It acts only
                // if the job is still in the local waiting set, meaning no completion has handled
                // it.
                if (msg.obj instanceof HttpDnsManager && msg.what == 3) {
                    job = (DnsJob)msg.getData().getSerializable("dns_timeout_job_key");
                    if (job == null) {
                        return;
                    }

                    if (this.dnsCache.localDnsWaitingJobs.containsKey(job.host) && this.dnsCache.localDnsWaitingJobs.get(job.host).contains(job)) {
                        result = getHttpDnsCache(job.host, false);
                        if (result != null) {
                            this.sendCallback(job, result);
                        } else {
                            // A host already in dnsCache.preloadDomains has an HTTPDNS task
                            // recorded, so no new task and no what-4 timeout are scheduled. The
                            // job is only queued for that task's completion.
                            if (!this.dnsCache.preloadDomains.containsKey(job.host)) {
                                this.scheduleTimeoutCallback(job);
                            }

                            this.dnsCache.addHttpDnsJob(job.host, job);
                        }

                        this.dnsCache.removeLocalDnsJob(job);
                    }
                    return;
                }

                // Final timeout posted by scheduleTimeoutCallback waitSeconds after a job moved to
                // HTTPDNS. If it is still unanswered, the caller receives null.
                if (msg.obj instanceof HttpDnsManager && msg.what == 4) {
                    job = (DnsJob)msg.getData().getSerializable("dns_timeout_job_key");
                    if (job == null) {
                        return;
                    }

                    if (!this.dnsCache.containsHttpDnsJob(job)) {
                        return;
                    }

                    this.sendCallback(job, null);
                    this.dnsCache.removeHttpDnsJob(job);
                    return;
                }

                // This needs a successful setConfig. With config still null the call throws, and
                // the catch below prints the exception.
                if (msg.obj instanceof HttpDnsManager && msg.what == 6) {
                    this.dnsCache.loadCache(getInstance().config.getContext());
                    return;
                }

                if (msg.obj instanceof HttpDnsManager && msg.what == 7) {
                    this.startCleanupJob();
                    return;
                }

                // Per-host maintenance requests. An empty or missing host drops the message before
                // the what switch.
                if (msg.obj instanceof DnsRecord) {
                    String host = msg.getData().getString("dnsrecord_host");
                    if (TextUtils.isEmpty(host)) {
                        return;
                    }

                    switch(msg.what) {
                        case 10:
                            getInstance().refreshStaleCache(host);
                            break;
                        // Invalidates the cached local DNS record and removes it from
                        // localRecords, so the next local lookup misses and must resolve again.
                        case 11: {
                            HttpDnsManager manager = getInstance();
                            if (HostValidator.isValidHost(host)) {
                                DnsCache cache = manager.dnsCache;
                                DnsRecord record = cache.getLocalDnsRecord(host);
                                if (record != null) {
                                    record.invalidate();
                                    cache.localRecords.remove(host);
                                }
                            }
                            break;
                        }
                        case 12:
                            getInstance().recordHostAccess(host);
                            break;
                        // Prefetches only when no HTTPDNS task is already recorded for the host.
                        case 13: {
                            HttpDnsManager manager = getInstance();
                            if (HostValidator.isValidHost(host) && !manager.dnsCache.preloadDomains.containsKey(host)) {
                                manager.dnsCache.prefetchHost(host);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    return;
                }

                // Discards the stored ResolveResult for a host, together with any what-21 messages
                // still queued on its own handler for that object.
                if (msg.obj instanceof ResolveResult && msg.what == 21) {
                    String host = msg.getData().getString("httpdns_resolve_result");
                    if (TextUtils.isEmpty(host)) {
                        return;
                    }

                    DnsCache cache = this.dnsCache;
                    try {
                        ResolveResult resolveResult = cache.getResolveResult(host);
                        if (resolveResult != null) {
                            if (resolveResult.handler.hasMessages(21, resolveResult)) {
                                resolveResult.handler.removeMessages(21, resolveResult);
                            }
                            cache.resolveResults.remove(host);
                        }
                    } catch (Throwable ignored) {
                    }
                    return;
                }

                // Each what-30 message submits one new RefreshJob. When the pool rejects it, the
                // exception is printed and nothing is retried.
                if (msg.obj instanceof RefreshJob && msg.what == 30) {
                    try {
                        executor.submit(new RefreshJob());
                    } catch (RejectedExecutionException e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (msg.obj instanceof DnsConfig && msg.what == 20) {
                    DnsConfig.getInstance().failCount.set(0);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    /**
     * Sends one job's result to callbackHandler, which invokes the job's callback on the main
     * thread. The result is put in the Bundle as is, null included.
     */
    public final void sendCallback(DnsJob job, DnsResult result) {
        Message message = Message.obtain();
        message.obj = this;
        message.what = 1;
        Bundle data = new Bundle();
        data.putSerializable("callback_dnsresult_job_key", job);
        data.putSerializable("callback_dnsresult_key", result);
        message.setData(data);
        this.callbackHandler.sendMessage(message);
    }

    /**
     * Initializes the manager once. Later calls only log and return, even if they pass a different
     * config.
     */
    public void setConfig(HttpDnsConfig config) {
        synchronized(this) {
            if (this.initialized) {
                HttpDnsLog.log("veHttpDns", "you have set httpdns depend before.");
                return;
            }

            // Requires a context, an account ID and a secret key. A temporary-authentication
            // config also needs a positive key timestamp, because && binds tighter than the chain
            // of ||.
            if (config == null || config.getContext() == null || TextUtils.isEmpty(config.getHttpdnsAccountID()) || TextUtils.isEmpty(config.getHttpdnsSecretKey()) || config.isTemporaryAuthentication() && config.getHttpdnsTemporaryKeyTimeStamp() <= 0L) {
                this.config = null;
                throw new IllegalArgumentException("you must set correct httpdns depend");
            }

            this.config = config;
            this.initialized = true;
            if (!TextUtils.isEmpty(config.getAppId())) {
                this.appId = config.getAppId();
            }

            // In temporary-auth mode, main domains must already have been set through
            // setMainDomain or setMainDomains, which mark the source USER. So those calls have to
            // come before setConfig, or initialization is rolled back and this throws.
            if (this.usesTemporaryAuth()) {
                if (DnsConfig.getInstance().mainDomainSource != DnsConfig.ConfigSource.USER) {
                    this.initialized = false;
                    this.config = null;
                    throw new IllegalStateException("you must set main domain list in doh mode");
                }

                DnsConfig dnsConfig = DnsConfig.getInstance();
                // DoH domains not set by the user are cleared in this mode.
                if (dnsConfig.dohDomainSource != DnsConfig.ConfigSource.USER) {
                    dnsConfig.dohDomains.clear();
                }
            }

            DnsConfig dnsConfig = DnsConfig.getInstance();
            Context context = config.getContext();
            // Service metadata saved in shared preferences is applied before any job starts. A
            // parse error is printed and initialization continues.
            String svcMeta = context.getSharedPreferences("ss_vehttpdns_config", 0).getString("svc_meta", "");
            try {
                dnsConfig.parseSvcMeta(svcMeta);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Cleanup and refresh jobs start as soon as the config is accepted, before the
            // receivers are registered.
            this.startCleanupJob();

            try {
                executor.submit(new RefreshJob());
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }

            ConnectivityMonitor monitor = this.connectivityMonitor;
            Context appContext = config.getContext();
            // Registers for connectivity changes, and below for activity lifecycle callbacks when
            // the context is an Application, so ConnectivityMonitor can follow network and app
            // state.
            if (appContext != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                appContext.registerReceiver(monitor.connectivityReceiver, filter);
            }

            if (appContext instanceof Application) {
                Application application = (Application) appContext;
                ActivityLifecycleListener lifecycleListener = monitor.lifecycleListener;
                lifecycleListener.monitor = monitor;
                application.registerActivityLifecycleCallbacks(lifecycleListener);
            }

            HttpDnsLog.logLevel = this.debugEnabled.get() ? 3 : 6;
            // Only a list of 1 to 10 preload hosts is used. A null, empty or larger list takes the
            // else branch and only logs.
            if (this.config.getPreloadDomains() != null && this.config.getPreloadDomains().length > 0 && this.config.getPreloadDomains().length <= 10) {
                this.preloadDomains.addAll(Arrays.asList(this.config.getPreloadDomains()));
                synchronized(this) {
                    // No preload is done in temporary-auth mode. Hosts that already have an
                    // HTTPDNS task recorded are filtered out before one batch is submitted for the
                    // rest.
                    if (!this.usesTemporaryAuth()) {
                        if (this.preloadDomains != null && this.preloadDomains.size() != 0 && this.preloadDomains.size() <= 10) {
                            Iterator<String> iterator = this.preloadDomains.iterator();
                            ArrayList<String> hosts = new ArrayList<>();

                            while(iterator.hasNext()) {
                                String hostName = iterator.next();
                                if (!this.dnsCache.preloadDomains.containsKey(hostName)) {
                                    hosts.add(hostName);
                                }
                            }

                            if (hosts.size() != 0) {
                                HttpDnsLog.log("veHttpDns", "httpdns preload for " + hosts);
                                this.submitResolveTask(hosts, false);
                            }
                        }
                    }
                }
            } else {
                HttpDnsLog.log("veHttpDns", "httpdns preload domains's number must less than 10, httpdns preload is skipped.");
            }

        }
    }

    /**
     * True only when the config is a TemporaryAuthConfig whose isEnabled() returns true. This
     * switches off preload and batch refresh and enforces the main-domain rule in setConfig.
     */
    public boolean usesTemporaryAuth() {
        return this.config instanceof TemporaryAuthConfig && ((TemporaryAuthConfig)this.config).isEnabled();
    }

    public void setAdaptiveEnabled(boolean flag) {
        this.adaptiveEnabled.set(flag);
    }

    public void setDebugEnabled(boolean flag) {
        this.debugEnabled.set(flag);
        HttpDnsLog.logLevel = this.debugEnabled.get() ? 3 : 6;
    }

    /**
     * Writes timeoutMillis, the millisecond limit used by the HTTPDNS timeouts and waits.
     */
    public void setRetryLimit(int limit) {
        this.timeoutMillis.set(limit);
    }

    public void setAppId(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        this.appId = appId;
    }

    /**
     * Replaces the main domain list with this one host and marks it as set by the user. It is
     * ignored for an empty host or once the list came from SVCMETA.
     */
    public void setMainDomain(String host) {
        DnsConfig dnsConfig = DnsConfig.getInstance();
        if (!TextUtils.isEmpty(host) && dnsConfig.mainDomainSource != DnsConfig.ConfigSource.SVCMETA) {
            dnsConfig.mainDomains.clear();
            dnsConfig.mainDomains.add(host);
            dnsConfig.mainDomainSource = DnsConfig.ConfigSource.USER;
        }
    }

    /**
     * Empty or null entries are dropped. If none remain, the current list and its source stay
     * unchanged.
     */
    public void setMainDomains(List<String> hosts) {
        DnsConfig dnsConfig = DnsConfig.getInstance();
        if (hosts != null && dnsConfig.mainDomainSource != DnsConfig.ConfigSource.SVCMETA) {
            ArrayList<String> validHosts = new ArrayList<>();
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host)) {
                    validHosts.add(host);
                }
            }
            if (!validHosts.isEmpty()) {
                dnsConfig.mainDomains.clear();
                dnsConfig.mainDomains.addAll(validHosts);
                dnsConfig.mainDomainSource = DnsConfig.ConfigSource.USER;
            }
        }
    }

    /**
     * Same rules as setMainDomains, applied to the DoH domain list and its source flag.
     */
    public void setDohDomains(List<String> hosts) {
        DnsConfig dnsConfig = DnsConfig.getInstance();
        if (hosts != null && dnsConfig.dohDomainSource != DnsConfig.ConfigSource.SVCMETA) {
            ArrayList<String> validHosts = new ArrayList<>();
            for (String host : hosts) {
                if (!TextUtils.isEmpty(host)) {
                    validHosts.add(host);
                }
            }
            if (!validHosts.isEmpty()) {
                dnsConfig.dohDomains.clear();
                dnsConfig.dohDomains.addAll(validHosts);
                dnsConfig.dohDomainSource = DnsConfig.ConfigSource.USER;
            }
        }
    }

    public void setBatchRetryLimit(int limit) {
        DnsConfig.getInstance().retryLimit.set(limit);
    }

    /**
     * Sets how many accessed hosts recordHostAccess collects before it submits one batch refresh.
     */
    public void setBatchSize(int size) {
        this.dnsCache.batchSize.set(size);
    }

    public void setBatchRefreshEnabled(boolean flag) {
        this.batchRefreshEnabled.set(flag);
    }

    /**
     * Replaces the whole list, and null clears it. This class preloads the list only inside
     * setConfig, so it has effect only when called before setConfig.
     */
    public synchronized void setPreloadDomains(List<String> hosts) {
        this.preloadDomains.clear();
        if (hosts != null) {
            this.preloadDomains.addAll(hosts);
        }

    }

    public void setStaleCacheEnabled(boolean flag) {
        this.staleCacheEnabled.set(flag);
    }

    public void setParallelLookupEnabled(boolean flag) {
        this.parallelLookupEnabled.set(flag);
    }

    public void setFallbackEnabled(boolean flag) {
        this.fallbackEnabled.set(flag);
    }

    public void setTtlSeconds(int ttl) {
        this.ttlSeconds.set(ttl);
    }

    public void setPrefetchEnabled(boolean flag) {
        this.prefetchEnabled.set(flag);
    }

    public void setReuseEnabled(boolean flag) {
        this.reuseEnabled.set(flag);
    }

    /**
     * Takes an absolute reference time in milliseconds and stores its difference from the local
     * clock. Example: 1,000,500 passed while the local clock reads 1,000,000 stores 500, and
     * getCorrectedTime then adds 500 to every reading.
     */
    public void setTimeOffset(long timeOffset) {
        this.timeOffset.set(timeOffset - System.currentTimeMillis());
    }

    public long getCorrectedTime() {
        return System.currentTimeMillis() + this.timeOffset.get();
    }

    /**
     * Never blocks and always returns a non-null DnsResult. It answers from the preferred
     * resolver's cache, starts a background lookup on a miss, and returns the other resolver's
     * cached answer, which may be an empty DnsResult.
     */
    public DnsResult getDnsResult(String host) {
        if (this.shouldSkipHttpDns(host)) {
            DnsResult result = new DnsResult();
            // An invalid host, an IP literal, or a manager that is not initialized or is disabled
            // is reported with INVALID_HOST for both resolvers.
            result.taskInfoList.add(new DnsTaskInfo(0L, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.INVALID_HOST.code));
            result.taskInfoList.add(new DnsTaskInfo(0L, DnsTaskInfo.Resolver.LOCALDNS, ResultCode.INVALID_HOST.code));
            return result;
        }

        long startTimeMillis = System.currentTimeMillis();
        ArrayList<DnsTaskInfo> infoList = new ArrayList<>();
        DnsResult ret;
        // A stale HTTPDNS entry still counts as a hit here unless staleCacheEnabled is off,
        // because the request-source flag is false.
        if (this.shouldUseHttpDns()) {
            ret = this.getHttpDnsCache(host, false);
            infoList.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ret == null ? ResultCode.EMPTY_CACHE.code : ResultCode.OK.code));
            if (ret != null) {
                ret.taskInfoList = infoList;
                return ret;
            } else {
                // Checked again inside the lock so two threads missing on the same host do not
                // both submit a batch for it.
                if (!this.dnsCache.preloadDomains.containsKey(host)) {
                    synchronized(this) {
                        if (!this.dnsCache.preloadDomains.containsKey(host)) {
                            ArrayList hosts = new ArrayList();
                            hosts.add(host);
                            this.submitResolveTask(hosts, false);
                        }
                    }
                }

                ret = this.getLocalDnsResult(host, false);
                return this.buildResult(ret, DnsTaskInfo.Resolver.LOCALDNS, infoList, startTimeMillis);
            }
        } else {
            ret = this.getLocalDnsResult(host, false);
            infoList.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, ret == null ? ResultCode.EMPTY_CACHE.code : ResultCode.OK.code));
            if (ret != null) {
                ret.taskInfoList = infoList;
                return ret;
            } else {
                // dnsJobs holds one local lookup future per host. The check inside the lock keeps
                // concurrent callers from starting two.
                if (!this.dnsCache.dnsJobs.containsKey(host)) {
                    synchronized(this) {
                        if (!this.dnsCache.dnsJobs.containsKey(host)) {
                            this.startResolve(host);
                        }
                    }
                }

                ret = this.getHttpDnsCache(host, false);
                return this.buildResult(ret, DnsTaskInfo.Resolver.HTTPDNS, infoList, startTimeMillis);
            }
        }
    }

    /**
     * Appends a task entry with the elapsed time and OK or EMPTY_CACHE, and replaces a null result
     * with an empty DnsResult so callers never get null.
     */
    public final DnsResult buildResult(DnsResult result, DnsTaskInfo.Resolver resolver, List<DnsTaskInfo> infoList, long startTimeMillis) {
        infoList.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, resolver, result == null ? ResultCode.EMPTY_CACHE.code : ResultCode.OK.code));
        if (result == null) {
            result = new DnsResult();
        }

        result.taskInfoList = infoList;
        return result;
    }

    /**
     * The two synchronous variants differ only in whether a cached answer may end the call before
     * any resolution starts. Both may block.
     */
    public DnsResult getHttpDnsResultSync(String host) {
        return this.resolveHostSync(host, true);
    }

    public DnsResult getHttpDnsResultSyncNoCache(String host) {
        return this.resolveHostSync(host, false);
    }

    /**
     * The two asynchronous variants differ in the same way. A cache hit is returned directly and
     * the callback is never invoked for it.
     */
    public DnsResult getHttpDnsResultAsync(String host, HttpDnsCallback callback) {
        return this.resolveAsync(host, callback, true);
    }

    public DnsResult getHttpDnsResultAsyncNoCache(String host, HttpDnsCallback callback) {
        return this.resolveAsync(host, callback, false);
    }

    /**
     * Returns a cached result, or null after registering a DnsJob that is answered later through
     * sendCallback. null is also returned for an invalid host, with no job registered and no
     * callback.
     */
    public final DnsResult resolveAsync(String host, HttpDnsCallback callback, boolean readCache) {
        DnsResult result;
        if (this.shouldSkipHttpDns(host)) {
            return null;
        }

        if (this.shouldUseHttpDns()) {
            if (readCache) {
                result = this.getHttpDnsCache(host, false);
                if (result != null) {
                    return result;
                }
            }

            // One-element list used as an out parameter. startHttpDnsQuery sets it to TRUE when it
            // also starts a local DNS refresh.
            List<Boolean> refresh = new ArrayList<>();
            refresh.add(0, Boolean.FALSE);
            this.startHttpDnsQuery(host, refresh, false);
            DnsJob job = new DnsJob(host, callback, refresh.get(0).booleanValue());
            // The job is registered before the timeout is posted, so the what-2 handler finds it
            // through containsHttpDnsJob.
            this.dnsCache.addHttpDnsJob(host, job);

            Message timeoutMessage = Message.obtain();
            timeoutMessage.what = 2;
            timeoutMessage.obj = this;
            Bundle data = new Bundle();
            data.putSerializable("httpdns_timeout_job_key", job);
            timeoutMessage.setData(data);
            dnsHandler.sendMessageDelayed(timeoutMessage, (long)this.timeoutMillis.get());
        } else {
            if (readCache) {
                result = this.getLocalDnsResult(host, false);
                if (result != null) {
                    return result;
                }
            }

            // Starts a local lookup only if none is recorded. Otherwise the job waits on the
            // lookup already running.
            if (!this.dnsCache.dnsJobs.containsKey(host)) {
                this.startResolve(host);
            }

            DnsJob job = new DnsJob(host, callback, true);
            DnsCache cache = this.dnsCache;
            // Locks dnsCache so two threads creating the first waiting set for a host do not
            // overwrite each other's set.
            synchronized (cache) {
                if (cache.localDnsWaitingJobs.containsKey(host)) {
                    cache.localDnsWaitingJobs.get(host).add(job);
                } else {
                    ConcurrentSkipListSet<DnsJob> jobs = new ConcurrentSkipListSet<>();
                    jobs.add(job);
                    cache.localDnsWaitingJobs.put(host, jobs);
                }
            }
            Message timeoutMessage = Message.obtain();
            timeoutMessage.what = 3;
            timeoutMessage.obj = this;
            Bundle bundle = new Bundle();
            bundle.putSerializable("dns_timeout_job_key", job);
            timeoutMessage.setData(bundle);
            // Example with the default 5 seconds: if no local completion has handled the job
            // within 5000 ms, the what-3 handler switches it to HTTPDNS.
            dnsHandler.sendMessageDelayed(timeoutMessage, (long)this.jobTimeoutSeconds.get() * 1000L);
        }

        return null;
    }

    /**
     * Blocks the calling thread until the preferred resolver answers or its limit passes, then
     * falls back. Each resolver tried adds a DnsTaskInfo with the elapsed time and a ResultCode,
     * and the result is never null.
     */
    public final DnsResult resolveHostSync(String host, boolean readCache) {
        HttpDnsLog.log("veHttpDns", "getHttpDnsResultForHostSyncBlock for " + host);
        DnsResult result;
        if (this.shouldSkipHttpDns(host)) {
            result = new DnsResult();
            result.taskInfoList.add(new DnsTaskInfo(0L, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.INVALID_HOST.code));
            result.taskInfoList.add(new DnsTaskInfo(0L, DnsTaskInfo.Resolver.LOCALDNS, ResultCode.INVALID_HOST.code));
            return result;
        } else if (this.shouldUseHttpDns()) {
            if (readCache) {
                result = getHttpDnsCache(host, false);
                if (result != null) {
                    return result;
                }
            }

            List<Boolean> needDelay = new ArrayList<>();
            needDelay.add(0, Boolean.FALSE);
            // waitPreloadJob is true, so a host whose batch is already running yields that running
            // future to wait on instead of null.
            Future<Void> future = startHttpDnsQuery(host, needDelay, true);
            boolean refreshLocal = needDelay.get(0).booleanValue();
            long startTimeMillis = System.currentTimeMillis();
            List<DnsTaskInfo> taskInfos = new ArrayList<>();
            // No future means the batch could not be submitted. The local DNS cache alone answers,
            // marked INVALID_FUTURE for HTTPDNS.
            if (future == null) {
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.INVALID_FUTURE.code));
                result = this.getLocalDnsResult(host, refreshLocal);
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, result == null ? ResultCode.EMPTY_CACHE.code : ResultCode.OK.code));
                if (result == null) {
                    result = new DnsResult();
                }

                result.taskInfoList = taskInfos;
                return result;
            } else if (future.isDone()) {
                result = this.buildLocalDnsResult(host, taskInfos, startTimeMillis, refreshLocal, ResultCode.EMPTY_CACHE.code, true);
                return result;
            } else {
                try {
                    // With the default 5000 ms, the thread waits at most 5 s for the batch. A
                    // timeout or failure builds the result with PREFER_TIMEOUT codes.
                    future.get((long)getInstance().timeoutMillis.get(), TimeUnit.MILLISECONDS);
                    result = this.buildLocalDnsResult(host, taskInfos, startTimeMillis, refreshLocal, ResultCode.EMPTY_CACHE.code, true);
                } catch (Exception e) {
                    result = this.buildLocalDnsResult(host, taskInfos, startTimeMillis, refreshLocal, ResultCode.PREFER_TIMEOUT.code, false);
                }

                return result;
            }
        } else {
            if (readCache) {
                result = this.getLocalDnsResult(host, false);
                if (result != null) {
                    return result;
                }
            }

            List<DnsTaskInfo> taskInfos = new ArrayList<>();
            long startTimeMillis = System.currentTimeMillis();
            // Reuses the lookup already recorded for the host, if there is one. A null future
            // means the pool rejected the job.
            Future future = null;
            if (!this.dnsCache.dnsJobs.containsKey(host)) {
                future = this.startResolve(host);
            } else {
                future = (Future)this.dnsCache.dnsJobs.get(host);
            }

            if (future == null) {
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, ResultCode.INVALID_FUTURE.code));
                return this.waitForHttpDnsResult(host, taskInfos);
            } else {
                if (future.isDone()) {
                    result = this.getLocalDnsResult(host, true);
                    taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, result == null ? ResultCode.EMPTY_CACHE.code : ResultCode.OK.code));
                    if (result != null) {
                        result.taskInfoList = taskInfos;
                        return result;
                    }
                } else {
                    try {
                        // With the defaults this waits up to 5 s here, and waitForHttpDnsResult
                        // may wait up to 5 s more, about 10 s in total.
                        future.get((long)this.jobTimeoutSeconds.get() * 1000L, TimeUnit.MILLISECONDS);
                        result = this.getLocalDnsResult(host, true);
                        taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, result == null ? ResultCode.LOCALDNS_RESOLVE_FAIL.code : ResultCode.OK.code));
                        if (result == null) {
                            return this.waitForHttpDnsResult(host, taskInfos);
                        }

                        result.taskInfoList = taskInfos;
                        return result;
                    } catch (Exception e) {
                        // A timeout or failure of the local lookup is recorded, and HTTPDNS is
                        // tried next.
                        taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, ResultCode.PREFER_TIMEOUT.code));
                    }
                }

                return this.waitForHttpDnsResult(host, taskInfos);
            }
        }
    }

    /**
     * Prefers a fresh HTTPDNS answer; a stale one counts as none because the request-source flag
     * is true. On a miss, hasStringFeild picks whether the HTTPDNS entry reports the stored
     * ResolveResult's code and detail or PREFER_TIMEOUT. The local cache is then tried, and
     * errcode marks a local miss.
     */
    public final DnsResult buildLocalDnsResult(String host, List<DnsTaskInfo> taskInfos, long startTimeMillis, boolean compatibly, int errcode, boolean hasStringFeild) {
        DnsResult result = getHttpDnsCache(host, true);
        if (result == null) {
            if (hasStringFeild) {
                ResolveResult resolveResult = this.dnsCache.getResolveResult(host);
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, resolveResult == null ? ResultCode.EMPTY_CACHE.code : resolveResult.errorCode, resolveResult == null ? null : resolveResult.detail));
            } else {
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.PREFER_TIMEOUT.code));
            }

            result = getLocalDnsResult(host, compatibly);
            taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.LOCALDNS, result == null ? errcode : ResultCode.OK.code));
            if (result == null) {
                result = new DnsResult();
            }

            result.taskInfoList = taskInfos;
        } else {
            this.appendHttpDnsInfo(host, result, taskInfos, startTimeMillis);
        }

        return result;
    }

    /**
     * Adds an OK HTTPDNS entry with the stored ResolveResult's detail, if there is one, and
     * attaches the whole task list to the result.
     */
    public final void appendHttpDnsInfo(String host, DnsResult result, List<DnsTaskInfo> taskInfos, long startTimeMillis) {
        ResolveResult resolveResult = this.dnsCache.getResolveResult(host);
        taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.OK.code, resolveResult == null ? null : resolveResult.detail));
        result.taskInfoList = taskInfos;
    }

    /**
     * Last resort of the local-first path. It returns cached HTTPDNS data, stale included, or
     * starts or joins a batch and waits up to waitSeconds for it.
     */
    public final DnsResult waitForHttpDnsResult(String host, List<DnsTaskInfo> taskInfos) {
        Future future = null;
        // Elapsed times recorded here count from the start of this call, not from the caller's own
        // start time.
        long startTimeMillis = System.currentTimeMillis();
        DnsResult result = getHttpDnsCache(host, false);
        if (result != null) {
            taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.OK.code));
            result.taskInfoList = taskInfos;
        } else {
            // Joins the batch already recorded for the host. Otherwise a new one-host batch is
            // submitted with waitPreloadJob true.
            if (this.dnsCache.preloadDomains.containsKey(host)) {
                future = this.dnsCache.getHttpDnsFuture(host);
            } else {
                ArrayList hosts = new ArrayList();
                hosts.add(host);
                future = this.submitResolveTask(hosts, true);
            }

            if (future == null) {
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.INVALID_FUTURE.code));
                result = new DnsResult();
                result.taskInfoList = taskInfos;
                return result;
            }

            if (future.isDone()) {
                result = getHttpDnsCache(host, true);
                return this.completeHttpDnsResult(result, taskInfos, startTimeMillis, host, true);
            }

            try {
                // After the wait, only a fresh entry is accepted. hasStringFeild false means the
                // wait failed or timed out, and it is reported as PREFER_TIMEOUT.
                future.get((long) this.waitSeconds.get() * 1000L, TimeUnit.MILLISECONDS);
                result = getHttpDnsCache(host, true);
                return this.completeHttpDnsResult(result, taskInfos, startTimeMillis, host, true);
            } catch (Exception e) {
                result = getHttpDnsCache(host, true);
                return this.completeHttpDnsResult(result, taskInfos, startTimeMillis, host, false);
            }
        }

        return result;
    }

    /**
     * Turns a null result into an empty DnsResult with an HTTPDNS entry: the stored
     * ResolveResult's error code and detail, UNKNOWN when none is stored, or PREFER_TIMEOUT on a
     * timeout.
     */
    public final DnsResult completeHttpDnsResult(DnsResult result, List<DnsTaskInfo> taskInfos, long startTimeMillis, String host, boolean hasStringFeild) {
        if (result == null) {
            result = new DnsResult();
            if (hasStringFeild) {
                ResolveResult resolveResult = this.dnsCache.getResolveResult(host);
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, resolveResult == null ? ResultCode.UNKNOWN.code : resolveResult.errorCode, resolveResult == null ? null : resolveResult.detail));
            } else {
                taskInfos.add(new DnsTaskInfo(System.currentTimeMillis() - startTimeMillis, DnsTaskInfo.Resolver.HTTPDNS, ResultCode.PREFER_TIMEOUT.code));
            }

            result.taskInfoList = taskInfos;
        } else {
            this.appendHttpDnsInfo(host, result, taskInfos, startTimeMillis);
        }

        return result;
    }

    /**
     * Submits a CacheCleanupJob to the shared pool. If the pool rejects it, the exception is
     * printed and no retry follows.
     */
    public void startCleanupJob() {
        try {
            executor.submit(new CacheCleanupJob());
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts or joins the HTTPDNS batch for a host, and may also start a local lookup. It returns
     * the batch future, or null when nothing could be submitted.
     */
    public final Future<Void> startHttpDnsQuery(String host, List<Boolean> needDelay, boolean waitPreloadJob) {
        DnsRecord record = this.dnsCache.getLocalDnsRecord(host);
        // refresh the local record as well when it is missing or expires within the timeout
        if (record == null || record.timestamp + (long)record.ttl * 1000L <= getInstance().getCorrectedTime() + (long)this.timeoutMillis.get()) {
            // Example: a record with timestamp 100,000 ms and TTL 60 expires at 160,000. At
            // corrected time 156,000 with timeoutMillis 5000, 161,000 is at or past that point, so
            // a refresh starts and the flag becomes TRUE.
            needDelay.set(0, Boolean.TRUE);
            if (!this.dnsCache.dnsJobs.containsKey(host)) {
                this.startResolve(host);
            }
        }

        Future future;
        if (this.dnsCache.preloadDomains.containsKey(host)) {
            future = this.dnsCache.getHttpDnsFuture(host);
        } else {
            // Same check-then-lock pattern as in getDnsResult, so concurrent callers for a host
            // share one batch.
            synchronized(this) {
                if (this.dnsCache.preloadDomains.containsKey(host)) {
                    future = this.dnsCache.getHttpDnsFuture(host);
                } else {
                    ArrayList hosts = new ArrayList();
                    hosts.add(host);
                    future = this.submitResolveTask(hosts, waitPreloadJob);
                }
            }
        }

        return future;
    }

    /**
     * Moves a job onto the HTTPDNS path. It ensures a batch exists for the host, which is a no-op
     * if one is already recorded, then posts the what-4 timeout that answers null after
     * waitSeconds.
     */
    public final void scheduleTimeoutCallback(DnsJob job) {
        ArrayList hosts = new ArrayList();
        hosts.add(job.host);
        this.submitResolveTask(hosts, false);
        Message message = Message.obtain();
        message.what = 4;
        message.obj = this;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dns_timeout_job_key", job);
        message.setData(bundle);
        dnsHandler.sendMessageDelayed(message, (long)this.waitSeconds.get() * 1000L);
    }

    /**
     * Synchronized, so there is at most one recorded local lookup future per host. If the pool
     * rejects the job, null is returned and nothing is recorded, so a later call retries.
     */
    public final synchronized Future<Void> startResolve(String host) {
        Future future = null;
        if (this.dnsCache.dnsJobs.containsKey(host)) {
            if (this.dnsCache.dnsJobs.containsKey(host)) {
                future = (Future)this.dnsCache.dnsJobs.get(host);
            }

            return future;
        } else {
            try {
                future = executor.submit(new HostResolveJob(host, this.dnsCache, dnsHandler));
                this.dnsCache.dnsJobs.put(host, future);
            } catch (RejectedExecutionException e) {
                e.printStackTrace();
            }

            return future;
        }
    }

    /**
     * Submits one BatchResolveJob for every host in the list that has no recorded task yet. It
     * removes the skipped hosts from the caller's list, which therefore must be mutable.
     */
    public synchronized Future submitResolveTask(List hosts, boolean waitPreloadJob) {
        Future future = null;
        if (hosts != null && hosts.size() != 0) {
            for(int i = 0; i < hosts.size(); ++i) {
                String host = (String)hosts.get(i);
                if (this.dnsCache.preloadDomains.containsKey(host)) {
                    // With waitPreloadJob and a single host, the running batch's future is
                    // returned so the caller can wait on it. For longer lists an already-recorded
                    // host yields no future.
                    if (waitPreloadJob && hosts.size() == 1 && i == 0) {
                        future = this.dnsCache.getHttpDnsFuture((String)hosts.get(i));
                    }

                    // Example: ["a","b","c"] with "b" already recorded. "b" is removed and i steps
                    // back, so "c", now at index 1, is still checked.
                    hosts.remove(hosts.get(i));
                    --i;
                }
            }

            // Nothing new to submit: the result is the joined future or null.
            if (hosts.size() == 0) {
                return future;
            } else {
                try {
                    StringBuilder hostAllInOneBuilder = new StringBuilder();

                    for(int i = 0; i < hosts.size(); ++i) {
                        hostAllInOneBuilder.append((String)hosts.get(i));
                        if (i != hosts.size() - 1) {
                            hostAllInOneBuilder.append(',');
                        }
                    }

                    String hostAllInOne = hostAllInOneBuilder.toString();
                    // Hosts are sent comma-joined in one request. For the example, that is "a,c".
                    future = executor.submit(new BatchResolveJob(hostAllInOne, this.dnsCache, dnsHandler));

                    // Every host in the batch maps to the same future, which is what later lookups
                    // join. A host queued for batch refresh is taken off that queue only while
                    // adaptiveEnabled is on.
                    for (String host : (List<String>) hosts) {
                        this.dnsCache.preloadDomains.put(host, future);
                        if (this.adaptiveEnabled.get() && this.dnsCache.pendingRefreshHosts.contains(host)) {
                            this.dnsCache.pendingRefreshHosts.remove(host);
                        }
                    }
                } catch (RejectedExecutionException e) {
                    e.printStackTrace();
                }

                return future;
            }
        } else {
            return null;
        }
    }

    /**
     * Starts a one-host batch only for a valid host with no recorded task, and only while
     * adaptiveEnabled is on.
     */
    public void refreshStaleCache(String host) {
        HttpDnsLog.log("veHttpDns", "refresh httpdns stale cache for " + host);
        if (HostValidator.isValidHost(host) && !this.dnsCache.preloadDomains.containsKey(host) && this.adaptiveEnabled.get()) {
            ArrayList hosts = new ArrayList();
            hosts.add(host);
            this.submitResolveTask(hosts, false);
        }

    }

    /**
     * Collects accessed hosts and submits all of them together once their count reaches batchSize.
     * It does nothing in temporary-auth mode or when batch refresh is off.
     */
    public void recordHostAccess(String host) {
        if (!this.usesTemporaryAuth() && this.batchRefreshEnabled.get()) {
            DnsCache cache = this.dnsCache;
            cache.pendingRefreshHosts.add(host);
            // Example with batchSize 5: the fifth collected host triggers one batch. Hosts that
            // already have a task recorded are dropped from it by submitResolveTask.
            if (cache.pendingRefreshHosts.size() >= cache.batchSize.get()) {
                ArrayList<String> hosts = new ArrayList<>();
                hosts.addAll(cache.pendingRefreshHosts);
                HttpDnsManager manager = getInstance();
                HttpDnsLog.log("veHttpDns", "batch refresh httpdns result for " + hosts);
                manager.submitResolveTask(hosts, false);
            }
        }
    }

    /**
     * Returns true, and logs the reason, when lookups must not proceed: not initialized, disabled,
     * an invalid host, or an IPv4 or IPv6 literal. Only a valid host name in an enabled,
     * initialized manager returns false.
     */
    public final boolean shouldSkipHttpDns(String host) {
        String message;
        if (!this.initialized) {
            message = "you have not set httpdns depend";
        } else if (!this.httpDnsEnabled.get()) {
            message = "httpdns was unabled by tnc";
        } else if (!HostValidator.isValidHost(host)) {
            message = "illegal host";
        } else {
            if (!IpAddressUtils.isIpv4(host) && !IpAddressUtils.isIpv6(host)) {
                return false;
            }

            message = "host is ipaddress";
        }

        HttpDnsLog.log("veHttpDns", message);
        return true;
    }

    /**
     * Builds a result from the cached HTTPDNS record, with expiry at timestamp plus TTL seconds in
     * corrected time. Example with TTL 60: 30 s after the timestamp the source is HTTPDNS_CACHE.
     * At 90 s the result is null when stale use is off or the request-source flag is set, and
     * HTTPDNS_STALE_CACHE otherwise.
     */
    public final DnsResult getHttpDnsCache(String host, boolean feildRequestSource) {
        DnsRecord cached = this.dnsCache.getHttpDnsRecord(host);
        if (cached == null) {
            return null;
        } else if (!this.staleCacheEnabled.get() && (long)cached.ttl * 1000L + cached.timestamp < getInstance().getCorrectedTime()) {
            HttpDnsLog.log("veHttpDns", "can't use stale cache and cache for " + host + " is staled");
            return null;
        } else {
            DnsResult result = new DnsResult();
            result.ipv4List = cached.ipv4List;
            result.ipv6List = cached.ipv6List;
            result.ttl = (long)cached.ttl;
            result.host = host;
            result.rtt = cached.rtt;
            result.cip = cached.cip;
            if (feildRequestSource) {
                if ((long)cached.ttl * 1000L + cached.timestamp > getInstance().getCorrectedTime()) {
                    result.source = Source.HTTPDNS_REQUEST;
                } else {
                    result = null;
                }
            } else if ((long)cached.ttl * 1000L + cached.timestamp > getInstance().getCorrectedTime()) {
                result.source = Source.HTTPDNS_CACHE;
            } else {
                result.source = Source.HTTPDNS_STALE_CACHE;
            }

            return result;
        }
    }

    /**
     * Copies the cached local DNS record into a new result, or returns null when nothing is
     * cached. No freshness check is made here, and the flag only picks LOCALDNS_REQUEST or
     * LOCALDNS_CACHE as the source.
     */
    public final DnsResult getLocalDnsResult(String host, boolean feildRequestSource) {
        DnsResult result = new DnsResult();
        DnsRecord cached = this.dnsCache.getLocalDnsRecord(host);
        if (cached == null) {
            return null;
        } else {
            result.ipv4List = cached.ipv4List;
            result.ipv6List = cached.ipv6List;
            result.ttl = (long)this.localDnsTtl.get();
            result.host = host;
            result.rtt = cached.rtt;
            result.cip = cached.cip;
            if (feildRequestSource) {
                result.source = Source.LOCALDNS_REQUEST;
            } else {
                result.source = Source.LOCALDNS_CACHE;
            }

            return result;
        }
    }

    /**
     * Picks the first resolver. It is false when adaptiveEnabled is off, and true when
     * fallbackEnabled is on. Otherwise it is true unless local DNS is reliable and HTTPDNS is not
     * preferred, so both flags false also gives true.
     */
    public boolean shouldUseHttpDns() {
        boolean httpDnsAvailable = false;
        if (this.adaptiveEnabled.get()) {
            if (this.fallbackEnabled.get()) {
                httpDnsAvailable = true;
            } else {
                httpDnsAvailable = !(!NetworkState.preferHttpDns.get() && NetworkState.localDnsReliable.get());
            }
        }

        return httpDnsAvailable;
    }
}
