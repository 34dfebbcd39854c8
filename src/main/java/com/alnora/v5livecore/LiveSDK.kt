package com.alnora.v5livecore

import android.content.Context
import android.content.pm.ApplicationInfo
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.RoomInfo
import com.alnora.v5livecore.playback.VideoDefinition
import com.google.gson.JsonObject

/**
 * Settings and callbacks of the live SDK. The HTTP API host comes only from [setHost]; the room
 * sockets come from the agents of the join result.
 */
object LiveSDK {
    lateinit var context: Context
        private set
    var host: String = ""
        private set
    private var debug = false

    var appLicenseName: String = ""
    var licenseKey: String = ""
    var preferredDefinitionList: List<VideoDefinition> = listOf(VideoDefinition.P540)
        private set

    @JvmField var onReportCallback: ((JsonObject) -> Unit)? = null
    /** Called with a result callback (success, logId/url) when the teacher asks for logs. */
    @JvmField var onLogUploadCallback: (((Boolean, String?) -> Unit) -> Unit)? = null
    @JvmField var onJoinRoomSuccessCallback: (() -> Unit)? = null
    @JvmField var onExitRoomCallback: (() -> Unit)? = null
    @JvmField var onOccurErrorCallback: ((V5Error) -> Unit)? = null
    @JvmField var onSwitchRoomCallback: ((RoomInfo) -> Unit)? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        debug = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    fun isDebug() = debug

    /** Base URL of the live HTTP API, e.g. "https://host/"; a missing trailing slash is added. */
    @JvmStatic
    fun setHost(host: String) {
        this.host = if (host.endsWith("/")) host else "$host/"
    }

    @JvmStatic
    fun setLivePlayerConfig(appLicenseName: String, licenseKey: String) {
        this.appLicenseName = appLicenseName
        this.licenseKey = licenseKey
    }

    @JvmStatic
    fun setPreferredDefinitions(list: List<VideoDefinition>) {
        preferredDefinitionList = list
    }

    fun setOnReportCallback(cb: ((JsonObject) -> Unit)?) { onReportCallback = cb }
    fun setOnLogUploadCallback(cb: (((Boolean, String?) -> Unit) -> Unit)?) { onLogUploadCallback = cb }
    fun setOnJoinRoomSuccessCallback(cb: (() -> Unit)?) { onJoinRoomSuccessCallback = cb }
    fun setOnExitRoomCallback(cb: (() -> Unit)?) { onExitRoomCallback = cb }
    fun setOnOccurErrorCallback(cb: ((V5Error) -> Unit)?) { onOccurErrorCallback = cb }
    fun setOnSwitchRoomCallback(cb: ((RoomInfo) -> Unit)?) { onSwitchRoomCallback = cb }
}
