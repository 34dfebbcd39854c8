/*
 * Front door of the downloader: it starts, pauses, resumes and deletes downloads and builds live
 * queries over the Realm records. Records of the file types (custom and library) get a
 * FileDownloadTask keyed by record key; other records go to a lazily built DownloadController for
 * vendor video or playback downloads. Each state change goes through update, one Realm transaction
 * on a fresh instance, so task threads can write too. While anything downloads, a once-a-second
 * main-thread loop has the registry refresh its queries and trackers. init must run before any
 * download call, since controller() and file tasks read config.
 */
package com.nj.baijiayun.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadTask;
import com.nj.baijiayun.downloader.adapter.DownloadTaskAdapter;
import com.nj.baijiayun.downloader.config.DownloadConfig;
import com.nj.baijiayun.downloader.config.DownloadTracker;
import com.nj.baijiayun.downloader.config.TaskQuery;
import com.nj.baijiayun.downloader.core.DownloadController;
import com.nj.baijiayun.downloader.core.DownloadRegistry;
import com.nj.baijiayun.downloader.core.FileDownloadTask;
import com.nj.baijiayun.downloader.helper.DownloadHelper;
import com.nj.baijiayun.downloader.listener.RecordChangeListener;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.downloader.request.DownloadRequest;
import com.nj.baijiayun.logger.log.AppLogger;

import io.realm.Realm;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Entry of the downloader. Files (custom and library types) are fetched over HTTP by
 * FileDownloadTask; videos and playbacks go to the vendor's download manager through
 * DownloadController. Records live in Realm; while anything downloads, the live queries are told to
 * look again every second.
 */
public final class DownloadManager {

    /**
     * Each constant carries the int stored as a record's download type; isFile compares records
     * against the custom and library values.
     */
    public enum DownloadType {
        TYPE_VIDEO(4), TYPE_CUSTOM(5), TYPE_PLAY_BACK(6), TYPE_VIDEO_AUDIO(7), TYPE_LIBRARY(2);

        private final int value;

        DownloadType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Keeps the input order, so position i of the result is the value of types[i].
         */
        public static Integer[] toIntArray(DownloadType[] types) {
            Integer[] out = new Integer[types.length];
            for (int i = 0; i < types.length; i++) out[i] = types[i].value;
            return out;
        }

    }

    private static DownloadConfig config;
    private static String uid;
    private static DownloadController controller;
    private static final DownloadRegistry registry = new DownloadRegistry();
    /**
     * Running file tasks by record key; an entry here means the file is downloading in this
     * process, and startDownload skips a key already present.
     */
    private static final Map<String, FileDownloadTask> fileTasks = new ConcurrentHashMap<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside main-thread runnables, so the tick loop needs no lock.
     */
    private static boolean ticking;

    private DownloadManager() {
    }

    public static synchronized void init(DownloadConfig downloadConfig) {
        config = downloadConfig;
        RealmManager.initRealm(config.getContext());
        updateUid(config.getUid());
    }

    /** Downloads are kept per user: queries read this uid's records, files go to its sub folder. */
    public static synchronized void updateUid(String newUid) {
        uid = newUid;
        // A null uid only clears the field; a real one also sets the save sub folder and drops the
        // controller so the next controller() call builds a new one from config.
        if (config != null && newUid != null) {
            config.setSubDir(newUid);
            controller = null;
        }
    }

    public static String getUid() {
        return uid;
    }

    public static DownloadConfig getConfig() {
        return config;
    }

    public static DownloadRequest newRequest(DownloadType type) {
        return new DownloadRequest(type) {
            private DownloadRecord record;

            @Override
            public DownloadRecord start() {
                // The saved record is kept in the field, so startDownload below can read its key
                // for the tracker.
                record = saveToRealm();
                DownloadManager.startDownload(record);
                return record;
            }

            @Override
            public Task startDownload(LifecycleOwner owner, RecordChangeListener listener) {
                return startDownload(owner, listener, false);
            }

            @Override
            public Task startDownload(LifecycleOwner owner, RecordChangeListener listener, boolean saveSync) {
                // Saves and starts first, then registers a tracker for the record's key with the
                // owner's registry and returns it as the handle.
                start();
                DownloadTracker tracker = new DownloadTracker(record.getKey(), listener, true);
                registry.register(owner, tracker);
                return tracker;
            }
        };
    }

    /** All records of the current user, kept live while the owner lives. */
    public static TaskQuery getHelper(LifecycleOwner owner) {
        return registry.createQuery(owner, null, null, null, null);
    }

    public static TaskQuery query(LifecycleOwner owner, DownloadType[] types) {
        return registry.createQuery(owner, null, null, types, null);
    }

    public static TaskQuery queryByStatus(LifecycleOwner owner, Integer[] status) {
        return registry.createQuery(owner, null, null, null, status);
    }

    public static DownloadTask getDownloadTask(DownloadRecord record) {
        return record == null ? null : controller().getTask(record);
    }

    public static void startDownloads(List<DownloadRecord> records) {
        for (DownloadRecord r : records) resumeDownload(r);
    }

    /** Starts (again) a record that is not finished. */
    public static void resumeDownload(DownloadRecord record) {
        // Status 1 is the finished state that FileDownloadTask writes, so a finished record is
        // left alone.
        if (record == null || record.getDownloadStatus() == 1) return;
        // File records have no vendor task; they go through startDownload, whose new
        // FileDownloadTask picks up the partial file with a Range request.
        DownloadTask task = isFile(record) ? null : getDownloadTask(record);
        if (task != null) controller().resumeTask(task);
        else startDownload(record);
    }

    public static void pauseDownload(DownloadRecord record) {
        if (record == null) return;
        FileDownloadTask file = fileTasks.remove(record.getKey());
        if (file != null) file.pause();
        // A vendor task is looked up only when no file task was running for the record.
        DownloadTask task = file == null ? getDownloadTask(record) : null;
        if (task != null) controller().pauseTask(task);
        // Unless the record is finished, it is marked 4, the state FileDownloadTask writes when
        // stopped by pause.
        if (record.getDownloadStatus() != 1) update(record.getKey(), r -> r.setDownloadStatus(4));
    }

    /** Pauses a record's download and deletes its vendor task with the task's files. */
    public static void deleteDownload(DownloadRecord record) {
        pauseDownload(record);
        // For a file record no vendor task is looked up, so nothing here deletes its saved or
        // partial file.
        DownloadTask task = isFile(record) ? null : getDownloadTask(record);
        if (task != null) controller().deleteTaskFiles(task);
    }

    static void startDownload(DownloadRecord record) {
        String key = record.getKey();
        // Status 3 is written before any work starts; the file task and the vendor
        // created-callback later write 2.
        update(key, r -> r.setDownloadStatus(3));
        if (config != null && config.getCallback() != null) config.getCallback().onStart();
        if (isFile(record)) {
            // A second start of a file already running does not spawn a second thread on the same
            // partial file.
            if (fileTasks.containsKey(key)) return;
            FileDownloadTask task = new FileDownloadTask(record, config.getFullSavePath());
            fileTasks.put(key, task);
            task.start();
        } else if (record.isRoomPlayback()) {
            // The lambda is the task-created callback; it marks the record 2 once the vendor task
            // exists.
            controller().downloadPlayback(String.valueOf(record.getRoomId()), 0L, DownloadHelper.extraOf(key), "", record,
                    (rec, t) -> update(key, r -> r.setDownloadStatus(2)), null);
        } else {
            controller().downloadVideo(String.valueOf(record.getVideoId()), 0L, DownloadHelper.extraOf(key), "", record,
                    (rec, t) -> update(key, r -> r.setDownloadStatus(2)), null);
        }
        // Runs for every record type; tick starts the refresh loop if it is not already running.
        tick();
    }

    private static boolean isFile(DownloadRecord r) {
        return r.getDownloadType() == DownloadType.TYPE_CUSTOM.value || r.getDownloadType() == DownloadType.TYPE_LIBRARY.value;
    }

    /** Called by a file task when it ends (done, failed or paused). */
    public static void onFileTaskEnded(DownloadRecord record, boolean finished) {
        // Clearing the entry lets the tick loop stop and lets the record be started again.
        fileTasks.remove(record.getKey());
        if (finished && config != null && config.getCallback() != null) config.getCallback().onComplete(record);
    }

    /** Copies the vendor task's state into a record; true once it is finished. */
    public static boolean refresh(DownloadRecord record) {
        // A finished record answers true without asking any task.
        if (record.getDownloadStatus() == 1) return true;
        if (isFile(record)) {
            // File records are kept current by their own task's writes, so there is nothing to
            // copy.
            return false;
        }
        DownloadTask task = getDownloadTask(record);
        if (task != null) {
            int status = new DownloadTaskAdapter().toStatusCode(task.getTaskStatus());
            // Writes only on a change, which keeps a refresh from touching the record and its
            // updateAt for nothing.
            if (status != record.getDownloadStatus()) update(record.getKey(), r -> r.setDownloadStatus(status));
            return status == 1;
        }
        return false;
    }

    /** Changes a stored record in one transaction (a fresh Realm, so any thread may call it). */
    public static void update(String key, Consumer<DownloadRecord> change) {
        Realm realm = RealmManager.getRealm();
        try {
            // A key with no record changes nothing and raises no error.
            realm.executeTransaction(rm -> {
                DownloadRecord r = rm.where(DownloadRecord.class).equalTo("key", key).findFirst();
                if (r != null) {
                    change.accept(r);
                    // updateAt is stored in whole seconds.
                    r.setUpdateAt(System.currentTimeMillis() / 1000);
                }
            });
        } finally {
            // Closed in every case, so each call holds no Realm instance afterwards.
            realm.close();
        }
    }

    /**
     * Built on first use from the current config, and rebuilt after updateUid clears it.
     */
    private static synchronized DownloadController controller() {
        if (controller == null) {
            Context context = config.getContext();
            controller = new DownloadController(context, config.getFullSavePath(), new DownloadListener() {
                @Override
                public void onStarted(DownloadTask task) {
                    // A vendor task that starts by any path also starts the refresh loop.
                    tick();
                }

                @Override
                public void onPaused(DownloadTask task) {
                }

                @Override
                public void onDeleted(DownloadTask task) {
                }
            });
        }
        return controller;
    }

    /** Every second on the main thread, while downloads run, the live queries and trackers look again. */
    private static void tick() {
        // Posting first moves the ticking check onto the main thread, so two threads cannot both
        // start a loop.
        main.post(() -> {
            if (ticking) return;
            ticking = true;
            // The first refresh comes one second after the start; with a file that ends at 2.5 s
            // and no vendor work, refreshes run at 1, 2 and 3 s and the loop stops after the
            // third.
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registry.updateAll();
                    if (!fileTasks.isEmpty() || hasRunningVendorTasks()) {
                        main.postDelayed(this, 1000);
                    } else {
                        // Clearing the flag lets the next tick start a fresh loop.
                        ticking = false;
                    }
                }
            }, 1000);
        });
    }

    private static boolean hasRunningVendorTasks() {
        // Only tasks in the Downloading state keep the loop going; paused or waiting vendor tasks
        // do not.
        for (DownloadTask t : controller().getDownloadManager().getAllTasks()) {
            if (t.getTaskStatus() == com.baijiayun.download.constant.TaskStatus.Downloading) return true;
        }
        AppLogger.log("downloads idle");
        return false;
    }
}
