package com.nj.baijiayun.downloader.adapter;

import com.arialyy.aria.core.download.DownloadEntity;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

public class DownloadEntityAdapter {

    public DownloadRecord toRecord(DownloadEntity task) {
        return null;
    }

    /**
     * Maps an Aria task state to the downloader's status code
     * (1 finished, 2 downloading, 3 new, 4 paused, 5 error).
     */
    public int toStatusCode(int status) {
        // Aria states 6 and 5 both fall back to 3 (new), the same as state 3.
        switch (status) {
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 2;
            case 6:
            case 5:
                return 3;
            case 1:
                return 1;
            // Any state not listed, including 0 and negative values, maps to 5 (error).
            default:
                return 5;
        }
    }
}
