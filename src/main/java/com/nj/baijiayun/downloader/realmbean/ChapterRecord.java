/*
 * Realm-stored id and display name of a chapter; a DownloadRecord links to one through its chapter
 * field, and both values stay null until set.
 */
package com.nj.baijiayun.downloader.realmbean;

import io.realm.RealmObject;

/**
 * The chapter (period) a video download belongs to.
 */
public class ChapterRecord extends RealmObject {
    private String chapterId;
    private String chapterName;

    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getChapterName() { return chapterName; }
    public void setChapterName(String chapterName) { this.chapterName = chapterName; }
}
