package com.nj.baijiayun.downloader.request;

import android.text.TextUtils;

import androidx.lifecycle.k0;

import com.baijiayun.constant.VideoDefinition;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.Task;
import com.nj.baijiayun.downloader.listener.RecordChangeListener;
import com.nj.baijiayun.downloader.realmbean.ChapterRecord;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.downloader.realmbean.VideoDetail;

import io.realm.Realm;

import java.util.List;

/**
 * Describes one download. Setters return this so calls can be chained, and subclasses supply how
 * it starts and stops.
 */
public abstract class DownloadRequest {
  public DownloadManager.DownloadType downloadType;
  public String downloadUrl;
  public String sourceId;
  public String videoId;
  public String playbackToken;
  public int quality;

  public String title;
  public String localPath;
  public String author;
  public String description;
  public String courseName;
  public long fileSize;
  public String thumbnailUrl;

  public String sectionName;
  public String chapterName;
  public String chapterId;

  public List<VideoDefinition> definitions;

  public DownloadRequest(DownloadManager.DownloadType downloadType, String downloadUrl) {
    this.downloadType=downloadType;
    this.downloadUrl=downloadUrl;
  }

  public DownloadRequest setChapterName(String chapterName) {
    this.chapterName = chapterName;
    return this;
  }

  public DownloadRequest setChapterId(String chapterId) {
    this.chapterId = chapterId;
    return this;
  }


  public DownloadRequest setLocalPath(String localPath) {
    this.localPath = localPath;
    return this;
  }

  public DownloadRequest setAuthor(String author) {
    this.author = author;
    return this;
  }

  public DownloadRequest setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
    return this;
  }

  public DownloadRequest setTitle(String title) {
    this.title = title;
    return this;
  }

  public DownloadRequest setSourceId(String sourceId) {
    this.sourceId= sourceId;
    return this;
  }

  public DownloadRequest setVideoId(String videoId) {
    this.videoId = videoId;
    return this;
  }

  public DownloadRequest setPlaybackToken(String playbackToken) {
    this.playbackToken = playbackToken;
    return this;
  }

  public DownloadRequest setQuality(int quality) {
    this.quality = quality;
    return this;
  }

  /**
   * Builds a record from the current fields and stores it unless a record with the same key
   * already exists. downloadType must be set, or value() throws.
   */
  public DownloadRecord saveToRealm() {
    Realm realm = RealmManager.getRealm();
    DownloadRecord downloadRecord = new DownloadRecord();
    downloadRecord.setDownloadType(downloadType.value());
    downloadRecord.setDownloadUrl(downloadUrl);
    downloadRecord.setTitle(title);
    downloadRecord.setThumbnailUrl(thumbnailUrl);
    downloadRecord.setFileSize(fileSize);
    downloadRecord.setCourseName(courseName);
    downloadRecord.setAuthor(author);
    // Creation time is kept in whole seconds: 5,250 ms becomes 5.
    downloadRecord.setCreateTime(System.currentTimeMillis() / 1000);
    downloadRecord.setDescription(description);
    downloadRecord.setLocalPath(localPath);
    // The hook runs after the base fields are filled but before the video details and the key. An
    // override can therefore still change what generateKey sees.
    onBeforeSave(downloadRecord);
    // Video details are attached only for a non-empty videoId. A chapter record is added only when
    // chapterName is also non-null, and an empty name still counts. chapterId may be null.
    if (!TextUtils.isEmpty(videoId)) {
      VideoDetail videoDetail = new VideoDetail();
      videoDetail.setVideoId(videoId);
      videoDetail.setQuality(quality);
      videoDetail.setPlaybackToken(playbackToken);
      videoDetail.setSourceId(sourceId);
      downloadRecord.setVideoDetail(videoDetail);
      if (chapterName != null) {
        ChapterRecord chapterRecord = new ChapterRecord();
        chapterRecord.setChapterName(chapterName);
        chapterRecord.setChapterId(chapterId);
        chapterRecord.setVideoDetail(videoDetail);
        downloadRecord.setChapter(chapterRecord);
      }
    }
    // Must come after every field is set, since the lookup below matches on this key.
    downloadRecord.generateKey();
    DownloadRecord managedRecord =  realm.where(DownloadRecord.class)
        .I("key", downloadRecord.getKey()).Y();
    // A record already stored under this key is not written again. The caller then gets a value
    // built from the stored record, not from the fresh one.
    if (managedRecord == null) {
      realm.beginTransaction();
      realm.o2(downloadRecord);
      realm.n();
    } else {
      downloadRecord = realm.o0(managedRecord);
    }
    realm.close();
    return downloadRecord;
  }

  /**
   * Empty by default. Subclasses override it to adjust the record before it is keyed.
   */
  public void onBeforeSave(DownloadRecord record) {

  }


  //have to be implemented by subclasses
  public abstract Task startDownload(k0 lifecycleOwner, RecordChangeListener listener);
  public abstract Task startDownload(k0 lifecycleOwner, RecordChangeListener listener, boolean saveSync);
  public abstract void stop();

  public DownloadRequest setDescription(String description) {
    this.description = description;
    return this;
  }

  public DownloadRequest setDefinitions(List<VideoDefinition> definitions) {
    this.definitions = definitions;
    return this;
  }

  public DownloadRequest setSectionName(String sectionName) {
    this.sectionName = sectionName;
    return this;
  }

  public DownloadRequest setCourseName(String courseName) {
    this.courseName = courseName;
    return this;
  }

  public DownloadRequest setFileSize(long fileSize) {
    this.fileSize = fileSize;
    return this;
  }
}
