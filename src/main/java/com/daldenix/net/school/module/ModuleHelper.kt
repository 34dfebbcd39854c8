/*
 * Turns React Native bridge values into plain Kotlin maps and lists, then into typed live-room and
 * playback parameters through a Gson JSON round trip. All numbers pass through normalizeNumber, so
 * the JSON never holds a whole Double such as 3.0. uploadLogFile first asks the backend for a
 * signed URL and then PUTs the file to it on an IO coroutine. It reports one result through its
 * callback. runWhenActivityResumed registers a lifecycle listener that invokes a JS callback once
 * the given Activity next resumes.
 */
package com.daldenix.net.school.module

import android.app.Activity
import android.os.Build
import android.util.Log
import com.dranevia.bean.BjyVideoInfoBean
import com.dranevia.config.AppConfig
import com.dranevia.helper.GsonHelper
import com.dranevia.helper.UserSessionHelper
import com.dranevia.manager.ActivityLifecycleAdapter
import com.dranevia.manager.ActivityLifecycleDispatcher
import com.dranevia.network.HttpClientFactory
import com.facebook.common.logging.FLog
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
import java.lang.reflect.Type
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
import org.json.JSONObject

/**
 * 将数字类型处理为 Int 或字符串
 */
fun normalizeNumber(value: Double): Any {
    // A whole number such as 3.0 gives a remainder of 0.0. NaN and infinities give NaN, so they
    // take the string branch.
    val isIntegral = value % 1 == 0.0
    return if (isIntegral) {
        // 检查是否在 Int 范围内
        val longValue = value.toLong()
        when {
            // 3.0 becomes Int 3, but 3.0E10 is outside Int range and becomes the String
            // "30000000000". The JSON type therefore changes with magnitude.
            longValue in Int.MIN_VALUE..Int.MAX_VALUE -> value.toInt()
            else -> longValue.toString()
        }
    } else {
        // Fractional numbers become strings, so 2.5 reaches Gson as "2.5" rather than as a number.
        value.toString()
    }
}

/**
 * 将 ReadableArray 转换为 List
 */
fun arrayToList(array: ReadableArray?): List<Any?> {
    val list = mutableListOf<Any?>()
    // A null array yields an empty list, never null.
    if (array == null) return list

    for (i in 0 until array.size()) {
        // Nested maps and arrays recurse, so the whole tree is converted to plain Kotlin types.
        val value: Any? = when (array.getType(i)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> array.getBoolean(i)
            ReadableType.Number -> normalizeNumber(array.getDouble(i))
            ReadableType.String -> array.getString(i)
            ReadableType.Map -> mapToMap(array.getMap(i))
            ReadableType.Array -> arrayToList(array.getArray(i))
        }
        list.add(value)
    }
    return list
}

/**
 * 将 ReadableMap 转换为 Map
 */
fun mapToMap(map: ReadableMap?): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    if (map == null) return result

    val iterator = map.keySetIterator()
    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()
        val value: Any? = when (map.getType(key)) {
            ReadableType.Null -> null
            ReadableType.Boolean -> map.getBoolean(key)
            ReadableType.Number -> normalizeNumber(map.getDouble(key))
            // Here a null string becomes "", while arrayToList keeps null elements as null.
            ReadableType.String -> map.getString(key) ?: ""
            ReadableType.Map -> mapToMap(map.getMap(key))
            ReadableType.Array -> arrayToList(map.getArray(key))
        }
        result[key] = value
    }
    return result
}


/**
 * The callback runs on an IO thread, not the main thread. Any failure in either request arrives as
 * the exception argument with a null URL.
 */
fun uploadLogFile(filePath: String, callback: (String?, Exception?) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val baseUrl = AppConfig.getBaseUrl() + "api/app/selfLive/getStoreSign"
            // A base URL that OkHttp cannot parse fails here as error code 1.
            var httpBuilder = baseUrl.toHttpUrlOrNull()?.newBuilder()
                ?: throw IOException("Unexpected code 1 , url null")

            // With no logged-in user, the file name carries "0" and "null".
            val userId = UserSessionHelper.getInstance().userInfo?.id ?: "0"
            var nickname = UserSessionHelper.getInstance().userInfo?.nickname ?: "null"
            // For example, user 42 gives "42-cz-<nickname>-<brand>-<model>-<sdk>.zip" under a
            // yyyy-MM-dd folder.
            val fileName = "${userId}-cz-${nickname}-${Build.BRAND}-${Build.MODEL}-${Build.VERSION.SDK_INT}"
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(System.currentTimeMillis()))
            httpBuilder.addQueryParameter("path", "${fileName}.zip")
            httpBuilder.addQueryParameter("targetDir", "live/log/android/${date}/")

            val request: Request = Request.Builder()
                .url(httpBuilder.build())
                .get()
                .build()

            // A blocking execute is acceptable here because this code already runs on
            // Dispatchers.IO.
            val response = HttpClientFactory.getReactClient().newCall(request).execute()
            if (!response.isSuccessful) {
                response.close()
                throw IOException("Unexpected code 2, $response")
            }

            // response.body?.string() reads the whole body and closes it.
            val getCosSignRes = GsonHelper.getGson().fromJson(response.body?.string(), StoreUploadSignRes::class.java)
            val signedUrl = getCosSignRes.data?.sign?.signedUrl
            val publicUrl = getCosSignRes.data?.publicUrl
            // Both values are required: signedUrl is the PUT target, and publicUrl is what the
            // caller receives.
            if (signedUrl.isNullOrEmpty() || publicUrl.isNullOrEmpty()) {
                throw IOException("Unexpected code 3, $response")
            }

            // The file is sent as raw bytes. A missing file surfaces as an exception from execute
            // and reaches the catch block.
            val requestBody = File(filePath).asRequestBody("application/octet-stream".toMediaTypeOrNull())
            val uploadRequest: Request = Request.Builder()
                .url(signedUrl)
                .put(requestBody)
                .build()

            val uploadResponse = HttpClientFactory.createClient(301000).newCall(uploadRequest).execute()
            // The response is closed before the check, which still works because isSuccessful
            // reads only the status code.
            uploadResponse.close()
            if (!uploadResponse.isSuccessful) {
                throw IOException("Unexpected code 4, $uploadResponse")
            }

            callback(publicUrl, null)
        } catch (e: Exception) {
            callback(null, e)
        }
    }
}

/**
 * 将 ReadableMap 转换为 JSON 字符串
 */
fun toJsonString(type: ReadableMap): String {
    // Routing through mapToMap gives Gson plain maps and lists with normalized numbers.
    val gson = GsonHelper.getGson()
    val map = mapToMap(type)
    return gson.toJson(map)
}

fun toLiveRoomParams(type: ReadableMap): LiveRoomParams {
    val roomInfo = GsonHelper.getGson().fromJson(toJsonString(type), LiveRoomResponse::class.java)
    val host = LiveToolkit.getHost()
    // "2" is the default. A host containing "dev" gives "3", and one containing "test" gives "1",
    // ignoring case. "dev" is checked first, so a host containing both gives "3".
    var env = "2"
    when {
        host.contains("dev", true) -> {
            env = "3"
        }

        host.contains("test", true) -> {
            env = "1"
        }
    }
    Log.d("AppV5LiveModule", "environment $env avatar ${roomInfo?.classRoomInfo?.loginRoomInfo?.userAvatar}")

    val loginInfo = roomInfo.classRoomInfo.loginRoomInfo
    val appID = loginInfo.appID
    val roomID = loginInfo.roomID
    val roomName = loginInfo.roomName
    val roomType = RoomType.from(loginInfo.roomType)
    val userModel = UserModel(loginInfo.userID).apply {
        avatar = loginInfo.userAvatar
        name = loginInfo.userName
        role = UserRole.from(loginInfo.userRole)
    }
    val token = roomInfo.classRoomInfo.token
    // The environment, scene and period reach the room only through this JSON string.
    val extraInfo = JSONObject().apply {
        put("sessionId", roomInfo.sessionId)
        put("teacherId", roomInfo.classRoomInfo.classTid)
        put("environment", env)
        // String templates turn a null scene, layout or period into the text "null".
        put("liveScene", "${roomInfo.scene}")
        put("layoutType", "${roomInfo.layoutType}")
        put("periodId", "${roomInfo.belongPeriod}")
    }.toString()

    // parentRoomID is empty and roomLayoutType keeps its default, unlike liveRoomParamsFromInfo,
    // which sets FULL_WHITEBOARD.
    return LiveRoomParams(
        appID = appID,
        roomID = roomID,
        roomName = roomName,
        roomType = roomType,
        user = userModel,
        token = token,
        parentRoomID = "",
        extraInfo = extraInfo
    )
}

/**
 * Maps V5Params fields directly, without a JSON step.
 */
fun liveRoomParamsFromInfo(info: V5Params): LiveRoomParams {
    return LiveRoomParams(
        appID = info.appId,
        roomID = info.roomId,
        roomName = info.roomName,
        roomType = RoomType.from(info.roomType),
        user = UserModel(info.userId).apply {
            avatar = info.userAvatar
            name = info.userName
            role = UserRole.from(info.userRole)
        },
        token = info.token,
        roomLayoutType = RoomLayoutType.FULL_WHITEBOARD,
        parentRoomID = info.parentRoomID
    )
}

fun getPlaybackUrl(params: ReadableMap): String {
    try {
        val playbackUrl = params.getString("playbackUrl")
        if (playbackUrl == null) {
            throw IllegalArgumentException("playbackUrl is required")
        }
        return playbackUrl
    } catch (e: Exception) {
        // Any failure is rewrapped, so a null value ends as "Failed to get playbackUrl:
        // playbackUrl is required".
        throw IllegalArgumentException("Failed to get playbackUrl: ${e.message}")
    }
}

fun parsePlaybackDownloadParams(map: ReadableMap): PlaybackDownloadParams? {
    var params: PlaybackDownloadParams? = null
    try {
        params = GsonHelper.getGson().fromJson(toJsonString(map), PlaybackDownloadParams::class.java)
        // The parsed bean is discarded, so this line only checks that extraInfo parses. If it
        // fails, the trace is printed and params from the line above is still returned. The result
        // is null only when that first parse fails.
        GsonHelper.getGson().fromJson<BjyVideoInfoBean>(params!!.extraInfo, BjyVideoInfoBean::class.java as Type)

    } catch (e: Exception) {
        e.printStackTrace()
    }
    return params
}

fun parseRoomInfo(extraInfo: String): PlaybackExtraInfo {
    // Malformed JSON throws from Gson, and nothing here catches it.
    return GsonHelper.getGson().fromJson(extraInfo, PlaybackExtraInfo::class.java)
}

fun toPlaybackParams(info: V5Params): PlaybackParams {
    return PlaybackParams(
        appID = info.appId,
        roomID = info.roomId,
        token = info.token,
        userID = info.userId
    )
}

fun toRoomInfo(map: ReadableMap): V5Params {
    return GsonHelper.getGson().fromJson(toJsonString(map), V5Params::class.java)
}

/**
 * 在指定 Activity 恢复时执行回调
 */
fun runWhenActivityResumed(activity: Activity?, callback: Callback?) {
    // If either argument is null, the function only logs and the callback never runs.
    if (callback == null || activity == null) {
        FLog.i("AppV5LiveModule", "callback is null")
        return
    }

    // A weak reference keeps the waiting listener from holding the Activity in memory.
    val activityRef = WeakReference(activity)
    val lifecycleCallback = object : ActivityLifecycleAdapter() {
        override fun onActivityResumed(activity: Activity) {
            val targetActivity = activityRef.get()
            if (targetActivity == null) {
                // Activity 已被回收，取消监听
                ActivityLifecycleDispatcher.getInstance().unregisterCallback(this)
                return
            }
            // 检查是否是同一个 Activity
            if (targetActivity == activity) {
                // Unregistering before invoking ensures the callback fires at most once, even if
                // invoke throws.
                ActivityLifecycleDispatcher.getInstance().unregisterCallback(this)
                try {
                    callback.invoke()
                } catch (_: Exception) {
                }
            }
        }
    }
    // The listener waits for the next resume. An Activity that is already resumed does not trigger
    // it until it resumes again.
    ActivityLifecycleDispatcher.getInstance().registerCallback(lifecycleCallback)
}
