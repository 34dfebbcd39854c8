package com.dranevia.api.service;

import com.dranevia.base.BaseResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Study-time reports to the app server (course, period, total/current/last seconds). */
public interface StudyTimeService {
    @FormUrlEncoded
    @POST("api/app/study/reportPlayTime")
    Observable<BaseResponse> reportPlayTime(@FieldMap Map<String, String> params);
}
