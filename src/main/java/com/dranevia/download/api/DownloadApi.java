/*
 * Declares a Retrofit GET endpoint that fetches a user's download validity records, filtered by
 * course basis id, as an RxJava Observable of a wrapped list.
 */
package com.dranevia.download.api;

import com.dranevia.base.BaseResponse;
import com.dranevia.download.bean.CourseValidBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DownloadApi {
    @GET("api/app/myDownload")
    Observable<BaseResponse<List<CourseValidBean>>> getMyDownload(@Query("course_basis_id") String courseBasisId);
}
