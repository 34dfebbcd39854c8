// Stand-in for the BJY player SDK's DownloadTask (vendor SDK, not served). The real task fetches the video from the
// vendor's servers; this one moves no bytes: its status follows the calls made on it.
package com.baijiayun.download;

import com.baijiayun.download.constant.TaskStatus;

public class DownloadTask {
    private final DownloadModel model;
    private TaskStatus status = TaskStatus.New;
    private DownloadListener listener;

    DownloadTask(DownloadModel model) {
        this.model = model;
    }

    public DownloadModel getVideoDownloadInfo() {
        return model;
    }

    public TaskStatus getTaskStatus() {
        return status;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void start() {
        status = TaskStatus.Downloading;
        if (listener != null) listener.onStarted(this);
    }

    public void pause() {
        status = TaskStatus.Pause;
        if (listener != null) listener.onPaused(this);
    }

    /** The vendor's end of a download: this stand-in fetches no bytes, so whoever plays the vendor ends it. */
    public void finish() {
        status = TaskStatus.Finish;
    }

    public void deleteFiles() {
        status = TaskStatus.Cancel;
        DownloadManager.remove(this);
        if (listener != null) listener.onDeleted(this);
    }

    @Override
    public String toString() {
        return "DownloadTask{video=" + model.videoId + ", room=" + model.roomId + ", status=" + status + "}";
    }
}
