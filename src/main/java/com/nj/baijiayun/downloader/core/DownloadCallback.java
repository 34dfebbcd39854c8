/*
 * Called with a record and the vendor DownloadTask created for it.
 */
package com.nj.baijiayun.downloader.core;

import com.baijiayun.download.DownloadTask;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

public interface DownloadCallback {
    void onTaskCreated(DownloadRecord record, DownloadTask task);
}
