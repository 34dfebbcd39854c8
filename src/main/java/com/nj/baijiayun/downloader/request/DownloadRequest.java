/*
 * Collects the fields of one download through chainable setters and turns them into a stored
 * DownloadRecord. saveToRealm copies the fields into a new record, stamps start and update times,
 * takes a numeric video id from the item id, and attaches optional parent and chapter records. It
 * then lets onBeforeSave adjust the record before its key is made. That key decides whether a
 * stored record is reused or the new one is written, and the caller gets a detached copy either
 * way. How a download actually starts is left to subclasses through the abstract start methods.
 */
package com.nj.baijiayun.downloader.request;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.baijiayun.constant.VideoDefinition;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.Task;
import com.nj.baijiayun.downloader.listener.RecordChangeListener;
import com.nj.baijiayun.downloader.realmbean.ChapterRecord;
import com.nj.baijiayun.downloader.realmbean.DownloadParent;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

import io.realm.Realm;

import java.util.List;

/**
 * Describes one download. Setters return this so calls can be chained, and subclasses supply how
 * it starts.
 */
public abstract class DownloadRequest {
  /**
   * Set only by the constructor, and saveToRealm calls value() on it, so a request built with a
   * null type throws when it is saved.
   */
  public DownloadManager.DownloadType downloadType;
  public String itemId;
  public String fileUrl;
  public String fileName;
  public String fileFormat;
  public int fileType;
  public String parentId;
  public String parentName;
  public String downloadClassification;
  public String extraInfo;
  /**
   * Copied to the record as is; zero when setRoomId was never called.
   */
  public long roomId;
  public String token;

  public String chapterName;
  public String chapterId;

  /**
   * saveToRealm does not copy the definitions into the record; they remain only on the request
   * object.
   */
  public List<VideoDefinition> definitions;

  public DownloadRequest(DownloadManager.DownloadType downloadType) {
    this.downloadType = downloadType;
  }

  public DownloadRequest setChapterName(String chapterName) {
    this.chapterName = chapterName;
    return this;
  }

  public DownloadRequest setChapterId(String chapterId) {
    this.chapterId = chapterId;
    return this;
  }

  public DownloadRequest setDownloadClassification(String downloadClassification) {
    this.downloadClassification = downloadClassification;
    return this;
  }

  public DownloadRequest setFileFormat(String fileFormat) {
    this.fileFormat = fileFormat;
    return this;
  }

  public DownloadRequest setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  /** The caller's key of the item; for a video it is "<vendor video id>_<room type>". */
  public DownloadRequest setItemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

  public DownloadRequest setParentId(String parentId) {
    this.parentId = parentId;
    return this;
  }

  public DownloadRequest setParentName(String parentName) {
    this.parentName = parentName;
    return this;
  }

  /**
   * The value must fit in an int, because the cast keeps only the low 32 bits of the long.
   */
  public DownloadRequest setFileType(long fileType) {
    this.fileType = (int) fileType;
    return this;
  }

  /**
   * Builds a record from the current fields and stores it unless a record with the same key
   * already exists.
   */
  public DownloadRecord saveToRealm() {
    // The Realm opened here is closed before returning, and the record handed back is an unmanaged
    // copy, so it stays usable after the close.
    Realm realm = RealmManager.getRealm();
    DownloadRecord downloadRecord = new DownloadRecord();
    downloadRecord.setUid(DownloadManager.getUid());
    downloadRecord.setDownloadType(downloadType.value());
    downloadRecord.setFileType(fileType);
    downloadRecord.setItemId(itemId);
    downloadRecord.setFileUrl(fileUrl);
    downloadRecord.setFileName(fileName);
    downloadRecord.setFileFormat(fileFormat);
    downloadRecord.setRoomId(roomId);
    downloadRecord.setToken(token);
    downloadRecord.setDownloadClassification(downloadClassification);
    downloadRecord.setExtraInfo(extraInfo);
    // Times are whole seconds since the epoch, and updateAt starts equal to startTime.
    downloadRecord.setStartTime(System.currentTimeMillis() / 1000);
    downloadRecord.setUpdateAt(downloadRecord.getStartTime());
    // A video's vendor id is the numeric head of its item id ("123_A" gives 123).
    String head = itemId == null ? "" : itemId.split("_")[0];
    // Up to 18 digits always fits in a long, so parseLong cannot overflow. A head such as "abc" in
    // "abc_1", or the empty head from a null item id, leaves the video id unset.
    if (head.matches("\\d{1,18}")) {
      downloadRecord.setVideoId(Long.parseLong(head));
    }
    // A parent is attached when either the id or the name is set, so one of its two values may
    // still be null; the same rule applies to the chapter below.
    if (parentId != null || parentName != null) {
      DownloadParent parent = new DownloadParent();
      parent.setParentId(parentId);
      parent.setParentName(parentName);
      downloadRecord.setParent(parent);
    }
    if (chapterId != null || chapterName != null) {
      ChapterRecord chapterRecord = new ChapterRecord();
      chapterRecord.setChapterName(chapterName);
      chapterRecord.setChapterId(chapterId);
      downloadRecord.setChapter(chapterRecord);
    }
    // The hook runs after the fields are filled but before the key, so an override can still
    // change what generateKey sees.
    onBeforeSave(downloadRecord);
    // The lookup below depends on this key, so any change made to the record after this point
    // would not affect which stored record is matched.
    downloadRecord.generateKey();
    DownloadRecord managedRecord = realm.where(DownloadRecord.class)
        .equalTo("key", downloadRecord.getKey()).findFirst();
    // Only an unseen key is written. For a key already stored, the stored record is returned and
    // this request's fields are not applied to it. The write runs in a transaction, and
    // copyFromRealm turns the managed result back into a detached object.
    if (managedRecord == null) {
      realm.beginTransaction();
      downloadRecord = realm.copyFromRealm(realm.copyToRealm(downloadRecord));
      realm.commitTransaction();
    } else {
      downloadRecord = realm.copyFromRealm(managedRecord);
    }
    realm.close();
    return downloadRecord;
  }

  /**
   * Empty by default; subclasses override it to change the record before its key is generated and
   * before it is stored.
   */
  public void onBeforeSave(DownloadRecord record) {

  }


  //have to be implemented by subclasses
  public abstract Task startDownload(LifecycleOwner lifecycleOwner, RecordChangeListener listener);
  public abstract Task startDownload(LifecycleOwner lifecycleOwner, RecordChangeListener listener, boolean saveSync);
  /** Saves the record and starts the download. */
  public abstract DownloadRecord start();

  public DownloadRequest setExtraInfo(String extraInfo) {
    this.extraInfo = extraInfo;
    return this;
  }

  public DownloadRequest setDefinitions(List<VideoDefinition> definitions) {
    this.definitions = definitions;
    return this;
  }

  /** The vendor's playback token. */
  public DownloadRequest setToken(String token) {
    this.token = token;
    return this;
  }

  public DownloadRequest setFileUrl(String fileUrl) {
    this.fileUrl = fileUrl;
    return this;
  }

  public DownloadRequest setRoomId(long roomId) {
    this.roomId = roomId;
    return this;
  }
}
