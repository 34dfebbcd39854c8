/*
 * Keeps one lifecycle observer per LifecycleOwner and attaches queries and trackers to it,
 * creating the observer on first use. Each observer removes itself from this map when its owner is
 * destroyed. updateAll sends an update through every observer still in the map.
 */
package com.nj.baijiayun.downloader.core;

import androidx.lifecycle.LifecycleOwner;

import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.config.DownloadTracker;
import com.nj.baijiayun.downloader.config.TaskQuery;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadRegistry {
    private ConcurrentHashMap<LifecycleOwner, DownloadLifecycleObserver> observers = new ConcurrentHashMap<>();

    public void updateAll() {
        for (DownloadLifecycleObserver cells : observers.values()) {
            cells.update();
        }
    }

    public void clear() {
    }

    public TaskQuery createQuery(
            LifecycleOwner owner,
            String url,
            String classification,
            DownloadManager.DownloadType[] types,
            Integer[] status
    ) {
        DownloadLifecycleObserver cell = observers.get(owner);
        if (cell == null) {
            cell = new DownloadLifecycleObserver(owner, observers);
            observers.put(owner, cell);
        }
        // The query is filtered by DownloadManager's current uid, so it only shows that user's
        // records.
        TaskQuery query = new TaskQuery(DownloadManager.getUid(), url, classification, types, status);
        cell.addListener(query);
        return query;
    }

    public void register(LifecycleOwner owner, DownloadTracker tracker) {
        DownloadLifecycleObserver cell = observers.get(owner);
        if (cell == null) {
            cell = new DownloadLifecycleObserver(owner, observers);
            observers.put(owner, cell);
        }
        // The tracker is started before it is added, so its first update finds the record already
        // loaded, or finds the tracker already finished.
        tracker.start(cell);
        cell.addListener(tracker);
    }
}
