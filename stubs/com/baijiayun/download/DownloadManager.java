// Stand-in for the BJY player SDK's DownloadManager (vendor SDK, not served): keeps the tasks made through it, in
// memory; it resolves nothing on the vendor's servers.
package com.baijiayun.download;

import android.content.Context;

import com.baijiayun.constant.VideoDefinition;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {
    private static DownloadManager instance;
    private static final List<DownloadTask> TASKS = new CopyOnWriteArrayList<>();
    private String targetFolder;

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public void loadDownloadInfo() {
    }

    public void loadDownloadInfo(String downloadInfoPath, boolean merge) {
    }

    private Observable<DownloadTask> add(DownloadModel m, String extraInfo, String groupId, List<VideoDefinition> definitions) {
        m.extraInfo = extraInfo;
        m.groupId = groupId;
        m.definitions = definitions;
        m.targetFolder = targetFolder;
        DownloadTask task = new DownloadTask(m);
        TASKS.add(task);
        return Observable.just(task);
    }

    public Observable<DownloadTask> newPlaybackDownloadTask(String roomId, long sessionId, long version, String extraInfo, String groupId) {
        return newPlaybackDownloadTask(roomId, sessionId, version, extraInfo, groupId, false, null);
    }

    public Observable<DownloadTask> newPlaybackDownloadTask(String roomId, long sessionId, long version, String extraInfo, String groupId,
                                                            boolean encrypt, List<VideoDefinition> definitions) {
        DownloadModel m = new DownloadModel();
        m.roomId = Long.parseLong(roomId);
        m.sessionId = sessionId;
        return add(m, extraInfo, groupId, definitions);
    }

    public Observable<DownloadTask> newVideoDownloadTask(String videoId, long copierId, String extraInfo, String groupId) {
        return newVideoDownloadTask(videoId, copierId, extraInfo, groupId, "", false, null);
    }

    public Observable<DownloadTask> newVideoDownloadTask(String videoId, long copierId, String extraInfo, String groupId, String token,
                                                         boolean encrypt, List<VideoDefinition> definitions) {
        DownloadModel m = new DownloadModel();
        m.videoId = videoId;
        return add(m, extraInfo, groupId, definitions);
    }

    public List<DownloadTask> getAllTasks() {
        return new ArrayList<>(TASKS);
    }

    public DownloadTask getTaskByRoom(long roomId, long sessionId) {
        for (DownloadTask t : TASKS) {
            DownloadModel m = t.getVideoDownloadInfo();
            if (m.videoId == null && m.roomId == roomId && m.sessionId == sessionId) return t;
        }
        return null;
    }

    public DownloadTask getTaskByVideoId(long videoId) {
        for (DownloadTask t : TASKS) {
            if (String.valueOf(videoId).equals(t.getVideoDownloadInfo().videoId)) return t;
        }
        return null;
    }

    static void remove(DownloadTask task) {
        TASKS.remove(task);
    }
}
