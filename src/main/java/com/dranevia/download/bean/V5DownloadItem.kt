/*
 * Implements a download item backed by a decoded video-info bean. Chapter, file name, parent and
 * classification are computed from bjyVideoInfo on each read, while sizes, ids and progress are
 * plain fields. parseBjyVideoInfo decodes the JSON, copies room, user and period values, and
 * builds extraInfo, so it must run before the getters, isValid or canPlayPeriod return more than
 * defaults. Record lookups scan LiveToolkit's download records and match on resourceId.
 */
package com.dranevia.download.bean

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.dranevia.bean.BjyVideoInfoBean
import com.dranevia.bean.DownloadExtraInfoBean
import com.dranevia.helper.GsonHelper
import com.dranevia.helper.ServerTimeManager
import com.alnora.v5livecore.download.DownloadRecordModel
import com.daldenix.net.school.v5live.LiveToolkit

class V5DownloadItem : DownloadItem {
    override var id = ""
    override var type = 0
    override var status = 0
    override var timestamp: Long = 0L

    override var filePath: String? = ""
    override var fileUrl: String? = ""
    override var fileSize: Long = 0L

    override var userId = ""
    override var roomId = "0"

    override var resourceId = ""
    override var extraInfoJson = ""
    override var startTime: Long = 0L
    /**
     * Writes are discarded; reads return bjyVideoInfo's file classification, or empty when no info
     * is decoded.
     */
    override var downloadClassification: String
        set(downloadClassification) {}
        @Deprecated("no-effect")
        get() = this.bjyVideoInfo?.bjyFileClassify ?: ""
    override var lastPosition: Long = 0L
    override val chapterId get() = (this.bjyVideoInfo?.bjyChapterId ?: "").toString()
    override var currentSize: Long = 0L
    override val sourceKey = ""
    override val fileName get() = this.bjyVideoInfo?.bjyCoursePeriodTitle ?: ""
    override var progress: Int = 0
    override var position = 0

    val chapterKey = ""

    private var lessonKey = ""

    private var localFolder = ""
    override fun setLessonKey(lessonKey: String) {
        this.lessonKey = lessonKey
    }

    override fun setLocalFolder(localFolder: String) {
        this.localFolder = localFolder
    }

    override var extraInfo: DownloadExtraInfoBean? = null

    var bjyVideoInfo: BjyVideoInfoBean? = null

    /**
     * Takes the room type from bjyVideoInfo and keeps extraInfo and its Gson JSON in step. A
     * missing course validity time becomes 0, which isValid treats as no expiry.
     */
    override fun prepareSmallDownload(bjyRoomType: String) {
        val downloadExtraInfoBean = DownloadExtraInfoBean(
            16,
            "SmallDownload" == bjyVideoInfo?.bjyRoomType
        )
        downloadExtraInfoBean.validEndTime = bjyVideoInfo?.bjyCourseValiabeTime ?: 0L
        extraInfo = downloadExtraInfoBean
        extraInfoJson = GsonHelper.getGson().toJson(extraInfo)
    }

    /**
     * Returns the first record from LiveToolkit whose resourceID equals this item's resourceId, or
     * null.
     */
    fun findDownloadRecord(activity: AppCompatActivity): DownloadRecordModel? {
        val recordList = LiveToolkit.queryDownloadRecords()

        return recordList.find { resourceId == it.resourceID }
    }

    /**
     * bjyVideoInfo is assigned first because prepareSmallDownload and the derived getters read it.
     * A null decode result leaves the ids empty and position at 0.
     */
    fun parseBjyVideoInfo(value: String) {
        bjyVideoInfo = parseJson(value, BjyVideoInfoBean::class.java)
        roomId = bjyVideoInfo?.bjyDownloadVideoId ?: ""
        userId = bjyVideoInfo?.userID ?: ""
        prepareSmallDownload("")
        position = bjyVideoInfo?.bjyPeriodId?.toInt() ?: 0
    }

    override fun isValid(): Boolean {
        // Missing extra info or an end time of 0 means no expiry. Otherwise the item is valid only
        // while the end time in seconds is later than server time; for example, end 1000 is valid
        // at server time 999 but not at 1000.
        val validEndTime = extraInfo?.validEndTime ?: return true
        return validEndTime == 0L || validEndTime > ServerTimeManager.getInstance().currentTimeSeconds()
    }

    override val parentName: String get() {
        val bjyVideoInfo = this.bjyVideoInfo ?: return ""
        // Package files take their course package name, and all other files take their course
        // title.
        return if ("BJYCoursePackageFile" == bjyVideoInfo.bjyFileClassify) {
            bjyVideoInfo.bjyCoursePackageFileName ?: ""
        } else {
            bjyVideoInfo.bjyCourseTitle ?: ""
        }
    }
    @Deprecated("no-effect")
    override fun setParentNameDeprecated(parentName: String) {}

    override val parentId: String get() = this.bjyVideoInfo?.let { it.bjyCourseID.toString() } ?: ""
    @Deprecated("no-effect")
    override fun setParentIdDeprecated(parentId: String) {}
    @Deprecated("no-effect")
    override fun updateParentId(parentId: String) {}
    override fun canPlayPeriod(targetId: Int): Boolean {
        Log.d("V5DownloadItem", "target $targetId periodsIds ${extraInfo?.limitPassPeriodsIds}")
        // Period 0 and items without a limit list can always play. Otherwise the comma-separated
        // ids are parsed with non-numeric entries dropped, and the target must be among them; for
        // example, "3,5,x" allows 5 but not 4.
        if (targetId == 0) return true
        val limitIds = extraInfo?.limitPassPeriodsIds ?: return true
        val periodsIds = limitIds.split(",").mapNotNull { it.toIntOrNull() }
        return periodsIds.contains(targetId)
    }

    companion object {
        /**
         * Collects the records whose resourceID matches any given item's resourceId, in the order
         * LiveToolkit returns them, cast to the caller's type.
         */
        fun <T> getMatchingRecords(items: List<DownloadItem>): List<T> {
            val resourceList = items.map { it.resourceId }
            val results = mutableListOf<T>()
            LiveToolkit.queryDownloadRecords().forEach {
                if (it.resourceID in resourceList) {
                    results.add(it as T)
                }
            }
            return results
        }
    }
}
