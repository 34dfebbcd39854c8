/*
 * Declares the playback HTTP endpoints for Retrofit and wraps each in a cold Flow through call.
 * call unwraps the answer and fails with HttpException on a nonzero code or missing data. Files
 * are fetched with fetchDownloadResponse, which can ask for the bytes from an offset on. One
 * lazily created repository is shared as NetworkManager.playbackService.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.http.answerOf
import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.playback.PlaybackConflictModel
import com.alnora.v5livecore.model.playback.PlaybackRecordModel
import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.playback.player.model.PlaybackInfoResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** HTTP API of playbacks, relative to [LiveSDK.host]; files are fetched by absolute URL. */
interface PlaybackApi {
    @GET("v5/playback/info")
    suspend fun info(@Query("appID") appID: String, @Query("roomID") roomID: String, @Query("token") token: String,
                     @Query("download") download: Boolean): HttpResponse<PlaybackInfoResult>

    @GET("v5/playback/record")
    suspend fun createRecord(@Query("appID") appID: String, @Query("roomID") roomID: String, @Query("token") token: String): HttpResponse<PlaybackRecordModel>

    @GET("v5/playback/conflict")
    suspend fun checkConflict(@Query("recordID") recordID: String, @Query("roomID") roomID: String, @Query("url") url: String?,
                              @Query("position") position: Int, @Query("offline") offline: Boolean): HttpResponse<PlaybackConflictModel>

    @GET("v5/playback/videos")
    suspend fun videos(@Query("appID") appID: String, @Query("roomID") roomID: String, @Query("token") token: String): HttpResponse<List<PlaybackVideoInfo>>

    @Streaming
    @GET
    suspend fun file(@Url url: String, @Header("Range") range: String?): Response<ResponseBody>
}

/** The playback calls as flows; an answer whose code is not 0 (or none at all) fails with [HttpException]. */
class PlaybackRepository {
    /**
     * A new Retrofit instance is built on every access, so a changed LiveSDK.host applies to the
     * next call. An empty host falls back to localhost because Retrofit's baseUrl rejects an empty
     * URL.
     */
    private val api: PlaybackApi
        get() = Retrofit.Builder().baseUrl(LiveSDK.host.ifEmpty { "http://localhost/" })
            .client(NetworkManager.instance.okHttpClient)
            .addConverterFactory(GsonConverterFactory.create()).build().create(PlaybackApi::class.java)

    /**
     * Nothing is sent until the flow is collected, and each collection sends a new request. Code 0
     * with data emits once and completes. Code 0 with null data, or any other code, throws
     * HttpException instead.
     */
    private fun <T> call(block: suspend PlaybackApi.() -> HttpResponse<T>): Flow<T> = flow {
        val resp = answerOf { api.block() }
        if (resp.code != 0 || resp.data == null) throw HttpException(resp.code, resp.message, null)
        emit(resp.data)
    }

    fun fetchPlaybackInfo(appID: String, roomID: String, token: String, download: Boolean) =
        call { info(appID, roomID, token, download) }

    fun createPlaybackRecord(appID: String, roomID: String, token: String) = call { createRecord(appID, roomID, token) }

    fun checkConflict(recordID: String, roomID: String, url: String?, position: Int, offline: Boolean) =
        call { checkConflict(recordID, roomID, url, position, offline) }

    fun fetchVideoList(appID: String, roomID: String, token: String) = call { videos(appID, roomID, token) }

    /** GET of a file, from byte [range] on when it is above 0. */
    suspend fun fetchDownloadResponse(url: String, range: Long): Response<ResponseBody> =
        api.file(url, if (range > 0) "bytes=$range-" else null)
}

/**
 * The lazy delegate creates a single repository on first use and hands the same one to every
 * caller.
 */
val NetworkManager.Companion.playbackService: PlaybackRepository by lazy { PlaybackRepository() }
