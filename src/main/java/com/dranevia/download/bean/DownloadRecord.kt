/*
 * Converts a live-core download record into a V5DownloadItem. It maps the record's download status
 * onto a TYPE_ code, decodes its extra-info JSON, and copies sizes, path, id and timestamp. After
 * conversion, the status field holds a completion percentage, not a status code.
 */
package com.dranevia.download.bean

import com.alnora.v5livecore.download.DownloadRecordModel
import com.alnora.v5livecore.download.DownloadStatus

fun DownloadRecordModel.toDownloadItem(): V5DownloadItem {
    return V5DownloadItem().apply {
        downloadClassification = "BJYCommonFile"
        // The icon kind: a playback video (DownloadManager.DownloadType.TYPE_PLAY_BACK).
        progress = 6
        type = when (downloadStatus) {
            DownloadStatus.COMPLETED -> DownloadItem.TYPE_1
            DownloadStatus.INITIAL -> DownloadItem.TYPE_3
            DownloadStatus.DOWNLOADING -> DownloadItem.TYPE_2
            DownloadStatus.PAUSED -> DownloadItem.TYPE_4
            DownloadStatus.FAILED -> DownloadItem.TYPE_5
        }
        // Runs after type is set and fills bjyVideoInfo, roomId, userId, position and extraInfo
        // from the record's JSON.
        parseBjyVideoInfo(this@toDownloadItem.extraInfo)
        fileSize = totalSize
        currentSize = downloadSize
        fileUrl = this@toDownloadItem.filePath
        filePath = this@toDownloadItem.filePath
        id = resourceID
        resourceId = resourceID
        startTime = this@toDownloadItem.timestamp
        when (type) {
            DownloadItem.TYPE_1 -> {
                status = 100
                lastPosition = 0
            }
            else ->  {
                // Guards the percentage division below, because dividing a Long by zero would
                // throw.
                if (totalSize == 0L) {
                    status = 0
                    lastPosition = 0
                } else {
                    // Multiplies before dividing so integer division keeps precision; for example,
                    // 250 of 1000 bytes gives 25.
                    status = (currentSize * 100 / totalSize).toInt()
                    lastPosition = speed * 1024L
                }
            }
        }
    }
}
