// Stand-in for the BJY player SDK's DownloadListener (vendor SDK, not served).
package com.baijiayun.download;

public interface DownloadListener {
    void onStarted(DownloadTask task);

    void onPaused(DownloadTask task);

    void onDeleted(DownloadTask task);
}
