package com.alnora.aimathui.network

import com.alnora.aimathui.AIMathConstants
import com.alnora.aimathui.model.GrayCourseModel
import com.alnora.aimathui.model.InitRoomRequestModel
import com.alnora.aimathui.model.InitRoomResponseModel
import com.alnora.v5livecore.model.http.HttpException
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Wraps the MathAPIService, which is its only state. The init-room call goes to the server the last gray
 * lookup went to (the loading fragment always asks that first). Failures are HttpException(code, msg):
 * the server's code, or 100 when it could not be reached.
 */
object MathRepositoryImpl {
    private val apiService: MathAPIService by lazy {
        Retrofit.Builder().baseUrl(AIMathConstants.baseUrls[1]).addConverterFactory(GsonConverterFactory.create())
            .build().create(MathAPIService::class.java)
    }
    private var baseUrl = ""

    private suspend fun <T> call(block: suspend () -> MathResponse<T>): T {
        val response = try {
            block()
        } catch (e: IOException) {
            throw HttpException(100, e.message)
        } catch (e: retrofit2.HttpException) {
            throw HttpException(e.code(), e.message())
        }
        if (response.code != 0 || response.data == null) throw HttpException(response.code, response.msg)
        return response.data
    }

    fun batchGrayByWxUid(
        url: String, configKeys: List<String>, token: String, appVersion: String, appPackageName: String,
        grayCourseModel: GrayCourseModel
    ): Flow<GrayResult> = flow {
        baseUrl = url.substringBefore("aiclass/")
        emit(call { apiService.batchGrayByWxUid(url, token, appVersion, appPackageName, GrayRequest(configKeys, grayCourseModel.courseId)) })
    }

    fun initRoom(
        token: String, appVersion: String, appPackageName: String, initRoomRequestModel: InitRoomRequestModel
    ): Flow<InitRoomResponseModel> = flow {
        emit(call { apiService.initRoom(baseUrl + "aiclass/room/initRoom", token, appVersion, appPackageName, initRoomRequestModel) })
    }
}
