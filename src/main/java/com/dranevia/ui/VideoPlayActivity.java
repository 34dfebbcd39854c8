/*
 * Plays a network video, given by URL and title extras, in a BaseVideoView that fills the screen
 * in landscape and sits in a padded 4:3 box in portrait. initView injects the extras, sets the
 * page title and builds the player with its receiver group and event handler. processLogic then
 * sets the data source and starts playback, which needs mVideoView from initVideo; the status
 * view's retry button repeats it. Orientation changes resize the view, toggle fullscreen and the
 * toolbar, and publish the landscape flag to the receivers. Pause and resume stop or resume
 * playback, and userPause keeps a user-paused video paused.
 */
package com.dranevia.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.helper.FileUtils2;
import com.dranevia.video.ReceiverGroupFactory;
import com.dranevia.video.VideoUtils;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.nj.baijiayun.basic.utils.DensityUtils;
import com.nj.baijiayun.logger.log.AppLogger;

/**
 * @description 网络视频播放Activity
 */
@Route(path = "/public/video_network")
public class VideoPlayActivity extends BaseAppActivity implements OnPlayerEventListener {

    /**
     * Filled by the explicit ARouter inject call in initView, since needAutoInject returns false.
     */
    @Autowired(name = "videoUrl")
    String videoUrl;
    @Autowired(name = "videoName")
    String videoName;

    private BaseVideoView mVideoView;

    private ReceiverGroup mReceiverGroup;

    private float mVolumeLeft = 0.5f;
    private float mVolumeRight = 0.5f;
    private int margin;//播放器四周的边距

    /**
     * isLandscape mirrors the orientation last seen in onConfigurationChanged; userPause is set by
     * an assist event and read in onResume.
     */
    private boolean isLandscape, userPause;

    /**
     * 初始化视频控件
     */
    private void initVideo() {
        mVideoView = findViewById(R.id.baseVideoView);
        // Two dp converted to pixels, used on all four sides in portrait.
        margin = DensityUtils.dpToPx(2.0F);

        //初始化分辨率(非全屏模式)
        updateVideo(false);

        // Receivers read values from this shared group; "controller_top_enable" is set before the
        // group is attached.
        mReceiverGroup = ReceiverGroupFactory.getInstance().getReceiverGroup(this);
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        mVideoView.setReceiverGroup(mReceiverGroup);
        mVideoView.setEventHandler(onVideoViewEventHandler);
        mVideoView.setOnPlayerEventListener(this);

        //设置音量
        mVideoView.setVolume(mVolumeLeft, mVolumeRight);
    }

    private void initPlay() {
        // A new DataSource is built on each call, so a retry starts playback from scratch.
        DataSource dataSource = new DataSource(videoUrl);
        dataSource.setTitle(videoName);
        mVideoView.setDataSource(dataSource);
        mVideoView.start();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run before videoUrl and videoName are read below, or both stay null.
        ARouter.getInstance().inject(this);
        AppLogger.log("video play videoUrl" + videoUrl);

        // Without a videoName, the title falls back to the file name taken from the URL.
        setPageTitle(videoName != null ? videoName : FileUtils2.getFileName(videoUrl));
        getTitleTextView().setPadding(0, 0, 0, 0);
        initVideo();

    }

    @Override
    public void onBackPressedSupport() {
        // In landscape, back only rotates to portrait; isLandscape changes later, in
        // onConfigurationChanged.
        if (isLandscape) {
            //屏幕切换到竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isLandscape = true;
            updateVideo(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            isLandscape = false;
            updateVideo(false);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        //设置ToolBar的显示与隐藏
        setToolBarVisible(!isLandscape);

        // Lets receivers in the group react to the new orientation.
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandscape);
    }

    private void updateVideo(boolean isLandscape) {
        // The cast requires the video view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        if (isLandscape) {
            // -1 is MATCH_PARENT, so the view fills its parent with no margin.
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            int screenWidth = VideoUtils.getScreenWidth(this);
            layoutParams.width = screenWidth - margin * 2;
            // With integer maths: screen 1080 px, margin 6 px gives width 1068 and height 801.
            layoutParams.height = layoutParams.width * 3 / 4;
            layoutParams.setMargins(margin, margin, margin, margin);
        }
        mVideoView.setLayoutParams(layoutParams);
    }

    /**
     * 设置视频事件处理，其中包括设置播放模式（全屏或小窗）
     */
    private OnVideoViewEventHandler onVideoViewEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void requestRetry(BaseVideoView baseVideoView, Bundle param) {
            // Retries are skipped unless VideoUtils reports this activity on top.
            if (VideoUtils.isTopActivity(VideoPlayActivity.this)) {
                super.requestRetry(baseVideoView, param);
            }
        }

        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
            // The base handler runs first. The listed codes then mark a user pause, stop the
            // video, leave landscape or close the page, or toggle orientation.
            super.onAssistHandle(baseVideoView, eventCode, bundle);
            switch (eventCode) {
                case -66001:
                    userPause = true;
                    break;
                case -111:
                    mVideoView.stop();
                    break;
                case -100:
                    if (isLandscape(VideoPlayActivity.this)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        finish();
                    }
                    break;
                case -104:
                    setRequestedOrientation(VideoPlayActivity.this.isLandscape(VideoPlayActivity.this) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
            }
        }
    };

    /**
     * Static accessors giving code outside the instance access to private state.
     */
    public static boolean isLandscape(VideoPlayActivity videoPlayActivity) {
        return videoPlayActivity.isLandscape;
    }

    public static BaseVideoView getVideoView(VideoPlayActivity videoPlayActivity) {
        return videoPlayActivity.mVideoView;
    }

    public static void setUserPause(VideoPlayActivity videoPlayActivity, boolean userPause) {
        videoPlayActivity.userPause = userPause;
    }

    /**
     * Player events need no handling here.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        initPlay();
    }

    @Override
    public void registerListener() {
        // Retry calls processLogic(null), which builds a new data source and starts again.
        mStatusView.setOnRetryClickListener(view -> processLogic(null));
    }

    @Override
    public int bindContentViewLayoutId() {
        return R.layout.public_activity_video_play;
    }


    /**
     * False keeps the base class from injecting, leaving that to initView.
     */
    @Override
    public boolean needAutoInject() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on during playback; set before super.onCreate builds the window
        // content.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mVideoView is null if initVideo never ran.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView == null) {
            return;
        }
        // A player in state 6 is left as it is.
        if (mVideoView.getState() == 6) {
            return;
        }

        // Pauses when playing, so resume can continue; otherwise stops.
        if (mVideoView.isInPlaybackState()) {
            mVideoView.pause();
        } else {
            mVideoView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVideoView == null) {
            return;
        }

        if (mVideoView.getState() == 6) {
            return;
        }

        if (mVideoView.isInPlaybackState()) {
            // Resumes only if the user did not pause; a stopped player restarts from position 0.
            if (!userPause) {
                mVideoView.resume();
            }
        } else {
            mVideoView.rePlay(0);
        }
    }

}
