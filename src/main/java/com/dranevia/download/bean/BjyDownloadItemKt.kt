package com.dranevia.download.bean

import com.nj.baijiayun.downloader.realmbean.DownloadRecord

fun DownloadRecord.toBjyDownloadItem(): BjyDownloadItem {
    val item = BjyDownloadItem()

    item.downloadClassification = this.downloadClassification
    // The item's fields mean what the V5 mapping (DownloadRecord.kt) gives them: type = state (TYPE_1..5),
    // status = percent, progress = file type (the icon kind), lastPosition = speed.
    item.type = this.downloadStatus
    // The setter also fills extraInfo and position.
    item.extraInfoJson = this.extraInfo
    item.fileSize = this.fileSize
    item.currentSize = this.currentSize
    item.status = this.progress
    // Scaled by 1000. For example, 1700 becomes 1700000.
    item.startTime = this.startTime * 1000
    item.lastPosition = this.lastPosition
    item.fileName = this.fileName
    item.resourceId = this.itemId
    item.userId = this.uid
    item.roomId = this.roomId.toString()
    // Null paths and URLs become empty strings.
    item.filePath = this.filePath ?: ""
    item.fileUrl = this.fileUrl ?: ""
    item.progress = this.fileType
    // Without a parent, parentId and parentName stay empty.
    this.parent?.let {
        item.parentId = it.parentId
        item.parentName = it.parentName
    }
    return item
}

fun List<DownloadRecord>.toBjyDownloadItems(): List<DownloadItem> {
    return this.map { it.toBjyDownloadItem() }
}
