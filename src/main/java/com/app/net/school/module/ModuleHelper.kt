/*
 * Bridges React Native arguments to the live and playback SDK types, and uploads a log file.
 * ReadableMap and ReadableArray values are first converted recursively into plain Kotlin maps and
 * lists. Those are serialized to JSON with the shared Gson instance and parsed into request
 * classes such as RoomRequest or the playback parameter classes, which are then mapped onto
 * LiveRoomParams or PlaybackParams. The log upload runs in the background: it fetches a pre-signed
 * URL, PUTs the file there and reports the stored path or the error through a callback.
 * runOnActivityResumed defers a JavaScript callback until a given activity resumes.
 */
package com.app.net.school.module

import android.app.Activity
import android.os.Build
import android.util.Log
import com.dranevia.bean.BjyVideoInfoBean
import com.dranevia.config.ApiConfig
import com.dranevia.helper.GsonHelper
import com.dranevia.helper.UserHelper
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.alnora.v5livecore.context.RoomLayoutType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.daldenix.net.school.v5live.LiveToolkit
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Turns a number read as a Double into the value Gson will write. Whole numbers within Int range
 * become Int, e.g. 3.0 becomes 3. Larger whole numbers become a digit string, e.g. 5.0E9 becomes
 * "5000000000". Fractions become their Double text, e.g. 2.5 becomes "2.5", so Gson writes them as
 * JSON strings.
 */
private fun Double.normalizeNumber(): Any =
    if (this % 1.0 == 0.0 && this in Int.MIN_VALUE.toDouble()..Int.MAX_VALUE.toDouble()) {
        toInt()
    } else if (this % 1.0 == 0.0) {
        toLong().toString()
    } else {
        toString()
    }

/**
 * Copies the array element by element, recursing into nested maps and arrays; a null array gives
 * an empty list, and null elements stay null.
 */
private fun ReadableArray?.toList(): List<Any?> {
    val result = mutableListOf<Any?>()
    if (this == null) return result
    for (index in 0 until size()) {
        val item = when (getType(index)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> getBoolean(index)
            ReadableType.Number -> getDouble(index).normalizeNumber()
            ReadableType.String -> getString(index)
            ReadableType.Map -> getMap(index).toMap()
            ReadableType.Array -> getArray(index).toList()
        }
        result.add(item)
    }
    return result
}

/**
 * Visits every key through the key iterator and converts values the same way as toList; a null map
 * gives an empty map.
 */
private fun ReadableMap?.toMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    if (this == null) return result
    val iterator = keySetIterator()
    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()!!
        val value = when (getType(key)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> getBoolean(key)
            ReadableType.Number -> getDouble(key).normalizeNumber()
            // A null string value is stored as an empty string here, unlike toList, which keeps it
            // null.
            ReadableType.String -> getString(key) ?: ""
            ReadableType.Map -> getMap(key).toMap()
            ReadableType.Array -> getArray(key).toList()
        }
        result[key] = value
    }
    return result
}

/**
 * Returns at once; callback later runs on an IO-dispatcher thread, not the main thread, with the
 * stored path on success, or a null name and the exception when any step throws.
 */
fun simpleUploadV5LogFile(filePath: String, callback: (fileName: String?, error: Exception?) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            // 1. 获取签名URL
            val httpUrl = (ApiConfig.getBaseUrl() + "api/app/selfLive/getStoreSign").toHttpUrlOrNull()
                ?.newBuilder()
                ?: throw IOException("Unexpected code 1 , url null")

            // Missing user info falls back to "0" and "null", so a name is still built; e.g. user
            // 42 named Ann gives "42-cz-Ann-" followed by device brand, model and SDK level.
            val userId = UserHelper.getInstance().getUserInfo()?.id ?: "0"
            val nickName = UserHelper.getInstance().getUserInfo()?.nickname ?: "null"
            val brand = Build.BRAND
            val model = Build.MODEL
            val sdk = Build.VERSION.SDK_INT
            val fileName = "$userId-cz-$nickName-$brand-$model-$sdk"
            // A fixed locale keeps the date folder in the yyyy-MM-dd digit form regardless of the
            // device language.
            val fmtDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val downloadDate = fmtDate.format(Date(System.currentTimeMillis()))

            httpUrl.addQueryParameter("path", "$fileName.zip")
            httpUrl.addQueryParameter("targetDir", "live/log/android/${downloadDate}/")
            val request = Request.Builder()
                .url(httpUrl.build())
                .get()
                .build()

            val response = com.dranevia.network.HttpClientProvider.getDefaultClient().newCall(request).execute()
            // The failed response is closed before throwing so its connection is released.
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code 2, $response")
            }
            val signResponse = GsonHelper.getGson().fromJson(response.body?.string(), SignResponse::class.java)
            val preSignURL = signResponse.data?.sign?.url
            val storePath = signResponse.data?.path
            // Both values are required: the pre-signed URL is the target of the PUT, and the store
            // path is what the callback reports on success.
            if (preSignURL.isNullOrEmpty() || storePath.isNullOrEmpty()) {
                // 无凭证，无法上传
                throw IOException("Unexpected code 3, $response")
            }

            // 2. 上传文件
            val fileBody = File(filePath).asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val uploadRequest = Request.Builder()
                .url(preSignURL)
                .put(fileBody)
                .build()

            val uploadResponse = com.dranevia.network.HttpClientProvider.getClient(301000L).newCall(uploadRequest).execute()
            // use closes the upload response whether or not it succeeded, and the success callback
            // runs only after that.
            uploadResponse.use {
                if (!it.isSuccessful) {
                    throw IOException("Unexpected code 4, $uploadResponse")
                }
            }
            callback(storePath, null)
        } catch (e: Exception) {
            callback(null, e)
        }
    }
}

/**
 * Goes through toMap first so numbers are normalized before Gson serializes them.
 */
internal fun ReadableMap.toJsonString(): String {

    return GsonHelper.getGson().toJson(this.toMap())
}

/**
 * 将 ReadableMap 转换为 LiveAiMathParams 对象
 */
internal fun ReadableMap.toLoginRoomInfo(): LiveAiMathParams {
    // The input is always a serialized map, i.e. a JSON object, so the non-null assertion is
    // expected to hold.
    return GsonHelper.getGson().fromJson(this.toJsonString(), LiveAiMathParams::class.java)!!
}

/**
 * 将 ReadableMap 转换为 LiveRoomParams 对象
 */
internal fun ReadableMap.toLiveRoomParams(): LiveRoomParams {
    val roomInfo = GsonHelper.getGson().fromJson(this.toJsonString(), LiveRoomResponse::class.java)
    // The environment code comes from the playback host, matched case-insensitively in this order:
    // a host containing "dev" gives "3", otherwise one containing "test" gives "1", otherwise "2".
    // A host containing both, e.g. "dev-test", gives "3".
    val environment = if (LiveToolkit.playbackHost.contains("dev", true)) {
        "3"
    } else if (LiveToolkit.playbackHost.contains("test", true)) {
        "1"
    } else {
        "2"
    }
    Log.d("AppV5LiveModule", "environment $environment avatar ${roomInfo?.classRoomInfo?.loginRoomInfo?.userAvatar}")
    // run makes this the nested login info, so the apply block below must use this@run to read its
    // fields instead of those of the UserModel being built.
    val data = roomInfo.classRoomInfo.loginRoomInfo.run {
        LiveRoomParams(
            appId = this.appID,
            roomId = this.roomID,
            roomName = this.roomName,
            roomType = RoomType.findByType(this.roomType),
            userModel = UserModel(this.userID).apply {
                avatar = this@run.userAvatar
                name = this@run.userName
                role = UserRole.findByType(this@run.userRole)
            },
            env = environment,
            roomUserToken = roomInfo.classRoomInfo.token
        )
    }
    return data
}

/**
 * 将 RoomRequest 转换为 LiveRoomParams 对象
 */
internal fun RoomRequest.toLiveRoomParams(): LiveRoomParams {
    // Same mapping as the map-based version, except env is taken from the request as given and the
    // layout is fixed to FULL_WHITEBOARD.
    val userModel = UserModel(this.userId).apply {
        avatar = this@toLiveRoomParams.avatar
        name = this@toLiveRoomParams.nickname
        role = UserRole.findByType(this@toLiveRoomParams.role)
    }
    return LiveRoomParams(
        appId = this.appId,
        env = this.env,
        roomId = this.roomId,
        roomName = this.roomName,
        roomType = RoomType.findByType(this.roomType),
        userModel = userModel,
        roomUserToken = this.roomUserToken,
        roomLayoutType = RoomLayoutType.FULL_WHITEBOARD
    )
}


/**
 * 获取回放链接
 */
fun ReadableMap.getPlaybackUrl(): String {
    // A missing key and any exception from getString both end up as IllegalArgumentException; only
    // the message of the original error is kept, not the exception itself.
    return try {
        this.getString("playbackUrl")
            ?: throw IllegalArgumentException("playbackUrl is required")
    } catch (e: Exception) {
        throw IllegalArgumentException("Failed to get playbackUrl: ${e.message}")
    }
}

/**
 * 将 ReadableMap 转换为 PlaybackDownloadByURLParams 对象
 */
internal fun ReadableMap.toPlaybackDownloadByURLParams(): PlaybackDownloadByURLParams? {
    var params: PlaybackDownloadByURLParams? = null
    try {
        // Both parses share one try block: an error in either is logged and swallowed, and the
        // method returns whatever params holds at that point, which is null only when the first
        // parse failed.
        val toJsonString = this.toJsonString()
        Log.d("ModuleHelper", "toPlaybackDownloadByURLParams json: $toJsonString")
        params = GsonHelper.getGson().fromJson(toJsonString, PlaybackDownloadByURLParams::class.java)
        // extraInfo must parse as BjyVideoInfoBean; the parsed value itself is not needed
        GsonHelper.getGson().fromJson(params.extraInfo, BjyVideoInfoBean::class.java)
    } catch (e: Exception) {
        Log.e("ModuleHelper", "toPlaybackDownloadByURLParams error", e)
        e.printStackTrace()
    }
    return params
}

/**
 * 将 ReadableMap 转换为 PlaybackUrlParams 对象
 */
internal fun ReadableMap.toPlaybackUrlParams(): PlaybackUrlParams? {
    var params: PlaybackUrlParams? = null
    try {
        // Same pattern as toPlaybackDownloadByURLParams, but errors are only printed, not sent to
        // Log.
        params = GsonHelper.getGson().fromJson(this.toJsonString(), PlaybackUrlParams::class.java)
        GsonHelper.getGson().fromJson(params.extraInfo, BjyVideoInfoBean::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return params
}

/**
 * 将JSON字符串转换为 PlaybackInfo 对象
 */
internal fun String.fromJsonString() = GsonHelper.getGson().fromJson(this, PlaybackInfo::class.java)


/*
 * 将 RoomRequest 转换为 PlaybackParams 对象
 */

internal fun RoomRequest.toPlaybackParams(): PlaybackParams {
    // The arguments are positional, so their order must match the PlaybackParams constructor.
    return PlaybackParams(
        this.appId,
        this.roomId,
        this.roomUserToken,
        this.userId,
    )
}

/**
 * 将 ReadableMap 转换为 RoomRequest 对象
 */
internal fun ReadableMap.toRoomRequest() = GsonHelper.getGson().fromJson(this.toJsonString(), RoomRequest::class.java)

// activity onResume 回调
fun runOnActivityResumed(activity: Activity?, callback: Callback?) {
    // When either argument is null, nothing is registered and only a log line is written.
    if (callback != null && activity != null) {
        // Only a weak reference is kept, so the registered listener does not keep the activity
        // alive.
        val activityRef = WeakReference(activity)
        val listener: com.dranevia.manager.ActivityLifecycleAdapter = object : com.dranevia.manager.ActivityLifecycleAdapter() {
            override fun onActivityResumed(activity: Activity) {
                val target = activityRef.get()
                // If the activity has been collected, the listener removes itself on the next
                // resume of any activity.
                if (target == null) {
                    com.dranevia.manager.ActivityLifecycleManager.getInstance().unregister(this)
                    return
                }
                // Resumes of other activities are ignored, and the listener stays registered for
                // them.
                if (target == activity) {
                    // Unregistering before invoking makes the callback fire at most once, as a
                    // React Native Callback requires; any exception it throws is swallowed.
                    com.dranevia.manager.ActivityLifecycleManager.getInstance().unregister(this)
                    try {
                        callback.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        com.dranevia.manager.ActivityLifecycleManager.getInstance().register(listener)
    } else com.facebook.common.logging.FLog.i("AppV5LiveModule", "callback is null")
}
