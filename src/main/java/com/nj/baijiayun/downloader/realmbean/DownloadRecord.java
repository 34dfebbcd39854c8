/*
 * Realm entity for one download. It holds who owns it and which item it is, the vendor ids, where
 * the file comes from and where it is saved, its status and byte counts, and links to its course
 * and chapter. The primary key is built by generateKey from uid, download type and item id, so a
 * user has at most one record per item and type. refreshStatus hands the record to DownloadManager
 * to update. getId chooses the room id or the video id depending on whether the type is playback.
 */
package com.nj.baijiayun.downloader.realmbean;

import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.listener.RecordChangeListener;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * One download of the current user, stored in Realm (schema name "DownloadItem"). Status codes: 1
 * finished, 2 downloading, 3 new/waiting, 4 paused, 5 error. Sizes are bytes; lastPosition holds the
 * last measured speed in bytes per second; startTime is in seconds.
 */
@RealmClass(name = "DownloadItem")
public class DownloadRecord extends RealmObject {
    /**
     * Primary key, so it must be produced by generateKey before the record is first stored; a
     * record that is stored with a null key can hold only one such row.
     */
    @PrimaryKey
    private String key;
    private String uid;
    private String itemId;
    private long videoId;
    private long roomId;
    private String fileUrl;
    private String fileName;
    private String fileFormat;
    private String filePath;
    private int fileType;
    private int downloadType;
    /**
     * New records start at 3 (new/waiting) until the manager moves them on.
     */
    private int downloadStatus = 3;
    private long fileSize;
    private long currentSize;
    private int progress;
    private long lastPosition;
    private long startTime;
    private long updateAt;
    private String token;
    private String downloadClassification;
    private String extraInfo;
    /**
     * Course link used to group downloads; chapter below gives the finer position inside that
     * course.
     */
    private DownloadParent parent;
    private ChapterRecord chapter;

    /** Brings the status and sizes up to date from the running task; true once the download is finished. */
    public boolean refreshStatus() {
        // All the work happens in DownloadManager.refresh, which receives this record and returns
        // the finished flag.
        return DownloadManager.refresh(this);
    }

    /** The listener hears each change of this (managed) record. */
    public void addRecordListener(RecordChangeListener listener) {
        // A null listener is ignored. Realm change listeners only attach to a managed, valid
        // object, so call this on a record read from Realm, not on a fresh instance. The changed
        // object Realm passes back is this record, hence the cast.
        if (listener != null) addChangeListener(r -> listener.onRecordChange((DownloadRecord) r));
    }

    public void generateKey() {
        // Concatenates the three parts in field order, e.g. uid "u1", downloadType 2, itemId "v9"
        // gives "u1_2_v9". Set all three first: an unset uid or itemId shows up as the text "null"
        // inside the key.
        key = uid + "_" + downloadType + "_" + itemId;
    }

    public boolean isRoomPlayback() {
        // Playback is decided only by downloadType matching TYPE_PLAY_BACK's value; every other
        // type counts as a plain video.
        return downloadType == DownloadManager.DownloadType.TYPE_PLAY_BACK.value();
    }

    /** The vendor id of the download: the room for a playback, the video otherwise. */
    public long getId() {
        // For a playback with roomId 42 and videoId 7, this returns 42; for any other type it
        // returns 7.
        return isRoomPlayback() ? roomId : videoId;
    }

    public String getKey() { return key; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public long getVideoId() { return videoId; }
    public void setVideoId(long videoId) { this.videoId = videoId; }
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    public String getFileUrl() { return fileUrl; }
    public void setFileUrl(String fileUrl) { this.fileUrl = fileUrl; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFileFormat() { return fileFormat; }
    public void setFileFormat(String fileFormat) { this.fileFormat = fileFormat; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public int getDownloadType() { return downloadType; }
    public void setDownloadType(int downloadType) { this.downloadType = downloadType; }
    public int getDownloadStatus() { return downloadStatus; }
    public void setDownloadStatus(int downloadStatus) { this.downloadStatus = downloadStatus; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getCurrentSize() { return currentSize; }
    public void setCurrentSize(long currentSize) { this.currentSize = currentSize; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public long getLastPosition() { return lastPosition; }
    public void setLastPosition(long lastPosition) { this.lastPosition = lastPosition; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getUpdateAt() { return updateAt; }
    public void setUpdateAt(long updateAt) { this.updateAt = updateAt; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getDownloadClassification() { return downloadClassification; }
    public void setDownloadClassification(String c) { this.downloadClassification = c; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public DownloadParent getParent() { return parent; }
    public void setParent(DownloadParent parent) { this.parent = parent; }
    public ChapterRecord getChapter() { return chapter; }
    public void setChapter(ChapterRecord chapter) { this.chapter = chapter; }

    @Override
    public String toString() {
        // Shows key, status and progress as current/total bytes, e.g. "DownloadRecord{key=u1_2_v9,
        // status=2, 512/1024}".
        return "DownloadRecord{key=" + key + ", status=" + downloadStatus + ", " + currentSize + "/" + fileSize + "}";
    }
}
