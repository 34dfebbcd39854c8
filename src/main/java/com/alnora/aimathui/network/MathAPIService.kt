package com.alnora.aimathui.network

import com.alnora.aimathui.model.GrayCourseModel
import com.alnora.aimathui.model.InitRoomRequestModel
import com.alnora.aimathui.model.InitRoomResponseModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/** The AI-class server's answer: code 0 with data, else msg. */
data class MathResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null)

/** Gray lookup answer: per config key whether this student is in its gray group. */
data class GrayResult(val hitResult: Map<String, Hit> = emptyMap()) {
    data class Hit(val hit: Boolean? = null)
}

/** Gray lookup body: the config keys asked for, for the course. */
data class GrayRequest(val configKeys: List<String>, val courseId: String)

/** The AI-class server (hosts in AIMathConstants), called with full URLs. */
interface MathAPIService {
    @POST
    suspend fun batchGrayByWxUid(
        @Url url: String, @Header("token") token: String, @Header("appVersion") appVersion: String,
        @Header("appPackageName") appPackageName: String, @Body body: GrayRequest
    ): MathResponse<GrayResult>

    @POST
    suspend fun initRoom(
        @Url url: String, @Header("token") token: String, @Header("appVersion") appVersion: String,
        @Header("appPackageName") appPackageName: String, @Body body: InitRoomRequestModel
    ): MathResponse<InitRoomResponseModel>
}
