/*
 * Reports video playback time for a course period to the study-time service, in slices of at most
 * ten seconds. report measures the time since the previous call on the elapsed-realtime clock and
 * picks the seconds to send. It passes them, with the total and last position, to send, which
 * posts them on an IO thread and ignores the result. lastReportTime is the shared state of the
 * single instance; calling reset when playback starts begins the window from now.
 */
package com.dranevia.time;

import com.dranevia.api.service.StudyTimeService;
import com.dranevia.base.ApiObserver;
import com.dranevia.base.BaseResponse;
import com.nj.baijiayun.lib_http.retrofit.RetrofitManager;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 上传播放时间
 */
public class PlayTimeReporter {

    /**
     * Holds an elapsedRealtime value; while it is still 0, the first gap is the whole uptime of
     * the device, so unless reset ran first that call usually lands in the capped branch.
     */
    public long lastReportTime = 0;//最近一次上报的时间

    public static final int MAX_REPORT_SECONDS = 10;//每次最多上报的秒数

    public static final int MAX_GAP_MILLIS = 10000;//大了多少毫秒，重新定义时间

    public static volatile PlayTimeReporter instance;

    public static PlayTimeReporter getInstance() {
        if (instance == null) {
            synchronized (PlayTimeReporter.class) {
                if (instance == null) {
                    instance = new PlayTimeReporter();
                }
            }
        }
        return instance;
    }


    /**
     * 上传学习时间
     *
     * @param courseBasisId  课程ID
     * @param coursePeriodId 课时ID
     * @param totalSeconds   总时间
     * @param lastSeconds    最后的时间
     */
    public void report(int courseBasisId, int coursePeriodId, int totalSeconds, int lastSeconds) {


        // The gap is measured on the monotonic clock, as a change of the wall clock would give
        // wrong or negative seconds.
        long currentTime = android.os.SystemClock.elapsedRealtime();
        long gap = currentTime - lastReportTime;

        // Example: a gap of 4200 ms sends 4 seconds. A gap under 1000 ms sends nothing, and the
        // update below then drops those milliseconds from the next gap.
        if (gap < MAX_GAP_MILLIS) {
            int secondGap = (int) (gap / 1000);//秒数
            if (secondGap > 0) {
                send(courseBasisId, coursePeriodId, totalSeconds, secondGap,lastSeconds);

            }
        } else {
            // A gap of 10 s or more is treated as a pause and reported as 10 seconds only.
            send(courseBasisId, coursePeriodId, totalSeconds, MAX_REPORT_SECONDS,lastSeconds);

        }
        lastReportTime = android.os.SystemClock.elapsedRealtime();

    }

    /**
     * 重置上一次上传时间
     */
    public void reset() {
        lastReportTime = android.os.SystemClock.elapsedRealtime();
    }

    /**
     * 发送上报请求
     */
    public void send(int courseBasisId, int coursePeriodId, int totalSeconds, int currentSeconds,int lastSeconds) {
        // The request is skipped unless both IDs are positive.
        if (courseBasisId <= 0 || coursePeriodId <= 0) {
            return;
        }

        HashMap<String, String> uploadMap = new HashMap<>();
        uploadMap.put("course_basis_id", String.valueOf(courseBasisId));
        uploadMap.put("course_periods_id", String.valueOf(coursePeriodId));
        uploadMap.put("total_time", String.valueOf(totalSeconds));
        uploadMap.put("current_time", String.valueOf(currentSeconds));
        uploadMap.put("last_time", String.valueOf(lastSeconds));

        RetrofitManager.getInstance()
                .getClient()
                .create(StudyTimeService.class)
                .reportPlayTime(uploadMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new ApiObserver<BaseResponse>() {
                    @Override
                    public void onFail(Exception e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {


                    }
                });

    }

}
