/*
 * Wraps the shared DownloadManager for this app's video downloads. The constructor points the
 * manager at a target folder and loads its stored task info. The download methods ask the manager
 * for a new task asynchronously; on the main thread they attach the shared listener, start the
 * task and hand it to the caller's callback. Lookup methods find existing tasks by extra-info key
 * or by a record's id, while pause, resume and delete act on a task directly.
 */
package com.nj.baijiayun.downloader.core;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadTask;
import com.nj.baijiayun.downloader.helper.DownloadHelper;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.logger.log.AppLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载的核心类，负责建立、启动、暂停下载任务及删除任务文件等功能
 */

public final class DownloadController {
    public final DownloadManager downloadManager;
    public final DownloadListener downloadListener;
    public final Context appContext;

    /**
     * The folder is set before the stored info is loaded. Only the application context is kept,
     * and the error toasts use it.
     */
    public DownloadController(Context context, String targetFolder, DownloadListener downloadListener) {
        downloadManager = DownloadManager.getInstance(context);
        appContext = context.getApplicationContext();
        downloadManager.setTargetFolder(targetFolder);
        downloadManager.loadDownloadInfo();
        this.downloadListener = downloadListener;
    }

    public final void startTask(DownloadTask task) {
        task.start();
    }

    /**
     * A null definitions list picks the shorter overload; otherwise the list is passed along with
     * true. Either way the task comes back asynchronously and is handled on the main thread.
     */
    public void downloadPlayback(final String roomNo, long sessionId, String extraInfo, String groupId, final DownloadRecord item, final DownloadCallback callback, List<VideoDefinition> definitions) {
        (definitions == null
                ? downloadManager.newPlaybackDownloadTask(roomNo, sessionId, 0L, extraInfo, groupId)
                : downloadManager.newPlaybackDownloadTask(roomNo, sessionId, 0L, extraInfo, groupId, true, definitions))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask downloadTask) throws Exception {
                        // The listener is attached before the task starts, then the callback
                        // receives the original record paired with its new task.
                        downloadTask.setDownloadListener(downloadListener);
                        startTask(downloadTask);
                        callback.onTaskCreated(item, downloadTask);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only a short toast with the error message is shown, and the
                        // callback is never called.
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Works like downloadPlayback but keyed by video id. With definitions given, an empty string
     * is also passed to the manager.
     */
    public void downloadVideo(final String videoId, long copierId, String extraInfo, String groupId, final DownloadRecord item, final DownloadCallback callback, List<VideoDefinition> definitions) {
        (definitions == null
                ? downloadManager.newVideoDownloadTask(videoId, copierId, extraInfo, groupId)
                : downloadManager.newVideoDownloadTask(videoId, copierId, extraInfo, groupId, "", true, definitions))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask downloadTask) throws Exception {
                        // The listener is attached only when one was supplied.
                        if (downloadListener != null)
                            downloadTask.setDownloadListener(downloadListener);
                        startTask(downloadTask);
                        callback.onTaskCreated(item, downloadTask);
                        // Calls item.toString(), so item must be non-null here.
                        AppLogger.log("new task in downloadVideo, item is" + item.toString() + ", downloadTask is " + downloadTask.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Scans every task the manager holds and keeps those whose parsed extra key equals the
     * argument. The result is a new list, which is empty when nothing matches.
     */
    public List<DownloadTask> getTasksByExtraInfo(String extraInfo) {
        List<DownloadTask> list = downloadManager.getAllTasks();
        List<DownloadTask> targetTasks = new ArrayList<>();
        for (DownloadTask t : list) {
            if (DownloadHelper.parseExtraKey(t.getVideoDownloadInfo().extraInfo).equals(extraInfo)) {
                targetTasks.add(t);
            }
        }
        return targetTasks;
    }

    public DownloadTask getTask(DownloadRecord item) {
        // Playback records are looked up by room with the same 0L value used when their tasks were
        // created. Other records are looked up by video id, and both branches use item.getId().
        if (item.isRoomPlayback()) {
            return downloadManager.getTaskByRoom(item.getId(), 0L);
        } else {
            return downloadManager.getTaskByVideoId(item.getId());
        }
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public void deleteTaskFiles(DownloadTask task) {
        task.deleteFiles();
    }

    public void pauseTask(DownloadTask task) {
        task.pause();
    }

    public void resumeTask(DownloadTask task) {
        // Re-attaches the shared listener if one exists before restarting, so the resumed task
        // reports to it.
        if (downloadListener != null)
            task.setDownloadListener(downloadListener);
        task.start();
    }

    public void reloadDownloadInfo(String downloadInfoPath, String targetFolder) {
        // Switches the target folder first, then reloads task info from the given path.
        downloadManager.setTargetFolder(targetFolder);
        downloadManager.loadDownloadInfo(downloadInfoPath, true);
    }
}
