package com.dranevia.download.api;

import com.dranevia.base.BaseResponse;
import com.dranevia.download.bean.CourseValidBean;

import io.reactivex.z;

import java.util.List;

import retrofit2.http.f;
import retrofit2.http.t;

/**
 * Requests the download entries for one course_basis_id, wrapped in BaseResponse.
 */
public interface DownloadApi {
    @f("api/app/myDownload")
    z<BaseResponse<List<CourseValidBean>>> getMyDownload(@t("course_basis_id") String courseBasisId);
}
