/*
 * Models one downloaded lesson file, filled from a DownloadRecord whose extra-info JSON is parsed
 * into DownloadExtraInfoBean on assignment. That parsed bean drives the item's rules. It supplies
 * the period position, decides which periods may be played and sets an expiry measured against
 * ServerTimeManager time. The companion and findDownloadRecord match items to the downloader's
 * stored records through resourceId, which is the record's itemId. The parent-setter overrides
 * discard their arguments; the parent fields are assigned directly instead.
 */
package com.dranevia.download.bean

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dranevia.bean.DownloadExtraInfoBean
import com.dranevia.helper.ServerTimeManager
import com.nj.baijiayun.downloader.DownloadManager
import com.nj.baijiayun.downloader.realmbean.DownloadRecord

class BjyDownloadItem : DownloadItem {
    override var type: Int = 0
    override var parentName: String = ""
    var cover: String = ""
    override var id: String = ""
    override var progress: Int = 0
    override var status: Int = 0
    override var fileSize: Long = 0
    override var currentSize: Long = 0
    override var timestamp: Long = 0
    override var chapterId: String = ""
    override var filePath: String? = ""
    override var resourceId: String = ""
    override var fileName: String = ""
    override var fileUrl: String? = ""
    override var startTime: Long = 0
    override var userId: String = ""
    override var roomId: String = "0"
    override var position: Int = 0
    override var lastPosition: Long = 0
    override var downloadClassification: String = ""
    override var parentId: String = ""
    override var extraInfo: DownloadExtraInfoBean? = null

    // Setting the JSON also parses the extra info and derives the period position from it
    override var extraInfoJson: String = ""
        set(value) {
            field = value.trim()
            // Whitespace is trimmed before parsing. runCatching turns any exception from parseJson
            // into a null extraInfo instead of failing the assignment.
            extraInfo = runCatching { parseJson(field, DownloadExtraInfoBean::class.java) }.getOrNull()
            // For example, periodsID "12" gives position 12. A missing value, or one like "a3",
            // gives 0.
            position = extraInfo?.periodsID?.toIntOrNull() ?: 0
        }

    override fun canPlayPeriod(
        targetPeriod: Int,
    ): Boolean {
        Log.d("BjyDownloadItem", "target $targetPeriod periodsIds ${extraInfo?.limitPassPeriodsIds}")
        if (targetPeriod == 0) return true // 0 表示不限制
        // For example, with "3,5,x" the list becomes [3, 5], so 5 is playable and 4 is not. A
        // missing extraInfo or id list allows every period. An empty string yields an empty list
        // and blocks every period except 0.
        return extraInfo?.limitPassPeriodsIds?.split(",")?.mapNotNull {
            it.toIntOrNull()
        }?.contains(targetPeriod) ?: true
    }

    override fun isValid(): Boolean {
        // A missing extraInfo counts as valid, and validEndTime 0 means no expiry. Otherwise the
        // item expires once server seconds reach the end time: an end of 1000 is already invalid
        // at server time 1000.
        if (extraInfo == null) return true
        if (extraInfo?.validEndTime != 0L) {
            val serverEndTime = extraInfo?.validEndTime ?: 0L
            if (serverEndTime <= ServerTimeManager.getInstance().currentTimeSeconds()) {
                return false
            }
        }
        return true
    }

    override val sourceKey: String = ""
    private var lessonKey = ""
    private var localFolder = ""
    override fun setLessonKey(lessonKey: String) { this.lessonKey = lessonKey }
    override fun setLocalFolder(localFolder: String) { this.localFolder = localFolder }

    /** The merged extra info (JSON) becomes the item's extra info. */
    override fun prepareSmallDownload(bjyRoomType: String) { extraInfoJson = bjyRoomType }

    @Deprecated("no-effect")
    override fun setParentNameDeprecated(parentName: String) {}
    @Deprecated("no-effect")
    override fun setParentIdDeprecated(parentId: String) {}
    @Deprecated("no-effect")
    override fun updateParentId(parentId: String) {}

    fun findDownloadRecord(activity: AppCompatActivity): DownloadRecord? {
        // Matched by resourceId, the record's itemId (roomId is 0 for every file download).
        return DownloadManager.getHelper(activity).results.firstOrNull {
            resourceId == it.itemId
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T> filterDownloaded(
            downloadItems: List<DownloadItem>,
            activity: AppCompatActivity,
        ): List<T> {
            val allIds = downloadItems.map { it.resourceId }
            // An empty input returns early without querying DownloadManager.
            if (allIds.isEmpty()) return emptyList()

            val allDownloadRecords = DownloadManager.getHelper(activity).results
            // The result holds the matching DownloadRecord objects, in the helper's order, not the
            // input items. The cast is unchecked, so a T they cannot be used as fails only when an
            // element is read.
            return allDownloadRecords.filter { downloadRecord ->
                allIds.contains(downloadRecord.itemId)
            } as List<T>
        }
    }
}
