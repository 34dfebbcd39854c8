/*
 * Wraps the live and playback SDK behind static companion functions that initialize it, forward
 * its analytics reports and log-upload requests, open live, AI-math and playback screens, and
 * manage per-user playback downloads. One-time setup is tracked as bits in initFlags, so repeated
 * init calls skip steps already done; downloadInitialized is set and cleared along with the
 * download bit. Download operations first require a non-blank session uid, then call
 * initDownloadManager lazily, so the manager is bound to the logged-in user. destroy clears the
 * download bit and the manager, which lets onLogin bind it again. Room-entry functions install SDK
 * callbacks that turn room events into RoomState values until the room is exited.
 */
package com.daldenix.net.school.v5live

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.dranevia.MainApplication
import com.dranevia.download.bean.toDownloadItem
import com.dranevia.helper.UserSessionHelper
import com.facebook.react.bridge.UiThreadUtil
import com.google.gson.JsonObject
import com.alnora.analytics.android.sdk.AnalyticsManager
import com.alnora.analytics.android.sdk.bean.EventType
import com.alnora.v5live.baseui.LiveTemplateHelper
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.download.DownloadManager
import com.alnora.v5livecore.download.DownloadRecordModel
import com.alnora.v5livecore.download.DownloadResult
import com.alnora.v5livecore.download.DownloadStatus
import com.alnora.v5livecore.download.DownloadType
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.playback.VideoDefinition
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.alnora.v5playbackui.PlaybackTemplateHelper
import com.daldenix.net.school.module.uploadLogFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * Every member sits in the companion object, so the flags and the download state are shared by the
 * whole process rather than held per instance.
 */
class LiveToolkit {
    companion object {
        /**
         * The flags are distinct bits (1, 2 and 4), so each setup step is tested and set on its
         * own inside initFlags; after SDK init and the definitions have run, initFlags is 3.
         */
        private const val FLAG_SDK_INITIALIZED = 1 shl 0
        private const val FLAG_DEFINITIONS_SET = 1 shl 1
        private const val FLAG_DOWNLOAD_INITIALIZED = 1 shl 2

        /**
         * Set to true together with FLAG_DOWNLOAD_INITIALIZED and cleared in destroy;
         * setDownloadInitialized can also change it without touching the bit.
         */
        private var downloadInitialized = false

        /**
         * Steps test their bit with `and` and set it with `or`; getInitFlags and setInitFlags read
         * or replace the whole value.
         */
        private var initFlags = 0

        fun noOp() {}

        /**
         * This value is used as the player license name, and with ".lic" appended as the license
         * file name, in initLiveSdk.
         */
        fun getLicenseName(): String {
            return "YOUR_LICENSE_ID"
        }

        fun getVersion(): String {
            return "0.4.33"
        }

        fun getHost(): String {
            // From settings (customNetwork / app.liveHost), this machine by default.
            return com.dranevia.config.AppConfig.getLiveHost()
        }

        /**
         * Returns the path of the zipped SDK log; the log-upload callback in initLiveSdk passes
         * this path to uploadLogFile.
         */
        suspend fun exportLogFile(): String {
            return V5Logger.getZipLogPath()
        }

        /**
         * Opens the system share sheet for the zipped SDK log, and does nothing when the zip file
         * does not exist.
         */
        fun exportV5LiveLog() {
            CoroutineScope(Dispatchers.Main).launch {
                val path = V5Logger.getZipLogPath()
                val file = File(path)

                if (!file.exists()) {
                    return@launch
                }

                val application = MainApplication.getApplication()
                // FileProvider builds a content URI under the authority packageName +
                // ".fileprovider", which has to match a provider declared in the manifest;
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that URI.
                val fileUri: Uri? =
                    FileProvider.getUriForFile(application, application.packageName + ".fileprovider", file)
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, fileUri)
                    type = "application/zip"
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                val shareIntent = Intent.createChooser(sendIntent, "")
                // The chooser is started from the application context rather than an Activity, and
                // Android requires FLAG_ACTIVITY_NEW_TASK in that case.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                application.startActivity(shareIntent)
            }
        }

        /**
         * A user counts as logged in when the session uid is neither null nor blank;
         * initDownloadManager and the list-level download functions check this before doing
         * anything.
         */
        fun isLoggedIn(): Boolean {
            val uid = UserSessionHelper.getInstance().uid
            return !uid.isNullOrBlank()
        }

        @JvmStatic
        fun initLiveSdk() {
            // The bit is set before any SDK call, so a second call returns here even if the first
            // one threw partway through.
            if (initFlags and FLAG_SDK_INITIALIZED == FLAG_SDK_INITIALIZED) {
                return
            }

            initFlags = initFlags or FLAG_SDK_INITIALIZED

            LiveSDK.init(MainApplication.getApplication())
            val licenseName = getLicenseName()
            LiveSDK.setLivePlayerConfig(licenseName, "$licenseName.lic")

            // Also called from init; its own flag makes sure the definitions are set only once,
            // whichever caller runs first.
            initPreferredDefinitions()
            LiveSDK.setHost(getHost())
            // Reports with a non-blank event_id are tracked in analytics. A report without
            // event_id makes `it["event_id"]` null, so asString throws, the empty catch swallows
            // the error, and that report is not logged either.
            LiveSDK.setOnReportCallback {
                try {
                    val eventId = it["event_id"].asString
                    if (!eventId.isNullOrBlank()) {
                        // When event_type is absent, 30 is used; when event_params is absent, an
                        // empty object is tracked.
                        val eventType = if (it.has("event_type")) {
                            it["event_type"].asInt
                        } else {
                            30
                        }
                        val eventParams = if (it.has("event_params")) {
                            it.getAsJsonObject("event_params")
                        } else {
                            JsonObject()
                        }

                        // The Gson object is converted to org.json through its string form,
                        // so track sends it as a JSONObject.
                        AnalyticsManager.getInstance().track(
                            eventId,
                            EventType.of(eventType),
                            JSONObject(eventParams.toString())
                        )
                    }
                    // Placed after the tracking, so a report is logged only when nothing above it
                    // threw.
                    V5Logger.logObject("Toolkit", it)
                } catch (throwable: Throwable) {
                }
            }

            // When the SDK asks for logs, the zip is uploaded, and uploadResult is called on the
            // UI thread with success set to true only if the returned url is non-empty; the error
            // value is not passed on.
            LiveSDK.setOnLogUploadCallback { uploadResult ->
                CoroutineScope(Dispatchers.Main).launch {
                    val path = exportLogFile()
                    uploadLogFile(path) { url, error ->
                        UiThreadUtil.runOnUiThread {
                            uploadResult(!url.isNullOrEmpty(), url)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun initDownloadManager() {
            // A logged-out call returns before the bit is set, so a later call after login can
            // still run the setup.
            if (initFlags and FLAG_DOWNLOAD_INITIALIZED == FLAG_DOWNLOAD_INITIALIZED) {
                return
            }

            if (!isLoggedIn()) {
                return
            }

            initFlags = initFlags or FLAG_DOWNLOAD_INITIALIZED

            downloadInitialized = true
            val uid = UserSessionHelper.getInstance().uid
            // The download manager is bound to the uid read here; a later user change needs
            // destroy first, as onLogin does.
            DownloadManager.init("", uid)
        }

        @JvmStatic
        fun initPreferredDefinitions() {
            if (initFlags and FLAG_DEFINITIONS_SET == FLAG_DEFINITIONS_SET) {
                return
            }

            initFlags = initFlags or FLAG_DEFINITIONS_SET

            // The list keeps the order written here, with 540p placed ahead of 360p rather than in
            // ascending order.
            LiveSDK.setPreferredDefinitions(
                listOf(
                    VideoDefinition.P540,
                    VideoDefinition.P360,
                    VideoDefinition.P720,
                    VideoDefinition.P1080,
                )
            )
        }


        @JvmStatic
        fun enterLiveRoom(
            activity: Activity?,
            params: LiveRoomParams,
            callback: ((RoomState) -> Unit)? = null
        ) {
            // A null activity returns before setCallbacks, so callbacks installed by an earlier
            // room entry stay in place.
            activity ?: return
            // The SDK holds one callback of each kind, so only the most recent room entry's
            // callback receives events.
            setCallbacks(callback)

            LiveTemplateHelper.enter(activity, params)
        }

        @JvmStatic
        fun enterAIMathRoom(
            activity: Activity?,
            params: LiveRoomParams,
            callback: ((RoomState) -> Unit)?,
        ) {
            // Logged before the null check, so the call shows in the log even when no activity is
            // given.
            Log.d("AppV5LiveModule", "enterAIMathTemplate $params")
            activity ?: return
            setCallbacks(callback)

            // By name, as LiveTemplateHelper starts the live screens (the AI-math screen is liveui's).
            val intent = Intent().setClassName(activity, "com.alnora.aimathui.AIMathActivity").apply {
                putExtra("joinRoomRequest", params)
            }

            activity.startActivity(intent)
        }

        @JvmStatic
        fun enterPlaybackRoom(
            activity: Activity?,
            params: PlaybackParams,
            callback: ((RoomState) -> Unit)?,
        ) {
            activity ?: return
            setCallbacks(callback)

            // When the caller gives no userName, a copy is built that uses the session nickname,
            // or an empty string if the session, user info or nickname is null; every other field
            // is copied unchanged.
            val roomParams = run {
                if (params.userName.isNullOrBlank()) {
                    val session = UserSessionHelper.getInstance()
                    val userInfo = session?.userInfo?.nickname ?: ""
                    PlaybackParams(
                        params.appID,
                        params.roomID,
                        params.token,
                        params.userID,
                        params.offline,
                        userInfo
                    )
                } else {
                    params
                }
            }
            PlaybackTemplateHelper.enter(activity, roomParams)
            DownloadManager.getDownloadRecords()
        }

        @JvmStatic
        fun enterPlaybackRoomByUrl(
            activity: Activity?,
            videoUrl: String,
            callback: ((RoomState) -> Unit)?,
        ) {
            Log.d("AppV5LiveModule", "enterAIMathBackRoom $videoUrl")
            activity ?: return
            setCallbacks(callback)

            // Plays directly from a URL, without PlaybackParams and without the nickname fallback
            // used by enterPlaybackRoom.
            PlaybackTemplateHelper.enter(activity, videoUrl)
        }

        @JvmStatic
        fun queryDownloadRecords(
            statusList: List<DownloadStatus>? = null
        ): List<DownloadRecordModel> {
            // Returns an empty list for a logged-out user without initializing the download
            // manager.
            if (!isLoggedIn()) {
                return emptyList()
            }

            initDownloadManager()

            // With no filter given, all five statuses are accepted, so only the other conditions
            // below narrow the result.
            val statusList = statusList ?: listOf(
                DownloadStatus.INITIAL,
                DownloadStatus.PAUSED,
                DownloadStatus.DOWNLOADING,
                DownloadStatus.COMPLETED,
                DownloadStatus.FAILED,
            )
            val downloadRecords = DownloadManager.getDownloadRecords()
            // Keeps video records with totalSize above 1, non-blank extraInfo and a listed status;
            // for example, a paused video whose totalSize is 1 is dropped.
            return downloadRecords.filter {
                it.type == DownloadType.VIDEO &&
                        it.totalSize > 1 &&
                        it.extraInfo.isNotBlank() &&
                        statusList.contains(it.downloadStatus)
            }
        }

        @JvmStatic
        fun startPlaybackDownload(
            appID: String,
            roomID: String,
            token: String,
            extraInfo: String,
            callback: ((AppEvent) -> Unit)? = null,
        ) {
            if (!isLoggedIn()) {
                return
            }

            initDownloadManager()

            // The download's results are translated into AppEvents by forward, tagged with this
            // appID and roomID.
            DownloadManager.newPlaybackDownload(
                appID,
                roomID,
                token,
                extraInfo,
                forward(appID, roomID, callback)
            )
        }

        /** The download's results as AppEvents to the callback (progress only when the percentage changes). */
        private fun forward(appID: String, roomID: String, callback: ((AppEvent) -> Unit)?): (DownloadResult) -> Unit {
            // Each call to forward captures its own progressValue, so separate downloads track
            // their percentages separately; -1 differs from any reachable percentage, so the first
            // Progress is always reported.
            var progressValue = -1
            return {
                // Every event is handed to the callback (progress only when the percentage changes).
                when (it) {
                    is DownloadResult.OnStart -> {
                        callback?.invoke(AppEvent.OnStart(appID, roomID))
                    }
                    is DownloadResult.OnPause -> {
                        callback?.invoke(AppEvent.OnPause(appID, roomID))
                    }
                    is DownloadResult.Error -> {
                        callback?.invoke(
                            AppEvent.Error(
                                appID,
                                roomID,
                                CodeException.fromDownloadError(it)
                            )
                        )
                    }
                    is DownloadResult.Progress -> {
                        val downloadSize = it.downloadRecord.downloadSize
                        // Coercing to at least 1 avoids division by zero when totalSize is 0, and
                        // the reported event carries this coerced total.
                        val totalSize = it.downloadRecord.totalSize.coerceAtLeast(1)
                        // Integer division truncates: 512 of 2048 bytes gives 25, and 532 still
                        // gives 25, so nothing is reported until the value reaches 26.
                        val progress = downloadSize * 100 / totalSize
                        if (progressValue != progress.toInt()) {
                            progressValue = progress.toInt()
                            callback?.invoke(AppEvent.Progress(appID, roomID, downloadSize, totalSize))
                        }
                    }
                    is DownloadResult.Success -> {
                        callback?.invoke(AppEvent.Success(appID, roomID, it.alreadyDownload))
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Join success maps to FinishedState, exit to InitialState, an error to its code and
         * message, and a room switch to the new room ID and user ID.
         */
        private fun setCallbacks(callback: ((RoomState) -> Unit)?) {
            LiveSDK.setOnJoinRoomSuccessCallback() {
                callback?.invoke(RoomState.FinishedState)
            }
            LiveSDK.setOnExitRoomCallback() {
                // Clearing before invoking means a callback that enters another room from here
                // installs fresh callbacks that are not wiped right afterwards.
                clearCallbacks()
                callback?.invoke(RoomState.InitialState)
            }
            LiveSDK.setOnOccurErrorCallback() {
                callback?.invoke(RoomState.Error(it.errorCode(), it.errorMessage()))
            }
            LiveSDK.setOnSwitchRoomCallback {
                callback?.invoke(
                    RoomState.SwitchRoom(
                        it.roomID,
                        it.userModel.id
                    )
                )
            }
        }

        private fun clearCallbacks() {
            LiveSDK.setOnJoinRoomSuccessCallback(null)
            LiveSDK.setOnExitRoomCallback(null)
            LiveSDK.setOnOccurErrorCallback(null)
            LiveSDK.setOnSwitchRoomCallback(null)
        }

        /**
         * A null list, or null entries in it, are skipped; unlike pause and resume, an empty list
         * deletes nothing instead of querying records.
         */
        fun deleteDownloads(downloadRecordList: List<DownloadRecordModel?>? = null) {
            if (!isLoggedIn()) {
                return
            }

            initDownloadManager()

            downloadRecordList?.forEach {
                if (it != null) {
                    DownloadManager.delete(it)
                }
            }
        }

        fun pauseDownloads(downloadRecordList: List<DownloadRecordModel?>?) {
            if (!isLoggedIn()) {
                return
            }

            initDownloadManager()

            // An empty or null list means pausing every DOWNLOADING or INITIAL record, and that
            // set has already passed queryDownloadRecords' video, size and extraInfo filter.
            val downloadRecordList = if (downloadRecordList.isNullOrEmpty()) {
                queryDownloadRecords(
                    statusList = listOf(
                        DownloadStatus.DOWNLOADING,
                        DownloadStatus.INITIAL
                    )
                )
            } else {
                downloadRecordList
            }

            downloadRecordList.forEach {
                pauseDownload(it)
            }
        }

        fun resumeDownloads(downloadRecordList: List<DownloadRecordModel?>?, callback: ((AppEvent) -> Unit)? = null) {
            if (!isLoggedIn()) {
                return
            }

            initDownloadManager()

            try {
                // An empty or null list resumes every PAUSED, FAILED or DOWNLOADING record.
                // resumeDownload catches its own errors, so the catch below mainly covers the
                // query.
                val downloadRecordList = if (downloadRecordList.isNullOrEmpty()) {
                    queryDownloadRecords(
                        statusList = listOf(
                            DownloadStatus.PAUSED,
                            DownloadStatus.FAILED,
                            DownloadStatus.DOWNLOADING,
                        )
                    )
                } else {
                    downloadRecordList
                }

                downloadRecordList.forEach {
                    resumeDownload(it, callback)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Errors are printed rather than thrown, so one failing record does not stop the loop in
         * pauseDownloads.
         */
        fun pauseDownload(downloadRecord: DownloadRecordModel?) {
            if (downloadRecord == null) {
                return
            }

            try {
                DownloadManager.pause(downloadRecord)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * This function does not check login or initialize the manager; resumeDownloads does both
         * before calling it.
         */
        fun resumeDownload(downloadRecord: DownloadRecordModel?, callback: ((AppEvent) -> Unit)? = null) {
            try {
                if (downloadRecord == null) {
                    return
                }

                // Only records whose converted item has valid bjyVideoInfo are resumed. Others are
                // skipped without notice. The resume's progress and end go to the callback, as a
                // start's do.
                val item = downloadRecord.toDownloadItem()
                if (item.bjyVideoInfo != null && item.isValid()) {
                    // The record's resourceID serves as the roomID in the forwarded events.
                    DownloadManager.resumePlaybackDownload(downloadRecord,
                        forward(downloadRecord.appID, downloadRecord.resourceID, callback))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /** App start (initBjySdk): the live SDK, and downloads when a user is logged in. */
        @JvmStatic
        fun init() {
            initLiveSdk()
            // Set on every init, as the SDK's one-time setup keeps the first host: a host changed by
            // customNetwork (which reloads JS, and JS inits again) reaches the live SDK here.
            LiveSDK.setHost(getHost())
            // Already run inside initLiveSdk on the first init; the flag makes this call a no-op
            // afterwards.
            initPreferredDefinitions()
            // Does nothing while logged out; onLogin runs it again after a user logs in.
            initDownloadManager()
        }

        /** A new login: downloads are bound to the new uid. */
        @JvmStatic
        fun onLogin() {
            // destroy clears the download bit first, otherwise initDownloadManager would return
            // early and keep the old uid.
            destroy()
            initDownloadManager()
        }

        @JvmStatic
        fun onLogout() = destroy()

        @JvmStatic
        fun destroy() {
            try {
                // xor flips the bit, so the check keeps it from setting a bit that was not set;
                // only the download bit is changed.
                if (initFlags and FLAG_DOWNLOAD_INITIALIZED == FLAG_DOWNLOAD_INITIALIZED) {
                    initFlags = initFlags xor FLAG_DOWNLOAD_INITIALIZED
                }
                // The field is cleared along with the flag bit.
                downloadInitialized = false

                // The flag and the field are cleared before this call, so they stay cleared even
                // if destroy throws and the error is swallowed.
                DownloadManager.destroy()
            } catch (t: Throwable) {
            }
        }

        fun isDownloadInitialized(): Boolean {
            return downloadInitialized
        }

        fun setDownloadInitialized(downloadInitialized: Boolean) {
            this.downloadInitialized = downloadInitialized
        }

        fun getInitFlags(): Int {
            return initFlags
        }

        /**
         * Replacing the value skips the guards: for example, setting it to 0 lets initLiveSdk call
         * LiveSDK.init again.
         */
        fun setInitFlags(initFlags: Int) {
            this.initFlags = initFlags
        }
    }
}
