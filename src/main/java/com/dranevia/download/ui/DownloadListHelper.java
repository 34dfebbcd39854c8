package com.dranevia.download.ui;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.dranevia.download.bean.DownloadItem;
import com.dranevia.download.bean.DownloadRecordKt;
import com.dranevia.download.bean.V5DownloadItem;
import com.alnora.v5livecore.download.DownloadRecordModel;
import com.alnora.v5livecore.download.DownloadStatus;
import com.daldenix.net.school.v5live.LiveToolkit;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

import io.reactivex.Flowable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public class DownloadListHelper {
    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_COURSE = 2;

    /**
     * Same tag as MyDownloadFragment, so both classes log under one filter.
     */
    public static final String LOG_TAG = "BaseAppFragment";
    public static final String BJY_COMMON_FILE = "BJYCommonFile";
    public static final String BJY_COURSE_PACKAGE_FILE = "BJYCoursePackageFile";
    public static final String BJY_CLASS_WARE_FILE = "BJYClassWareFile";
    public static final String BJY_OTO_COURSE_WARE_FILE = "BJYOTOCourseWareFile";

    /**
     * Read and cleared in MyDownloadActivity.onRestart. Setting it skips exactly one
     * resumeDownloadsOnAvailable call there.
     */
    public static boolean suppressRestartRefresh = false;

    /**
     * Merges two Flowables of download lists and returns a single Flowable.
     *
     * @param listFlow1 first Flowable list
     * @param listFlow2 second Flowable list
     * @return merged Flowable of download list
     */
    public static Flowable<? extends List<DownloadItem>> mergeDownloadLists(
            Flowable<? extends List<DownloadItem>> listFlow1,
            Flowable<? extends List<DownloadItem>> listFlow2) {

        return Flowable.combineLatest(listFlow1, listFlow2, new BiFunction<List<DownloadItem>, List<DownloadItem>, List<DownloadItem>>() {
            @Override
            public List<DownloadItem> apply(List<DownloadItem> list1, List<DownloadItem> list2) {
                // Each combined result is a new list with list1's items first, then list2's.
                // Neither input list is changed.
                List<DownloadItem> mergedList = new ArrayList<>();
                mergedList.addAll(list1);
                mergedList.addAll(list2);
                return mergedList;
            }
        }).doOnSubscribe(DownloadListHelper::logError);
    }

    /**
     * Called from doOnSubscribe, so it logs once for every subscription to the merged flow,
     * whether or not an error occurs.
     */
    public static void logError(Subscription subscription) {
        Log.d(LOG_TAG, "Error occurred: " + subscription);
    }

    /**
     * Filters download records by parent ID.
     *
     * @param recordModels   list of download record models
     * @param requiredParentId parent ID for filtering
     * @return filtered list of download records
     */
    public static List<DownloadItem> filterByParentId(List<DownloadRecordModel> recordModels, String requiredParentId) {
        List<DownloadItem> filteredDownloadRecords = new ArrayList<>();
        for (DownloadRecordModel recordModel : recordModels) {
            V5DownloadItem record = DownloadRecordKt.toDownloadItem(recordModel);
            // A null or blank parent ID keeps every record. MyDownloadFragment passes "" and so
            // gets all of them.
            if (requiredParentId == null || requiredParentId.isBlank() || requiredParentId.equals(record.getParentId())) {
                filteredDownloadRecords.add(record);
            }
        }
        return filteredDownloadRecords;
    }


    /**
     * Polls download records from the SDK with error handling and data validation.
     * 从 SDK 轮询获取下载记录，支持新旧记录比较，并添加对 Activity 生命周期的支持。
     *
     * @param currentParentId 当前的父文件夹 ID。
     * @param activity    当前的 AppCompatActivity
     * @return 包含下载记录列表的 Flowable。
     */
    public static Flowable<? extends List<DownloadItem>> pollDownloadRecords(String currentParentId, AppCompatActivity activity, List<DownloadStatus> downloadStatuses) {
        // These holders are created per call, so each returned flow compares ticks only against
        // its own previous result.
        AtomicReference<Set<String>> lastRecordsFlat = new AtomicReference<>();
        AtomicReference<List<DownloadItem>> lastRecord = new AtomicReference<>();
        // Milliseconds between polls, as given by the TimeUnit below.
        long pollInterval = 600;
        System.currentTimeMillis();

        return Flowable.interval(pollInterval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).filter(tick -> isActivityResumed(activity, tick))
                .map(it ->
                        queryRecords(downloadStatuses, it)
                ).filter(it -> hasRecordChanged(lastRecordsFlat, it))
                .map(it -> {
                        List<DownloadItem> items = filterRecords(currentParentId, it);
                        lastRecord.set(items);
                        return items;
                })
                .onErrorReturn(error -> getCachedRecords(lastRecord, error));

    }

    // Passes ticks only while resumed and ends the stream once the activity is destroyed
    public static boolean isActivityResumed(AppCompatActivity activity, Long tick) throws Exception {
        Lifecycle.State state = activity.getLifecycle().getCurrentState();
        // Throwing rather than returning false is what ends the poll, because a destroyed activity
        // never resumes.
        if (Lifecycle.State.DESTROYED == state) {
            throw new RuntimeException("Terminating with exception");
        }

        return Lifecycle.State.RESUMED == state;
    }

    public static List<DownloadRecordModel> queryRecords(List<DownloadStatus> downloadStatuses, Long tick) throws Exception {
        return loadRecordModels(downloadStatuses);
    }

    public static boolean hasRecordChanged(AtomicReference<Set<String>> lastRecordsFlat, List<DownloadRecordModel> downloadRecordsNew) throws Exception {
        boolean flag = false;
        String key;
        Set<String> downloadRecordsNewFlat = new HashSet<>();
        Set<String> downloadRecordsOld = lastRecordsFlat.get();

        for (DownloadRecordModel downloadRecord : downloadRecordsNew) {
            // Key combines ID, status value and size. For example, resource r1 with status value 2
            // and 1024 bytes gives "r1-2-1024", so progress in size alone counts as a change.
            key = (downloadRecord.getResourceID() + "-" + downloadRecord.getDownloadStatus().getValue() + "-" + downloadRecord.getDownloadSize());
            downloadRecordsNewFlat.add(key);
            // Scanning stops once one new key is found, but every key is still added to the new
            // set.
            if (!flag && downloadRecordsOld != null) {
                flag = !downloadRecordsOld.contains(key);
            }
        }
        // Always replaced, so the next tick is compared with this tick and not the first one.
        lastRecordsFlat.set(downloadRecordsNewFlat);

        // The first tick, or any tick after an empty result, always counts as changed; so does a
        // record that only disappears (finished or deleted): old {a,b} and new {a} gives true.
        return downloadRecordsOld == null || downloadRecordsOld.isEmpty() || flag
                || downloadRecordsOld.size() != downloadRecordsNewFlat.size();
    }

    public static List<DownloadItem> filterRecords(String currentParentId, List<DownloadRecordModel> downloadRecords) throws Exception {
        return filterByParentId(downloadRecords, currentParentId);
    }

    public static List<DownloadItem> getCachedRecords(AtomicReference<List<DownloadItem>> lastRecord, Throwable error) throws Exception {
        List<DownloadItem> cached = lastRecord.get();
        return cached != null ? cached : new ArrayList<>();
    }

    public static List<DownloadRecordModel> loadRecordModels(List<DownloadStatus> downloadStatuses) {
        if (downloadStatuses == null || downloadStatuses.isEmpty()) {
            // Default when the caller passes no statuses, as MyDownloadFragment does with null.
            downloadStatuses = Arrays.asList(DownloadStatus.DOWNLOADING, DownloadStatus.COMPLETED, DownloadStatus.PAUSED);
        }
        return LiveToolkit.queryDownloadRecords(downloadStatuses);
    }

    /**
     * Deletes downloads: a BJY record (found by its item id) is paused, its vendor task deleted with its files, its
     * file removed and its row dropped; V5 records go to LiveToolkit.
     */
    public static void deleteItems(List<DownloadItem> items, AppCompatActivity activity) {
        List<DownloadRecordModel> liveRecords = new ArrayList<>();
        Realm realm = RealmManager.getRealm();
        for (DownloadItem item : items) {
            if (item instanceof V5DownloadItem) {
                liveRecords.add(((V5DownloadItem) item).findDownloadRecord(activity));
                continue;
            }
            DownloadRecord record = realm.where(DownloadRecord.class).equalTo("itemId", item.getResourceId()).findFirst();
            if (record == null) continue;
            DownloadManager.deleteDownload(record);
            if (record.getFilePath() != null) new File(record.getFilePath()).delete();
            realm.executeTransaction(r -> record.deleteFromRealm());
        }
        realm.close();
        LiveToolkit.Companion.deleteDownloads(liveRecords);
    }
}
