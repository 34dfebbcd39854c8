/*
 * Holds a download page's data: downloading items, downloaded items grouped by course, and the
 * course classification list. The two checks each ignore one of the three fields when testing for
 * emptiness.
 */
package com.dranevia.download.bean

data class DownloadListBean(
    var downloadingItems: List<DownloadItem> = emptyList(),//下载中的条目
    var downloadedItems: Map<CourseItem, List<DownloadItem>> = emptyMap(),//已下载
    var classificationBeans: List<ValueBean> = emptyList() //有效的课程列表，分类
) {

    // 除了已下载的课程都是空
    fun isEmptyExceptDownloaded(): Boolean {
        return downloadingItems.isEmpty() && classificationBeans.isEmpty()
    }

    /**
     * True when nothing is downloading or downloaded, whatever classificationBeans holds.
     */
    fun isEmptyExceptClassification(): Boolean {
        return downloadingItems.isEmpty() && downloadedItems.isEmpty()
    }

    override fun toString(): String {
        return "V5VideoBean(downloadingItems=$downloadingItems, downloadedItems=$downloadedItems, classificationBeans=$classificationBeans)"
    }


}
