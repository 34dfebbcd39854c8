/*
 * Routes download actions for two kinds of item: BjyDownloadItem records go through
 * DownloadManager and V5DownloadItem records through LiveToolkit, and any other DownloadItem is
 * ignored. monitorNetwork keeps one process-wide network callback in networkCallback. The callback
 * pauses both kinds of download when the last internet network is lost and resumes them when a
 * network becomes available, with networkChanging filtering bursts of events. syncCourseLimit and
 * syncCourseValidEndTime send the items' parent ids as one comma-separated string to getMyDownload
 * and copy each matching course's validity and limit fields into the items' extraInfo; only the
 * second also writes the result through Realm.
 */
package com.dranevia.download.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dranevia.MainApplication
import com.dranevia.R
import com.dranevia.base.BaseResponse
import com.dranevia.base.ListResponseObserver
import com.dranevia.bean.DownloadExtraInfoBean
import com.dranevia.download.api.DownloadApi
import com.dranevia.download.bean.BjyDownloadItem
import com.dranevia.download.bean.CourseValidBean
import com.dranevia.download.bean.DownloadItem
import com.dranevia.download.bean.V5DownloadItem
import com.dranevia.helper.GsonHelper
import com.dranevia.helper.RxSchedulers
import com.nj.baijiayun.basic.rxlife.RxLifeHelper
import com.nj.baijiayun.downloader.DownloadManager
import com.nj.baijiayun.downloader.RealmManager
import com.nj.baijiayun.downloader.realmbean.DownloadRecord
import com.nj.baijiayun.lib_http.retrofit.RetrofitManager
import com.daldenix.net.school.v5live.LiveToolkit
import io.reactivex.disposables.Disposable
import io.realm.Realm
import java.util.concurrent.atomic.AtomicReference

object DownloadHelper {
    const val TAG = "DownloadHelper"
    /**
     * Set by onAvailable: once it handles an event, any network event in the next 350 ms is
     * dropped.
     */
    private var networkChanging = AtomicReference(false)

    /**
     * Only one callback is registered at a time: monitorNetwork unregisters the previous one
     * before registering a new one. It is cleared on ON_DESTROY only while it is still the
     * callback that activity registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    @JvmStatic
    fun getDownloadTypeName(downloadClassification: String): String {
        // Any classification not listed yields an empty name rather than null.
        return when (downloadClassification) {
            "BJYCommonFile" -> "课程点播回放下载"
            "BJYCoursePackageFile" -> "课节包排课下载"
            "BJYOTOCourseWareFile" -> "一对一约课课件下载"
            "BJYClassWareFile" -> "班级课件下载"
            else -> ""

        }
    }

    /**
     * 开始下载离线课程
     */
    @JvmStatic
    fun startDownloadItems(items: List<DownloadItem>, activity: AppCompatActivity) {
        // Each call filters the mixed list by its own item type, so one list may hold both kinds.
        // Bjy records are started before the V5 records are resumed.
        startCourseDownloads(items, activity)
        syncLiveItems(items)
    }

    @JvmStatic
    fun getDownloadExtraInfo(downloadItem: DownloadRecord): DownloadExtraInfoBean {
        val extraInfo = downloadItem.extraInfo
        // TextUtils.isEmpty covers both null and an empty string, giving a default bean. Malformed
        // JSON propagates Gson's exception, and a null parse result fails on the !!.
        return if (TextUtils.isEmpty(extraInfo)) {
            DownloadExtraInfoBean()
        } else {
            GsonHelper.getGson().fromJson(extraInfo, DownloadExtraInfoBean::class.java)!!
        }
    }

    @JvmStatic
    fun getDownloadTypesByType(type: Int): Array<DownloadManager.DownloadType>? {
        // Type 1 expands to the four video-like download types and 2 to the library type; callers
        // must handle null for any other type.
        return when (type) {
            1 -> {
                arrayOf(
                    DownloadManager.DownloadType.TYPE_PLAY_BACK,
                    DownloadManager.DownloadType.TYPE_VIDEO,
                    DownloadManager.DownloadType.TYPE_VIDEO_AUDIO,
                    DownloadManager.DownloadType.TYPE_CUSTOM
                )
            }
            2 -> {
                arrayOf(DownloadManager.DownloadType.TYPE_LIBRARY)
            }
            else -> null
        }
    }

    @JvmStatic
    fun getDownloadIconRes(type: Int): Int {
        // Several codes share an icon (4 and 6 video, 2 and 5 file, 7 and 41 audio). A result of 0
        // means there is no drawable.
        return when (type) {
            4 -> R.drawable.download_type_video
            5 -> R.drawable.download_type_file
            6 -> R.drawable.download_type_video
            2 -> R.drawable.download_type_file
            7, 41 -> R.drawable.download_type_audio
            else -> 0
        }
    }

    /**
     * 检查列表是否为空或首个条目有效
     */
    @JvmStatic
    fun isItemsEmptyOrInvalid(downloadItems: List<DownloadItem>?): Boolean {
        // Only the first element is examined. A null or empty list counts as true, and so does a
        // list whose first element is null. For example, [invalid, valid] gives false and [valid,
        // invalid] gives true.
        return downloadItems == null || downloadItems.isEmpty() || isItemValid(downloadItems.firstOrNull())
    }

    fun isItemValid(downloadItem: DownloadItem?): Boolean {
        // A null item counts as valid here.
        return downloadItem == null || downloadItem.isValid()
    }

    @JvmStatic
    fun resumeDownloadItem(downloadItem: DownloadItem, activity: AppCompatActivity) {
        // The record is looked up through findDownloadRecord with the activity before being handed
        // to the matching library.
        if (downloadItem is BjyDownloadItem) {
            DownloadManager.resumeDownload(downloadItem.findDownloadRecord(activity))
        } else if (downloadItem is V5DownloadItem) {
            LiveToolkit.resumeDownload(downloadItem.findDownloadRecord(activity))
        }
    }

    @JvmStatic
    fun monitorNetwork(activity: Activity?) {
        // Nothing is registered without an activity.
        if (activity == null) return
        val application = activity.application
        val connectivityManager =
            application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
        val connectionCallback: ConnectivityManager.NetworkCallback =
            object : ConnectivityManager.NetworkCallback() {
                // 延迟复位网络切换标记
                fun resetNetworkChangingDelayed() {
                    // The reset is posted to the main looper, so it runs 350 ms later on the main
                    // thread whichever thread delivered the event.
                    Handler(Looper.getMainLooper()).postDelayed({
                        networkChanging.set(
                            false
                        )
                    }, 350)
                }

                fun runOnUi(cb: () -> Unit) {
                    // The callback holds the activity through this lambda until it is
                    // unregistered.
                    activity.runOnUiThread { cb() }
                }

                override fun onAvailable(network: Network) {
                    // Example: two onAvailable calls 100 ms apart. The first sets the flag, posts
                    // the resume and schedules the reset; the second returns at once. Events after
                    // 350 ms are handled again.
                    if (networkChanging.get()) return
                    networkChanging.set(true)
                    // Network callbacks do not arrive on the UI thread, so the resume work is
                    // posted to the activity's UI thread.
                    runOnUi { resumeDownloadsOnAvailable(activity) }
                    resetNetworkChangingDelayed()
                }

                private fun hasOtherInternetNetwork(lost: Network): Boolean {
                    // allNetworks can still list the lost network, so it is excluded. The result
                    // is true only if some other network reports the INTERNET capability.
                    return connectivityManager.allNetworks.any {
                        it != lost && connectivityManager.getNetworkCapabilities(it)
                            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                    }
                }

                override fun onLost(network: Network) {
                    // onLost reads the flag but never sets it. During a Wi-Fi to mobile switch, a
                    // loss within 350 ms of the new network's onAvailable is dropped. Later, a
                    // loss while another internet network remains does not pause anything.
                    if (networkChanging.get()) return
                    if (hasOtherInternetNetwork(network)) return
                    runOnUi { pauseDownloadsOnLost(activity) }
                }
            }
        // Unregistering first keeps repeated calls from stacking callbacks.
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        networkCallback = connectionCallback
        // If the activity is not a LifecycleOwner, no observer is added and the callback stays
        // registered until the next monitorNetwork call.
        connectivityManager.registerNetworkCallback(networkRequest, connectionCallback)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && networkCallback === connectionCallback) {
                // The identity check stops a destroyed older activity from removing a callback
                // that a newer activity registered.
                connectivityManager.unregisterNetworkCallback(connectionCallback)
                networkCallback = null
            }
        })
    }

    @JvmStatic
    fun pauseDownloadItem(downloadItem: DownloadItem, activity: AppCompatActivity) {
        if (downloadItem is BjyDownloadItem) {
            // Mirrors resumeDownloadItem; items of other types are ignored.
            DownloadManager.pauseDownload(downloadItem.findDownloadRecord(activity))
        } else if (downloadItem is V5DownloadItem) {
            LiveToolkit.pauseDownload(downloadItem.findDownloadRecord(activity))
        }
    }

    /**
     * 调用接口检查待下载的列表是否可以下载
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun syncCourseLimit(items: List<DownloadItem>, callback: DownloadCallback?) {
        // An empty list returns without ever calling the callback.
        if (items.isEmpty()) return
        val stringBuilder = StringBuilder()
        // 循环拼接课程的id
        for (item in items) {
            stringBuilder.append(item.parentId).append(",")
        }
        // Deleting the last character drops the trailing comma: parent ids 12 and 34 build
        // "12,34," and send "12,34". Duplicate parent ids are sent repeatedly.
        val courseIDs = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
        RetrofitManager.getInstance().getClient()
            .create(DownloadApi::class.java)
            .getMyDownload(courseIDs)
            .compose(RxSchedulers.ioToMainTransformer())
            .subscribe({ response: BaseResponse<List<CourseValidBean>> ->
                val courseValidBeans = response.data!!
                // If response.data is null, the !! throws inside the RxJava success lambda, which
                // reports it to the error lambda, so the callback gets false.
                Log.d(TAG, "courseValidBeans $courseValidBeans")
                // Every item whose parentId matches a returned course is updated, duplicates
                // included. Unmatched items and items with null extraInfo keep their old values.
                // The changes stay in memory only.
                for (courseValidBean in courseValidBeans) {
                    for (item in items) {
                        if (courseValidBean.courseBasisId == item.parentId) {
                            val extraInfo = item.extraInfo
                            if (extraInfo != null) {
                                extraInfo.validEndTime = courseValidBean.validEndTime
                                extraInfo.id = courseValidBean.id
                                extraInfo.limit = courseValidBean.limit
                                extraInfo.courseID = courseValidBean.courseBasisId
                                extraInfo.limitPassChapterIds = courseValidBean.limitPassChapterIds
                                extraInfo.limitPassPeriodsIds = courseValidBean.limitPassPeriodsIds
                                Log.d(
                                    TAG,
                                    "syncCourseLimit limit = " + extraInfo.limit + " id " +
                                            extraInfo.id +
                                            " courseId " + extraInfo.courseID + " periodsIds " + extraInfo.limitPassPeriodsIds
                                )
                            }
                        }
                    }
                }
                // The same list is passed back with its extraInfo mutated in place. true is
                // reported even if no course matched. This subscription is not bound to any
                // lifecycle.
                if (callback != null) callback.onResult(true, items)
            }
            ) { callback?.onResult(false, items) }
    }

    /**
     * 同步一下课程有效期信息，注意，这里不要抛异常
     */
    @JvmStatic
    fun syncCourseValidEndTime(activity: AppCompatActivity, items: List<DownloadItem>?) {
        // A null or empty list returns before any request.
        if (items.isNullOrEmpty()) return
        val stringBuilder = StringBuilder()
        for (item in items) {
            stringBuilder.append(item.parentId).append(",")
        }
        Log.d(TAG, "syncCourseValidEndTime: courseID $stringBuilder")
        val courseIDs = stringBuilder.deleteCharAt(stringBuilder.length - 1).toString()
        // Unlike syncCourseLimit, the result is passed through
        // RxLifeHelper.bindLifecycle(activity).
        RetrofitManager.getInstance().getClient()
            .create(DownloadApi::class.java)
            .getMyDownload(courseIDs)
            .compose(RxSchedulers.ioToMainTransformer())
            .`as`(RxLifeHelper.bindLifecycle(activity))
            .subscribe(object : ListResponseObserver() {

                // All callbacks except onSuccess are empty, so failures are dropped silently and
                // the items stay unchanged.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(listBaseResponse: BaseResponse<*>) {
                    // The cast is unchecked; a response whose data is not a List of
                    // CourseValidBean fails later, when elements are read.
                    val courseValidBeans = listBaseResponse.data as List<CourseValidBean>
                    for (courseValidBean in courseValidBeans) {
                        for (item in items) {
                            if (courseValidBean.courseBasisId == item.parentId) {
                                val validEndTime = courseValidBean.validEndTime
                                val extraInfo = item.extraInfo
                                if (extraInfo != null) {
                                    extraInfo.validEndTime = validEndTime
                                    extraInfo.id = courseValidBean.id
                                    extraInfo.courseID = courseValidBean.courseBasisId
                                    extraInfo.limit = courseValidBean.limit
                                    extraInfo.limitPassChapterIds = courseValidBean.limitPassChapterIds
                                    extraInfo.limitPassPeriodsIds = courseValidBean.limitPassPeriodsIds
                                    Log.d(
                                        TAG,
                                        "syncCourseValidEndTime limit = " + extraInfo.limit + " id " +
                                                extraInfo.id +
                                                " courseId " + extraInfo.courseID + " periodsIds " + extraInfo.limitPassPeriodsIds
                                    )
                                    // One Realm write transaction is run per matching item.
                                    // prepareSmallDownload receives the updated extraInfo
                                    // serialized by Gson, and whatever it writes to Realm is
                                    // committed when the block ends.
                                    RealmManager.getRealm()
                                        .executeTransaction { realm: Realm? ->
                                            // 更新数据
                                            item.prepareSmallDownload(
                                                GsonHelper.getGson().toJson(extraInfo)
                                            )
                                        }
                                }
                            }
                        }
                    }
                }

                override fun onError(e: Exception) {
                }

                override fun onStart() {
                }

                override fun onComplete() {
                }
            })
    }

    fun cancelActiveDownloads(activity: Activity) {
        // queryByStatus needs the activity as a LifecycleOwner; other activities pause nothing.
        if (activity !is LifecycleOwner) return
        try {
            val ongoingLiveData = DownloadManager.queryByStatus(
                activity, arrayOf(3, 2)
            )
            // Exceptions from the query or pause are printed and swallowed, and a null task list
            // pauses nothing.
            ongoingLiveData.tasks?.forEach {
                DownloadManager.pauseDownload(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resumeDownloads(activity: Activity) {
        // Same guard and error handling as cancelActiveDownloads.
        if (activity !is LifecycleOwner) return
        try {
            val activeLiveData = DownloadManager.queryByStatus(
                activity, arrayOf(3, 4, 5)
            )
            activeLiveData.tasks?.forEach {
                DownloadManager.resumeDownload(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pauseDownloadsOnLost(activity: Activity) {
        // Pauses waiting (3) and downloading (2).
        this.cancelActiveDownloads(activity)
        // The V5 side is paused after the Bjy side, even if the Bjy step failed.
        LiveToolkit.pauseDownloads(null)
    }

    @JvmStatic
    fun resumeDownloadsOnAvailable(activity: Activity) {
        // A network can be reported available before it has internet; nothing is resumed until
        // isNetworkConnected is true.
        if (!isNetworkConnected()) {
            return
        }
        // Resumes waiting (3), paused (4) and failed (5) records.
        resumeDownloads(activity)
        // The V5 side is resumed after the Bjy records.
        LiveToolkit.resumeDownloads(null)
    }

    fun startCourseDownloads(items: List<DownloadItem>, activity: AppCompatActivity) {
        // Only Bjy items are started here; V5 items go through syncLiveItems.
        val bjyItems = items.filterIsInstance<BjyDownloadItem>()
        //拿到传入的下载记录列表
        val downloadRecords = BjyDownloadItem.filterDownloaded<DownloadRecord>(bjyItems, activity)
        // DownloadManager.startDownloads is not called with an empty list.
        if (downloadRecords.isNotEmpty()) {
            DownloadManager.startDownloads(downloadRecords)
        }
    }

    fun syncLiveItems(items: List<DownloadItem>) {
        val v5Items = items.filterIsInstance<V5DownloadItem>()
        val liveRecords = V5DownloadItem.getMatchingRecords<com.alnora.v5livecore.download.DownloadRecordModel>(v5Items)
        // Unlike startCourseDownloads, this resumes even when liveRecords is empty.
        LiveToolkit.resumeDownloads(liveRecords)
    }

    fun isNetworkConnected(): Boolean {
        // 获取手机所有连接管理对象(包括对 wifi,net 等连接的管理)
        val connectivityManager =
            MainApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The result is true for any active network with internet, Wi-Fi included. On API 23 and
        // later, only the INTERNET capability of the active network is checked, not whether the
        // network is validated. Older versions fall back to NetworkInfo, where connecting also
        // counts as connected.
        val isMobile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val networkCapabilities = if (network != null) {
                connectivityManager.getNetworkCapabilities(network)
            } else null
            networkCapabilities != null && networkCapabilities.hasCapability(
                NetworkCapabilities.NET_CAPABILITY_INTERNET
            )
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }
        return isMobile
    }
}
