/*
 * Defines the contract for one downloaded course file: identity, sizes, progress, paths, parent
 * and chapter details, and an optional extra-info bean. Implementers fill most values from a
 * decoded JSON payload through the default parseJson. A validity check and a per-period play check
 * read that extra info. The companion holds the numeric codes that describe download state.
 */
package com.dranevia.download.bean

import com.dranevia.bean.DownloadExtraInfoBean
import com.dranevia.helper.GsonHelper

interface DownloadItem {
    var id: String

    var resourceId: String

    var type: Int

    var status: Int

    var fileSize: Long

    var currentSize: Long

    var lastPosition: Long

    var progress: Int

    var startTime: Long

    var downloadClassification: String

    var timestamp: Long

    var filePath: String?

    var fileUrl: String?

    val extraInfoJson: String

    var roomId: String

    var userId: String

    var position: Int

    val parentName: String

    /**
     * The parent setters are marked no-effect, and parentName and parentId are read-only values
     * that implementers derive.
     */
    @Deprecated("no-effect")
    fun setParentNameDeprecated(parentName: String)

    val parentId: String

    @Deprecated("no-effect")
    fun setParentIdDeprecated(parentId: String)

    @Deprecated("no-effect")
    fun updateParentId(parentId: String)

    val chapterId: String

    val fileName: String

    val sourceKey: String

    fun setLocalFolder(localFolder: String)

    fun setLessonKey(lessonKey: String)

    var extraInfo: DownloadExtraInfoBean?

    fun <K> parseJson(json: String, cls: Class<K>): K? {
        // Decodes with the shared Gson instance and returns a nullable result, so callers fall
        // back to defaults when nothing comes back.
        return GsonHelper.getGson().fromJson(json, cls)
    }

    fun isValid(): Boolean

    /**
     * 小规格视频相关
     * */
    fun prepareSmallDownload(bjyRoomType: String)

    /**
     * 当前课节能否播放
     * */
    fun canPlayPeriod(targetId: Int): Boolean

    companion object {
        const val VALUE_6 = 6;
        const val VALUE_7 = 7;
        const val VALUE_8 = 8;

        const val STATUS_COMPLETED = 1
        const val STATUS_DOWNLOADING = 2
        const val STATUS_INITIAL = 3

        const val STATUS_PAUSED = 4
        const val VALUE_41 = 41

        const val STATUS_FAILED = 5
        const val VALUE_31 = 31

        /**
         * The TYPE_ codes use the same numbers 1 to 5 as the STATUS_ codes, in the same order:
         * completed, downloading, waiting, paused and failed.
         */
        const val TYPE_1 = 1           //已完成
        const val TYPE_2 = 2           //下载中
        const val TYPE_3 = 3           //等待下载
        const val TYPE_4 = 4           //暂停
        const val TYPE_5 = 5           //失败
    }
}
