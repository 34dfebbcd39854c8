/*
 * Realm library module naming the three download classes that make up this schema.
 */
package com.nj.baijiayun.downloader.realmbean;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, classes = {DownloadRecord.class, DownloadParent.class, ChapterRecord.class})
public class DownloadModule {
}
