/*
 * Asks an SDK-supplied callback to upload logs, then reports the returned log id with room and
 * user details to the server using a saved token. It also keeps per-device lists of recent live
 * and playback class records in a dedicated MMKV store. Each public upload method goes through
 * requestLogUpload and acts only on its result. The token is held both in memory and in MMKV.
 * recordLiveLog writes both copies, loadCurrentToken refreshes memory from MMKV, and notifyServer
 * reads only the memory copy, so without one of those calls notifications are skipped.
 * Notifications run on a main-thread scope that cancelScope ends.
 */
package com.alnora.v5livecore.log

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.removeIf2
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.DeviceUtils
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.Scene
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.log.ClassRecordInfo
import com.alnora.v5livecore.model.log.FeedbackInfo
import com.alnora.v5livecore.model.log.InitFeedbackInfo
import com.alnora.v5livecore.model.log.LogInfo
import com.alnora.v5livecore.model.log.ProblemInfo
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import java.io.File

object UploadLogManager {
    /**
     * Every key is prefixed with the device id, so tokens and records in the shared store are kept
     * apart per device.
     */
    private var key = "${DeviceUtils.getUniqueDeviceId()}_upload_log_token"
    private var playbackRecordKey = "${DeviceUtils.getUniqueDeviceId()}_playback_record"
    private var liveRecordKey = "${DeviceUtils.getUniqueDeviceId()}_live_record"
    private val scope = MainScope()
    /**
     * The MMKV instance below keeps its files under this subfolder of the app cache directory.
     */
    private val diskCacheDir = File("${Utils.getApp().cacheDir?.absolutePath}/upload_log")
    /**
     * Stays null until recordLiveLog or loadCurrentToken sets it; notifyServer skips sending while
     * it is null or empty.
     */
    private var currentToken: String? = null

    /**
     * 创建 MMKV 实例，指定目录与 ID
     */
    private val uploadLogTokenMMKV =
        MMKV.mmkvWithID(
            "v5live_upload_log_token",
            diskCacheDir.absolutePath,
        ) // 独立实例（不使用默认实例）

    fun uploadLog(uploadResult: ((success: Boolean, logUrl: String?) -> Unit)? = null) {
        requestLogUpload(uploadResult)
    }

    fun uploadProblemFeedback(
        appID: String,
        parentRoomID: String,
        roomID: String,
        roomName: String,
        user: UserModel,
        scene: Scene = Scene.Live,
        problemInfo: ProblemInfo? = null,
    ) {
        // The server is notified only on success; on failure nothing is sent and the caller gets
        // no signal.
        requestLogUpload { success, logId ->
            if (success) {
                val info =
                    FeedbackInfo(
                        appID,
                        parentRoomID,
                        roomName,
                        roomID,
                        user.id,
                        user.name,
                        scene,
                        reporterId = user.id,
                        reporterName = user.name,
                        problemInfo = problemInfo,
                        logInfo = LogInfo(logId ?: ""),
                    )
                // A null log id was already turned into an empty string inside LogInfo above.
                val jsonParams = JsonUtils.toMap(info)
                notifyServer(jsonParams)
            }
        }
    }

    /**
     * 上传带有自定义参数的日志
     * @param appID 应用ID
     * @param roomID 房间ID
     * @param parentRoomID 父房间ID
     * @param roomName 房间名称
     * @param user 用户模型
     * @param map 附加到日志中的自定义参数
     * @param callback 上传结果回调 (是否成功, 合并后的参数, 错误信息)
     */
    fun uploadLogWithParams(
        appID: String,
        roomID: String,
        parentRoomID: String,
        roomName: String,
        user: UserModel,
        map: Map<String, Any>,
        callback: (Boolean, Map<String, Any?>?, String?) -> Unit,
    ) {
        requestLogUpload { success, logId ->
            if (success) {
                // 将自定义参数合并到反馈信息的参数中
                val info =
                    FeedbackInfo(
                        appID,
                        parentRoomID,
                        roomName,
                        roomID,
                        user.id,
                        user.name,
                        logInfo = LogInfo(logId ?: ""),
                    )
                // With Map plus, any key in map overrides the same key from the feedback info.
                val jsonParams = JsonUtils.toMap(info) + map
                // The caller gets success as soon as the log upload succeeds, before the server
                // notification is even launched.
                callback(true, jsonParams, null)
                notifyServer(jsonParams)
            } else {
                callback(false, null, "upload log failed")
            }
        }
    }

    /**
     * Forwards the SDK callback's result after logging it; with no callback registered it reports
     * (false, null) at once, on the calling thread.
     */
    private fun requestLogUpload(uploadResult: ((success: Boolean, logUrl: String?) -> Unit)? = null) {
        LiveSDK.onLogUploadCallback?.let {
            it.invoke { success, logId ->
                V5Logger.debug(tag(), "log upload result: $success /$logId")
                uploadResult?.invoke(success, logId)
            }
        } ?: kotlin.run {
            V5Logger.debug(tag(), "onLogUploadCallback is null")
            uploadResult?.invoke(false, null)
        }
    }

    /**
     * 保存上报 token 并记录课堂信息
     * @param token 日志上报 token
     * @param live 是否是直播记录
     */
    fun recordLiveLog(
        token: String,
        live: Boolean,
        appID: String,
        roomID: String,
        parentRoomID: String,
        roomName: String,
        user: UserModel,
        time: Long = System.currentTimeMillis(),
    ) {
        // The record is saved whether or not the token changed.
        setCurrentToken(token)
        saveRecord(live, appID, roomID, parentRoomID, roomName, user, time)
    }

    /**
     * 获取初始化日志
     * @return 初始化日志 json
     */
    fun buildInitFeedbackJson(): String {
        val localToken = getUploadLogToken()
        // A missing token becomes an empty string, and a missing record list becomes an empty
        // list.
        val record = InitFeedbackInfo(_token = localToken ?: "", liveRecords = getRecord(liveRecordKey), playRecords = getRecord(playbackRecordKey))
        return JsonUtils.toJson(record)
    }


    // 获取日志上报token
    private fun getUploadLogToken(): String? {
        return uploadLogTokenMMKV.decodeString(key)
    }

    private fun notifyServer(params: Map<String, Any?>) {
        V5Logger.debug(tag(), "notifyServer : $currentToken")
        // Any exception from the request or its flow is caught and logged here, so callers never
        // see notification failures.
        scope.launchWithHandler {
            try {
                // The token is read once at launch, so a later token change does not affect a
                // request already in flight.
                val token = currentToken
                if (token.isNullOrEmpty()) {
                    V5Logger.error(tag(), "Notify error: token is null")
                    return@launchWithHandler
                }
                NetworkManager.get().notifyLogUpload(token, params).collect {
                    V5Logger.debug(tag(), "Notify success")
                }
            } catch (e: Exception) {
                V5Logger.error(tag(), "Notify error: ${e.message}")
            }
        }
    }

    fun loadCurrentToken() {
        currentToken = getUploadLogToken()
    }

    private fun setCurrentToken(token: String?) {
        // Null tokens and repeats of the current token are ignored, so resending the same token
        // does not reset its MMKV expiry.
        if (token != null && currentToken != token) {
            currentToken = token
            saveUploadLogToken(token)
        }
    }

    /**
     * 持久化上报 token 到 MMKV，带过期时间（单位：秒）
     */
    private fun saveUploadLogToken(token: String) {
        // The expiry is in seconds: 15 days.
        uploadLogTokenMMKV.encode(key, token, 1296000)
    }

    private fun saveRecord(
        live: Boolean,
        appID: String,
        roomID: String,
        parentRoomID: String,
        roomName: String,
        user: UserModel,
        time: Long = System.currentTimeMillis(),
    ) {
        val newRecord =
            ClassRecordInfo(
                appID,
                parentRoomID,
                roomName,
                roomID,
                user.id,
                user.name,
                time,
            )
        // Live and playback records are kept in two separate lists under different keys.
        val key = if (live) liveRecordKey else playbackRecordKey
        val currentRecords = getRecord(key)

        // 移除同一课堂的旧记录以及超过 15 天的记录
        currentRecords.removeIf2 { oldRecord ->
            (
                oldRecord.roomID == newRecord.roomID &&
                    oldRecord.userID == newRecord.userID &&
                    oldRecord.parentRoomID == newRecord.parentRoomID
                ) ||
                System.currentTimeMillis() - oldRecord.time > 1296000000L
        }

        currentRecords.add(newRecord)
        // The whole list is rewritten as JSON without an expiry, in the same store as the token.
        uploadLogTokenMMKV.encode(key, JsonUtils.toJson(currentRecords))
    }

    /**
     * 获取完整的记录列表
     */
    private fun getRecord(recordKey: String): MutableList<ClassRecordInfo> {
        val jsonString = uploadLogTokenMMKV.decodeString(recordKey)
        // A missing key gives a fresh empty mutable list, so saveRecord can always add to the
        // result.
        return jsonString?.let { JsonUtils.fromJson(it, object : TypeToken<MutableList<ClassRecordInfo>>() {}) } ?: mutableListOf()
    }

    fun cancelScope() {
        // This object never recreates the scope, so the cancel is final for the object's lifetime.
        scope.cancel()
    }
}
