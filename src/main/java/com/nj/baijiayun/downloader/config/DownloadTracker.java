/*
 * Follows one stored download record, found by its key, and passes the record's changes to a
 * listener. start opens a Realm, loads the record and attaches the listener. update refreshes the
 * record's status, and with autoClose set it ends tracking once the record completes. destroy
 * closes the Realm. start and destroy both lock on the tracker, and the started and alive flags
 * let each of them act at most once.
 */
package com.nj.baijiayun.downloader.config;

import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.Task;
import com.nj.baijiayun.downloader.core.DownloadLifecycleObserver;
import com.nj.baijiayun.downloader.listener.DownloadListener2;
import com.nj.baijiayun.downloader.listener.RecordChangeListener;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.logger.log.AppLogger;

import io.realm.Realm;

public class DownloadTracker implements Task, DownloadListener2 {
    private DownloadRecord record;
    private final RecordChangeListener listener;
    private final boolean autoClose;
    private boolean alive = true;
    private final String key;
    private boolean started = false;
    private Realm realm;

    public DownloadTracker(String key, RecordChangeListener listener, boolean autoClose) {
        this.key = key;
        this.listener = listener;
        this.autoClose = autoClose;
    }

    @Override
    public boolean isFinished() {
        return !alive;
    }

    @Override
    public void update() {
        if (alive) {
            if (listener != null) {
                // When refreshStatus returns true and autoClose is set, the tracker destroys
                // itself, which closes its Realm.
                boolean isCompleted = record.refreshStatus();
                if (isCompleted && autoClose) {
                    destroy();
                }
            }
        }
    }

    public void start(DownloadLifecycleObserver observer) {
        synchronized (this) {
            if (started || !alive) {
                AppLogger.log("try to begin when the tracker is started or not alive");
                return;
            }
            started = true;
            realm = RealmManager.getRealm();
            // If no record matches the key, the tracker ends at once: the Realm is closed and
            // isFinished reports true.
            record = realm.where(DownloadRecord.class).equalTo("key", key).findFirst();
            if (record == null) {
                realm.close();
                realm = null;
                alive = false;
                return;
            }
            record.addRecordListener(listener);
        }
    }


    @Override
    public void destroy() {
        synchronized (this) {
            if (alive) {
                if (realm != null) {
                    realm.close();
                }
                alive = false;
            }
        }
    }
}
