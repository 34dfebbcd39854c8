/*
 * Reports reading time for a chapter to the study-time service in slices of at most ten seconds.
 * Each report call measures the wall-clock time since the previous call and turns it into whole
 * seconds. It hands them, with the running total, to send, which posts the values on an IO thread
 * and ignores the outcome. lastReportTime keeps the shared state between calls, and reset starts a
 * new measuring window from now.
 */
package com.dranevia.time;

import com.dranevia.api.service.StudyTimeService;
import com.dranevia.base.ApiObserver;
import com.dranevia.base.BaseResponse;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.lib_http.retrofit.RetrofitManager;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 文章上传播放时间
 */
public class ChapterTimeReporter {

    public long lastReportTime = 0;//最近一次上报的时间

    public static final int MAX_REPORT_SECONDS = 10;//每次最多上报的秒数

    public static final int MAX_GAP_MILLIS = 10000;//大了多少毫秒，重新定义时间

    public static volatile ChapterTimeReporter instance;

    public static ChapterTimeReporter getInstance() {
        if (instance == null) {
            synchronized (ChapterTimeReporter.class) {
                if (instance == null) {
                    instance = new ChapterTimeReporter();
                }
            }
        }
        return instance;
    }


    /**
     * 上传学习时间
     *
     * @param chapterId     文章ID
     * @param totalSeconds  总时间
     */
    public void report(String chapterId, int totalSeconds) {


        long currentTime = System.currentTimeMillis();
        long gap = currentTime - lastReportTime;

        // Under ten seconds the real elapsed whole seconds are sent: a gap of 3500 ms sends 3.
        // Under one second, or with a negative gap after the clock moves back, nothing is sent,
        // yet lastReportTime below still moves forward.
        if (gap < MAX_GAP_MILLIS) {
            int secondGap = (int) (gap / 1000);//秒数
            if (secondGap > 0) {
                send(chapterId, totalSeconds, secondGap);

            }
        } else {
            // Ten seconds or more, including the first call while lastReportTime is still 0, is
            // treated as a break and sends the capped 10: a gap of 25000 ms sends 10.
            send(chapterId, totalSeconds, MAX_REPORT_SECONDS);

        }
        lastReportTime = System.currentTimeMillis();

    }

    /**
     * 重置上一次上传时间
     */
    public void reset() {
        lastReportTime = System.currentTimeMillis();
    }

    /**
     * 发送上报请求
     */
    public void send(String chapterId, int totalSeconds, int currentSeconds) {
        // Nothing is sent for a null or empty chapter ID.
        if (StringUtils.isEmpty(chapterId)) {
            return;
        }

        HashMap<String, String> uploadMap = new HashMap<>();
        uploadMap.put("chapter_id", chapterId);
        uploadMap.put("time", String.valueOf(totalSeconds));
        uploadMap.put("current_time", String.valueOf(currentSeconds));

        RetrofitManager.getInstance()
                .getClient()
                .create(StudyTimeService.class)
                .reportChapterTime(uploadMap)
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
