/*
 * Fetches playback info for a room as a flow, fills both records from each emitted model, and
 * starts the video download once free space is confirmed. A failed request is reported once as
 * error 1100 and nothing more happens, because catch ends the flow without emitting. Both records
 * are changed in place, so callers see the new URLs, sizes and IDs on the objects they passed in.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5utils.removeIf2
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.playback.playbackService
import com.alnora.v5livecore.playback.player.model.PlaybackRationModel
import com.alnora.v5livecore.utils.getPreferredDataSource
import kotlinx.coroutines.flow.catch

/**
 * 请求回放所需信息，并开启下载
 */
internal suspend fun collectPlaybackInfo(
    appID: String,
    roomID: String,
    token: String,
    callback: (DownloadResult) -> Unit,
    record: DownloadRecordModel,
    signalRecord: DownloadRecordModel
) {
    // catch only covers failures upstream of it; an exception thrown inside the collect block
    // below is not turned into this error.
    val reqResult =
        NetworkManager.playbackService.fetchPlaybackInfo(
            appID,
            roomID,
            token,
            true
        ).catch {
            callback(
                DownloadResult.Error(
                    record,
                    V5Error(1100, "请求回放信息失败")
                )
            )
        }
    reqResult.collect { infoModel ->
        // 过滤不可用的资源
        infoModel.playbackInfo.flv.removeIf2 {
            it.url.isEmpty()
        }

        val available = getPreferredDataSource(infoModel.playbackInfo)

        signalRecord.downloadUrl = infoModel.playbackInfo.signalFile
        signalRecord.totalSize = infoModel.playbackInfo.signalFileSize
        signalRecord.videoID = infoModel.videoID

        record.totalSize = available.size
        record.downloadUrl = available.url
        record.videoID = infoModel.videoID
        record.roomName = infoModel.name
        record.resolution = available.type

        record.playbackRationModel = PlaybackRationModel(
            infoModel.coursewareWidth,
            infoModel.coursewareHeight,
            infoModel.teacherWidth,
            infoModel.teacherHeight,
            infoModel.hRatioCourseware,
            infoModel.hRatioTeacher
        )
        record.screenWatermark = infoModel.screenWatermark
        record.watermarkSuffix = infoModel.watermarkSuffix

        // Only the video size is checked here; a non-null result is the error to report, and
        // returning from collect skips starting the download for this emission.
        val checkAvailableSpaceRes = DownloadManager.checkAvailableSpace(record.totalSize)
        if (checkAvailableSpaceRes != null) {
            callback.invoke(
                DownloadResult.Error(
                    record,
                    checkAvailableSpaceRes
                )
            )
            return@collect
        }
        DownloadManager.doStartPlaybackDownload(record, callback)
    }
}
