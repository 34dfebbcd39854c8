/*
 * Exposes LiveToolkit to React Native. Each method converts the JS map or array and calls
 * LiveToolkit. Where LiveToolkit takes a callback, it passes roomState or downloadEvent, so Kotlin
 * events come back to JS as maps. Room entry uses the module's current activity. Download calls
 * that take room ids first match them against queryDownloadRecords, so ids with no record drop
 * out.
 */
package com.daldenix.net.school.module

import com.daldenix.net.school.v5live.AppEvent
import com.daldenix.net.school.v5live.LiveToolkit
import com.daldenix.net.school.v5live.RoomState
import com.dranevia.utils.JsEventEmitter
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

/**
 * The RN bridge over LiveToolkit / ModuleHelper: rooms (live, AI-math, playback, playback by URL),
 * playback downloads (start, query, pause, resume, delete) and the live log. Room state and download progress reach JS as the device
 * events "onRoomState" and "onPlaybackDownload".
 */
class AppV5LiveModule(private val context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    override fun getName(): String = LiveModuleNames.moduleName

    private fun roomState(state: RoomState) {
        val map = Arguments.createMap()
        // The state's simple class name, so RoomState.Error arrives as "Error"; code and message
        // are added only for that case.
        map.putString("state", state.javaClass.simpleName)
        if (state is RoomState.Error) map.putInt("code", state.code).also { map.putString("message", state.message) }
        JsEventEmitter.emitEvent(context, "onRoomState", map)
    }

    @ReactMethod
    fun enterLiveRoom(params: ReadableMap) =
        LiveToolkit.enterLiveRoom(currentActivity, toLiveRoomParams(params), ::roomState)

    @ReactMethod
    fun enterAIMathRoom(params: ReadableMap) =
        LiveToolkit.enterAIMathRoom(currentActivity, toLiveRoomParams(params), ::roomState)

    @ReactMethod
    fun enterPlaybackRoom(params: ReadableMap) =
        LiveToolkit.enterPlaybackRoom(currentActivity, toPlaybackParams(toRoomInfo(params)), ::roomState)

    @ReactMethod
    fun enterPlaybackRoomByUrl(params: ReadableMap) =
        LiveToolkit.enterPlaybackRoomByUrl(currentActivity, getPlaybackUrl(params), ::roomState)

    private fun downloadEvent(event: AppEvent) {
        val map = Arguments.createMap()
        map.putString("event", event.javaClass.simpleName)
        map.putString("roomID", event.roomID)
        if (event is AppEvent.Progress) {
            // Sizes go over as doubles, the map's only number type beyond int.
            map.putDouble("downloadSize", event.downloadSize.toDouble())
            map.putDouble("totalSize", event.totalSize.toDouble())
        }
        JsEventEmitter.emitEvent(context, "onPlaybackDownload", map)
    }

    @ReactMethod
    fun startPlaybackDownload(params: ReadableMap) {
        // Params that fail to parse end the call with no event sent to JS.
        val p = parsePlaybackDownloadParams(params) ?: return
        LiveToolkit.startPlaybackDownload(p.appId, p.roomId, p.token, p.extraInfo, ::downloadEvent)
    }

    @ReactMethod
    fun queryDownloadRecords(promise: Promise) {
        val list = com.facebook.react.bridge.WritableNativeArray()
        for (r in LiveToolkit.queryDownloadRecords()) {
            val m = Arguments.createMap()
            // The record's resourceID is sent as roomID, the same key that the download events and
            // the room-id filters use.
            m.putString("roomID", r.resourceID)
            m.putString("roomName", r.roomName)
            m.putDouble("downloadSize", r.downloadSize.toDouble())
            m.putDouble("totalSize", r.totalSize.toDouble())
            // The status enum's name, as a string.
            m.putString("status", r.downloadStatus.name)
            m.putString("extraInfo", r.extraInfo)
            list.pushMap(m)
        }
        promise.resolve(list)
    }

    /** The records of these room ids (null: all of them; pause and resume then take every matching record). */
    private fun records(roomIds: ReadableArray?) = roomIds?.let { ids ->
        val wanted = arrayToList(ids).map { it.toString() }
        // Each id is compared by its string form to the record's resourceID.
        LiveToolkit.queryDownloadRecords().filter { it.resourceID in wanted }
    }

    // Rooms given but none of them among the records: nothing to do (LiveToolkit takes an empty list as all).
    @ReactMethod
    fun pauseDownloads(roomIds: ReadableArray?) {
        val records = records(roomIds)
        // null != true passes, so when no ids are given LiveToolkit gets null; an empty match
        // gives true and the call is skipped.
        if (records?.isEmpty() != true) LiveToolkit.pauseDownloads(records)
    }

    @ReactMethod
    fun resumeDownloads(roomIds: ReadableArray?) {
        val records = records(roomIds)
        // Same rule as pauseDownloads; progress from resumed downloads comes back through
        // downloadEvent.
        if (records?.isEmpty() != true) LiveToolkit.resumeDownloads(records, ::downloadEvent)
    }

    @ReactMethod
    fun deleteDownloads(roomIds: ReadableArray?) = LiveToolkit.deleteDownloads(records(roomIds))

    @ReactMethod
    fun exportV5LiveLog() = LiveToolkit.exportV5LiveLog()

    @ReactMethod
    fun uploadLog(filePath: String, callback: Callback) =
        uploadLogFile(filePath) { url, e -> callback.invoke(url, e?.message) }
}
