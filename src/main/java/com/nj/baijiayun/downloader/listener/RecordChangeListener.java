/*
 * Callback that receives a download record each time that record changes.
 */
package com.nj.baijiayun.downloader.listener;

import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

public interface RecordChangeListener {
    void onRecordChange(DownloadRecord record);
}
