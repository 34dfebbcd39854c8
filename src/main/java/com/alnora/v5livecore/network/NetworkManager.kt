package com.alnora.v5livecore.network

import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/** HTTP API of the live room, relative to [LiveSDK.host]. */
interface LiveApiService {
    /** Join-room info: sign, agents, room type and state for the given room and user. */
    @POST("v5/room/join")
    suspend fun joinRoom(@Body params: JoinRoomParams): HttpResponse<JoinRoomResult>
}

class NetworkManager private constructor() {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(PathInterceptor())
            .build()
    }

    private var retrofitHost: String? = null
    private var retrofit: Retrofit? = null

    /** Built again when the host has changed since the last call. */
    private fun retrofit(): Retrofit {
        val host = LiveSDK.host
        if (retrofit == null || retrofitHost != host) {
            retrofit = Retrofit.Builder().baseUrl(host).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build()
            retrofitHost = host
        }
        return retrofit!!
    }

    val liveService: LiveApiService get() = retrofit().create(LiveApiService::class.java)

    companion object {
        @JvmStatic
        val instance: NetworkManager by lazy { NetworkManager() }

        @JvmStatic
        fun get() = instance
    }
}
