/*
 * Extends the player screen to report viewing progress for one course period. On create it reads
 * two ids from the intent, builds a main-thread handler and attaches listeners to the parent's
 * player, which it finds by reflection. The time listener keeps the latest position and duration.
 * The status listener starts a repeating ten-second report loop when playback starts, and stops it
 * with an immediate report on pause, stop or completion. Destruction sends a final report and
 * drops the handler.
 */
package com.dranevia.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity;
import com.dranevia.time.PlayTimeReporter;

import java.lang.reflect.Field;

public class VideoPBRoomActivity extends PBRoomActivity {

    private static final int HANDLER_WHAT = 1;
    /**
     * 1000 * 10 = 10000 ms, the gap between reports while playing.
     */
    private static final int HANDLER_DELAY = 1000 * 10;
    private UploadHandler handler;
    private int currentPosition = 0;
    private int allDuration = 0;
    /**
     * This is set on start and cleared on pause, stop, completion or destroy. handleMessage
     * reschedules only while it is true, and that is what ends the loop.
     */
    private boolean isContinueUpload = false;

    private int courseId;
    private int coursePeriodsId;

    public class UploadHandler extends Handler {
        public UploadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Reports first and then reschedules, so a report goes out every 10 s until
            // isContinueUpload turns false or onDestroy nulls the handler.
            onDirectUpdate();
            if (isContinueUpload && handler != null) {
                handler.removeMessages(HANDLER_WHAT);
                handler.sendEmptyMessageDelayed(HANDLER_WHAT, HANDLER_DELAY);
            }
        }
    }

    private IBJYVideoPlayer getVideoPlayer(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        /*获取 videoPlayer 实例*/
        IBJYVideoPlayer videoPlayer = null;
        try {
            // Reads the field named videoPlayer that is declared on the direct superclass of the
            // runtime class. A missing field, or a value of another type, is caught and printed,
            // and null comes back.
            Field field = activity.getClass().getSuperclass().getDeclaredField("videoPlayer");
            field.setAccessible(true);
            videoPlayer = (IBJYVideoPlayer) field.get(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoPlayer;
    }

    private void initHandler() {
        if (handler == null) {
            handler = new UploadHandler(Looper.getMainLooper());
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // Missing extras default to 0, and onDirectUpdate treats 0 as no course and never reports
        // it.
        courseId = intent.getIntExtra("courseId", 0);
        coursePeriodsId = intent.getIntExtra("coursePeriodsId", 0);
    }

    private void onDirectUpdate() {
        // Example: courseId 12 with coursePeriodsId 0 returns here, so no report is sent.
        if (courseId <= 0 || coursePeriodsId <= 0) {
            return;
        }
        // Both values still 0 means no time callback has arrived yet, so there is nothing to send.
        if (currentPosition == 0 && allDuration == 0) {
            return;
        }
        PlayTimeReporter.getInstance().report(courseId, coursePeriodsId, allDuration, currentPosition);
    }

    private void onTimeRecord() {
        try {
            IBJYVideoPlayer videoPlayer = getVideoPlayer(this);
            if (videoPlayer == null) {
                return;
            }

            videoPlayer.addOnPlayingTimeChangeListener((position, duration) -> {
                /*记录当前播放进度*/
                VideoPBRoomActivity.this.currentPosition = position;
                /*记录视频总时长*/
                VideoPBRoomActivity.this.allDuration = duration;
            });

            videoPlayer.addOnPlayerStatusChangeListener(playerStatus -> {
                if (isFinishing()) {
                    return;
                }
                if (playerStatus == PlayerStatus.STATE_STARTED) {
                    sendDelayMessage();
                } else if (playerStatus == PlayerStatus.STATE_PAUSED ||
                        playerStatus == PlayerStatus.STATE_STOPPED ||
                        playerStatus == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
                    sendNowMessage();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 延迟判定
     */
    private void sendDelayMessage() {
        isContinueUpload = true;
        // Clears the reporter's state on each start, before the first delayed report.
        PlayTimeReporter.getInstance().reset();
        if (handler != null) {
            // Clearing first means repeated start events restart the 10 s wait instead of queuing
            // several loops.
            handler.removeMessages(HANDLER_WHAT);
            handler.sendEmptyMessageDelayed(HANDLER_WHAT, HANDLER_DELAY);
        }
    }

    /**
     * 立即上传
     */
    private void sendNowMessage() {
        isContinueUpload = false;
        if (handler != null) {
            handler.removeMessages(HANDLER_WHAT);
        }
        onDirectUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        // The handler must exist before onTimeRecord runs. A start event calls sendDelayMessage,
        // which schedules on the handler and skips scheduling when the handler is null.
        initHandler();
        onTimeRecord();
    }

    @Override
    public void onDestroy() {
        // Reports before super.onDestroy and before the handler is cleared. Nulling the handler
        // also stops a message that is already running from rescheduling itself.
        sendNowMessage();
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
