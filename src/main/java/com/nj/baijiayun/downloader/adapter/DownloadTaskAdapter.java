package com.nj.baijiayun.downloader.adapter;

import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

/**
 * Description: DownloadTask 适配器
 */
public class DownloadTaskAdapter {


    public DownloadRecord toRecord(DownloadTask task) {
        return null;
    }

    /**
     * Maps a task status to the downloader's status code
     * (1 finished, 2 downloading, 3 new, 4 paused, 5 error).
     */
    public int toStatusCode(TaskStatus status) {
        // A null status throws NullPointerException here, since a switch on an enum reads its
        // ordinal.
        switch (status) {
            case New:
                return 3;
            case Finish:
                return 1;
            case Downloading:
                return 2;
            case Pause:
                return 4;
            // Any status other than the four listed maps to 5 (error), including TaskStatus values
            // added later.
            default:
                return 5;
        }
    }
}
