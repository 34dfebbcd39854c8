/*
 * Hands each download result to the callback on the main thread, then, for a newly finished zip,
 * extracts it into the model's resource directory on the IO dispatcher.
 */
package com.alnora.v5livecore.download

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.ZipUtils
import com.alnora.v5livecore.model.doc.PreloadResourceModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 处理下载的zip包
internal suspend fun unzipPreloadedPackage(
    callback: (DownloadResult) -> Unit, it: DownloadResult,
    model: PreloadResourceModel
) {
    withContext(Dispatchers.Main) {
        // The callback gets Success before extraction starts, and an extraction failure is only
        // logged, so callers are not told when unzipping fails.
        callback.invoke(it)
        if (it !is DownloadResult.Success) return@withContext
        if (it.alreadyDownload) return@withContext
        val downloadFile = File(it.downloadRecord.filePath)
        if (downloadFile.extension == "zip") {
            // 解压操作
            try {
                withContext(Dispatchers.IO) {
                    ZipUtils.unzipFile(
                        downloadFile,
                        DownloadManager.getResourceDownloadDir(model)
                    )
                }
            } catch (e: Exception) {
                V5Logger.warnTagged(this.tag(), "解压失败 ${e.message}")
            }
        }
    }
}
