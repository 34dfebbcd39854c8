/*
 * Ties a set of download listeners to one LifecycleOwner. update reaches the listeners only
 * between ON_START and ON_STOP. ON_DESTROY acts only once: it removes this observer from the
 * shared owner map, destroys each listener and empties the set.
 */
package com.nj.baijiayun.downloader.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.nj.baijiayun.downloader.listener.DownloadListener2;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadLifecycleObserver implements LifecycleObserver {

    /**
     * A copy-on-write set lets listeners be added or removed while update or notifyDestroy is
     * iterating. Adding the same listener twice keeps a single entry.
     */
    private Set<DownloadListener2> listeners = new CopyOnWriteArraySet<>();

    private Map<LifecycleOwner, DownloadLifecycleObserver> registry;

    private LifecycleOwner owner;

    /**
     * Starts as true, so updates flow even before the first ON_START event.
     */
    private boolean active = true;

    private volatile boolean destroyed = false;

    public DownloadLifecycleObserver(LifecycleOwner owner, Map<LifecycleOwner, DownloadLifecycleObserver> registry) {
        owner.getLifecycle().addObserver(this);
        this.owner = owner;
        this.registry = registry;
    }

    public void addListener(DownloadListener2 listener) {
        listeners.add(listener);
    }

    public void update() {
        if (active) {
            for (DownloadListener2 cell : listeners) {
                cell.update();
            }
        }
    }

    public void removeListener(DownloadListener2 cell) {
        listeners.remove(cell);
    }

    public final void notifyDestroy() {
        for (DownloadListener2 cell : listeners) {
            cell.destroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // The volatile flag stops a repeated destroy call from destroying the listeners a second
        // time.
        if (!destroyed) {
            destroyed = true;
            active = false;
            registry.remove(owner);
            owner = null;
            notifyDestroy();
            listeners.clear();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        active = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        active = false;
    }
}
