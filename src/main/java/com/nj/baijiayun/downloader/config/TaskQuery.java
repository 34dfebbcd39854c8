/*
 * Runs a live Realm query over the current user's download records, narrowed by an optional parent
 * id, classification, file types and status codes. The Realm opened in the constructor stays open
 * for the life of the query and is closed only by destroy, so the results and the Flowable work
 * only until then. update refreshes the status of every record that is not yet finished.
 */
package com.nj.baijiayun.downloader.config;

import android.text.TextUtils;

import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.listener.DownloadListener2;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

import io.reactivex.Flowable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

public class TaskQuery implements DownloadListener2 {

    private Realm realm;
    private DownloadListener2 listener;
    private RealmResults<DownloadRecord> results;

    public TaskQuery(String uid, String url, String classification,
                     DownloadManager.DownloadType[] types, Integer[] status
    ) {

        realm = RealmManager.getRealm();
        RealmQuery<DownloadRecord> query = realm.where(DownloadRecord.class)
                .equalTo("uid", uid);

        // Null or empty filters are skipped rather than matched. For example, url null, types
        // empty and status {2} give uid equal to the given value and downloadStatus in {2}.
        if (!TextUtils.isEmpty(url)) {
            query = query.and().equalTo("parent.parentId", url);
        }

        if (!TextUtils.isEmpty(classification)) {
            query = query.and().equalTo("downloadClassification", classification);
        }

        if (types != null && types.length > 0) {
            query = query.and().in("fileType", DownloadManager.DownloadType.toIntArray(types));
        }

        if (status != null && status.length > 0) {
            query = query.and().in("downloadStatus", status);
        }

        results = query.findAll();
    }

    public Flowable<? extends List<DownloadRecord>> asFlowable() {
        return results.asFlowable();
    }

    @Override
    public void update() {
        for (DownloadRecord task : results) {
            // 1 = finished
            if (task.getDownloadStatus() != 1) {
                task.refreshStatus();
            }
        }
    }

    public List<DownloadRecord> getTasks() {
        // Returns detached copies that stay usable after destroy, unlike getResults, which hands
        // out the live managed list.
        return realm.copyFromRealm(results);
    }

    public List<DownloadRecord> getResults() {
        return results;
    }

    @Override
    public void destroy() {
        realm.close();
    }
}
