/*
 * Exposes a native video player to React Native under the component name "BjyVideoView".
 * createViewInstance builds an NjVideoView with a player from VideoPlayerFactory and wires
 * listeners that forward orientation, screen-lock, progress and status changes to JS.
 * receiveCommand maps JS command strings onto player calls, and the props adjust the built-in UI.
 * Once the player reports PREPARED and a marquee config passes checkHorseLampConfig,
 * startMarqueeTape runs a rolling or blinking text overlay in one or two lanes. If JS issued
 * setupSimpleFloatPlayScreen, dropping the view hands the player to a floating window. The manager
 * holds one view, player and marquee state at a time, and each new instance overwrites them.
 */
package com.dranevia.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.TextViewCompat;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.event.BundlePool;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.callback.BooleanCallback;
import com.dranevia.event.PlayControlEvent;
import com.dranevia.helper.DialogFactory;
import com.dranevia.helper.DownloadHelper;
import com.dranevia.helper.ModeManager;
import com.dranevia.helper.UserSessionHelper;
import com.dranevia.manager.ActivityStack;
import com.dranevia.service.ScreenStatusReceiver;
import com.dranevia.utils.JsEventEmitter;
import com.dranevia.widget.dialog.ConfirmDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.nj.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.logger.log.AppLogger;
import com.nj.baijiayun.sdk_player.manager.FloatPlayerManager;
import com.nj.baijiayun.sdk_player.manager.VideoSizeManager;
import com.nj.baijiayun.sdk_player.widget.NjVideoView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class BjyVideoView extends ViewGroupManager<NjVideoView> {

    /**
     * Context given at construction; used for the current activity, for event emission and as the
     * context of marquee text views.
     */
    private ReactApplicationContext reactContext;
    /**
     * Most recently created view; createViewInstance replaces it, and the marquee, float and
     * screen helpers all act on it.
     */
    private NjVideoView njVideoView;
    private int courseId = 0;
    /**
     * Orientation the manager believes is active; the -80006 component event flips it and
     * sendEventScreen sets it directly.
     */
    private boolean isLandScape = false;
    /**
     * Set by the setupSimpleFloatPlayScreen command and consumed once in onDropViewInstance.
     */
    private boolean isFloatWindowPlay = false;


    // 跑马灯展示
    protected ViewGroup marqueeContainer;
    /**
     * Animators of the rolling lanes, kept so cancelMarqueeTapeAnimation can stop both;
     * objectAnimatorDouble belongs to the lower lane.
     */
    private ObjectAnimator objectAnimator;
    private ObjectAnimator objectAnimatorDouble;
    /**
     * Source of the random vertical and horizontal offsets that place marquee text.
     */
    private final Random random = new Random();
    /**
     * Resolved marquee config written by checkHorseLampConfig; startMarqueeTape does nothing while
     * it is null.
     */
    private LPHorseLamp horseLamp;
    /**
     * Blink text views kept so a restarted blink can remove the previous ones from the container
     * first.
     */
    private TextView textViewBlink;
    private TextView textViewBlinkDouble;

    //播放器相关
    private IBJYVideoPlayer player;

    // 向JS发送事件
    private RCTEventEmitter mEventEmitter;

    /**
     * Only stores the context; views and the player are built later in createViewInstance.
     */
    public BjyVideoView(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }


    /**
     * Each constant's name is both the direct event key and its registrationName, so JS receives
     * them as props with the same names.
     */
    public enum Events {
        onPlayEnd("onPlayEnd"),
        onToggleScreen("onToggleScreen"),
        onPlayerStatusChange("onPlayerStatusChange");

        private final String mName;

        Events(final String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * Preference order handed to the player builder, filled by the static block from 1080P down to
     * audio-only.
     */
    public static List<VideoDefinition> videoDefinition = new ArrayList<>();

    @NonNull
    @Override
    public String getName() {
        // The JS side looks up the native component by this string.
        return "BjyVideoView";
    }


    /*
    设置播放器播放方式，为4时隐藏全屏按钮
    * */
    @ReactProp(name = "playType")
    public void playType(NjVideoView player, int playType) {
        // Only value 4 acts; any other value leaves the icon's visibility as it is rather than
        // restoring it.
        if (playType == 4) {
            if (player != null) {
                player.hideFullScreenIcon(true);
            }
        }
    }

    @ReactProp(name = "courseId")
    public void setCourseId(NjVideoView player, int courseId) {
        this.courseId = courseId;
    }

    /*
    画面比例属性，当前未处理
    */
    @ReactProp(name = "videoAspectRatio")
    public void videoAspectRatio(NjVideoView player, String videoAspectRatio) {
    }

    /*
   是否需要隐藏返回键
   */
    @ReactProp(name = "hideBackIcon")
    public void hideBackIcon(NjVideoView player, boolean hideBackIcon) {
        // Dereferences the view directly, so it relies on React Native passing a created instance.
        player.hideBackIcon(hideBackIcon);
    }

    /*
    是否需要播放器原有的UI
    */
    @ReactProp(name = "needDefaultUi")
    public void needDefaultUi(NjVideoView player, boolean needDefaultUi) {
        // Only false acts: the five named components are removed and a later true does not add
        // them back; failures are only logged.
        if (!needDefaultUi) {
            try {
                player.getComponentContainer().removeComponent("subtitle_menu_component");
                player.getComponentContainer().removeComponent("room_outline_component");
                player.getComponentContainer().removeComponent("menu_component");
                player.getComponentContainer().removeComponent("controller_component");
                player.getComponentContainer().removeComponent("gesture_component");
            } catch (Exception e) {
                AppLogger.debug(e.getMessage());
            }
        }
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // 注册直接事件，JS通过registrationName接收
        MapBuilder.Builder builder = MapBuilder.builder();
        // Each enum entry becomes name -> {registrationName: name}, for example "onPlayEnd" ->
        // {registrationName: "onPlayEnd"}.
        for (Events event : Events.values()) {
            builder.put(
                    event.toString(),
                    MapBuilder.of("registrationName", event.toString()));
        }
        return builder.build();
    }

    @NonNull
    @Override
    public NjVideoView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Kept in a field because the component and progress listeners send the direct events
        // through it.
        mEventEmitter = reactContext.getJSModule(RCTEventEmitter.class);
        //创建时，关闭悬浮窗
        FloatPlayerManager.release();

        // Must run before any player status callback, since the PREPARED handler reads
        // videoPlayerConfig when checking the marquee.
        initVideoPlayerConfig();
        // The view is built on the top activity from ActivityStack, not on the themed context
        // passed in.
        njVideoView = new NjVideoView(ActivityStack.getInstance().getTopActivity());
        njVideoView.setBackgroundColor(Color.BLACK);
        // Creates the player, attaches it to the view and registers every listener; the field
        // player is set here.
        initListener(njVideoView);
        njVideoView.getBjyPlayerView().setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        njVideoView.hideBackIconAndTitle(true);

        // Marquee text views are added to and removed from this container.
        marqueeContainer = njVideoView.getMarqueeLayout();

        //注册屏幕状态广播
        ScreenStatusReceiver.getInstance().register(reactContext);
        // The receiver registered above is unregistered by the destroy commands or when the float
        // window opens.
        return njVideoView;
    }

    @Override
    public void receiveCommand(@NonNull NjVideoView root, String commandId, @Nullable ReadableArray args) {
        AppLogger.debug("BjyVideoView receiveCommand command : " + commandId);
        AppLogger.debug("BjyVideoView receiveCommand args : " + args);

        // Commands are ignored until the view has a player attached.
        if (root == null || root.getPlayer() == null) {
            return;
        }

        if (StringUtils.isEmpty(commandId)) {
            return;
        }
        // A missing args array drops every command, including those that read no arguments, so JS
        // must always pass an array.
        if (args == null) return;
        final IBJYVideoPlayer player = root.getPlayer();
        // Unknown command ids match no case and are silently ignored.
        switch (commandId) {
            case "startPlay":
                //启动播放
                player.play();
                break;
            case "continuePlay":
                //继续播放
                player.play();
                break;
            case "restartPlay":
                // Seeks to 0 before play so playback restarts from the beginning instead of
                // resuming.
                player.seek(0);
                player.play();
                break;
            case "stopPlay":
                player.stop();
                break;
            case "pausePlay":
                //暂停播放
                player.pause();
                break;
            case "destroyPlay":
            case "destroyVideoPlayerView":  // 销毁播放器
                // Stops only a playing player, then releases it either way and unregisters the
                // screen-status receiver.
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
                //反注册 - 广播
                ScreenStatusReceiver.getInstance().unregister(reactContext);
                break;
            case "reloadPlay":
                player.rePlay();
                break;
            case "resetVideoPlayerView": // 重置播放器
                // Only stops a playing player; it is not released, so it can be set up again.
                if (player.isPlaying()) {
                    player.stop();
                }
                break;
            case "seekTo":
                // The first argument is parsed as a double and truncated, so "12.9" seeks to 12;
                // an unparsable string leaves 0 and seeks to the start.
                int time = 0;
                try {
                    time = (int) Double.parseDouble(args.getString(0));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                player.seek(time);
                break;
            case "setupOnlineVideoWithId": // 设置在线视频id
                String vid = args.getString(0);
                String sign = args.getString(1);
                // The id string is parsed as a long; a parse failure here is not caught inside
                // this case.
                player.setupOnlineVideoWithId(Long.parseLong(vid), sign);
                break;
            case "setupHalfVerticalPlayScreen":
                //半竖屏
                sendEventScreen(false);
                break;
            case "setupFullHorizonPlayScreen":
                //全横屏
                sendEventScreen(true);
                break;
            // Only pauses and raises the flag; the floating window itself opens when React Native
            // drops this view.
            case "setupSimpleFloatPlayScreen": //销毁页面时开启悬浮窗播放，先暂停
                isFloatWindowPlay = true;
                player.pause();
                break;
            case "setupLocalVideoWithDownloadModel":
                try {
                    String videoId = args.getString(0);
                    // Resolves the downloaded video by id, then passes its download task's info to
                    // the player; only a number-format failure is caught.
                    player.setupLocalVideoWithDownloadModel(DownloadManager.getDownloadTask(
                            DownloadHelper.findVideoById(Long.parseLong(videoId))).getVideoDownloadInfo());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case "onScreenChange": //横竖屏变更
                // Applies orientation and fullscreen to the activity without emitting an event
                // back to JS.
                boolean landScape = args.getBoolean(0);
                onToggleScreen(landScape);
                break;
        }
    }

    @Override
    public void onDropViewInstance(@NonNull @NotNull NjVideoView view) {
        // The flag is cleared before opening the window, so a later drop cannot open it again.
        super.onDropViewInstance(view);
        //判断是否显示悬浮窗
        if (isFloatWindowPlay) {
            isFloatWindowPlay = false;
            onFloatWindowPlay();
        }
        // Stops both roll animators and disposes both emitter chains, so no delayed roll or blink
        // tick runs after the drop.
        cancelMarqueeTapeAnimation();
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);

    }

    /**
     * A true result (window shown, or the permission prompt declined) releases the float manager
     * and unregisters the receiver; false resumes playback in the view.
     */
    private void onFloatWindowPlay() {
        tryOpenFloatViewPlay(result -> {
            if (result) {
                FloatPlayerManager.release();
                ScreenStatusReceiver.getInstance().unregister(reactContext);
            } else {
                if (njVideoView != null && njVideoView.getPlayer() != null) {
                    njVideoView.getPlayer().play();
                }
            }
        });
    }

    /**
     * Uses the activity React Native reports as current; nothing happens when there is none.
     */
    private void onToggleScreen(boolean isLandSpace) {
        //横竖屏
        if (reactContext != null && reactContext.getCurrentActivity() != null) {
            final Activity activity = reactContext.getCurrentActivity();
            if (isLandSpace) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            //重新计算滚动公告的最后位置
            cancelMarqueeTapeAnimation();
            // Marquee positions depend on screen size, so the overlay restarts after each
            // orientation change.
            startMarqueeTape();
        }
    }

    private void initListener(NjVideoView njVideoView) {
        // Looping, background audio and breakpoint resume are all disabled; definitions follow the
        // static preference list.
        player = new VideoPlayerFactory.Builder()
                .setSupportLooping(false)
                .setSupportBackgroundAudio(false)
                .setSupportBreakPointPlay(false)
                .setContext(njVideoView.getContext())
                .setPreferredDefinitions(videoDefinition)
                .build();
        njVideoView.initPlayer(player);
        njVideoView.setVideoSizeCallBack(VideoSizeManager::onVideoSizeChanged);
        njVideoView.setComponentEventListener((eventCode, bundle) -> {
            if (eventCode == -80006) { // 切换横竖屏
                // Each tap flips isLandScape, so the next one asks for the other orientation.
                isLandScape = !isLandScape;
                onToggleScreen(isLandScape);
                // JS receives onToggleScreen with an empty map after the activity orientation has
                // already changed.
                mEventEmitter.receiveEvent(njVideoView.getId(), Events.onToggleScreen.toString(), Arguments.createMap());
            } else if (eventCode == -80007) { // 横屏时退回竖屏
                // Only acts while landscape, so a second -80007 in portrait does nothing.
                if (isLandScape) {
                    isLandScape = false;
                    onToggleScreen(false);
                }
            } else if (eventCode == -80033) { // 锁屏状态变化
                // The lock state arrives in the bundle under "bool_data" and is forwarded as
                // "locked".
                boolean isLocked = bundle.getBoolean("bool_data");
                WritableMap writableMap = Arguments.createMap();
                writableMap.putBoolean("locked", isLocked);
                JsEventEmitter.emitEvent(reactContext, SCREEN_LOCK_KEY, writableMap);
            }
        });
        // Fires repeatedly during playback; each tick sends current time and duration to JS.
        njVideoView.getPlayer().addOnPlayingTimeChangeListener((current, duration) -> {
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("currentTime", current);
            writableMap.putInt("duration", duration);
            JsEventEmitter.emitEvent(reactContext, PLAYER_PROGRESS_CHANGE_KEY, writableMap);
            //播放结束向JS发送
            if (current >= duration) {
                // Fires on every tick where current >= duration, not just once.
                mEventEmitter.receiveEvent(njVideoView.getId(), Events.onPlayEnd.toString(), Arguments.createMap());
                IBJYVideoPlayer player = njVideoView.getPlayer();
                if (player == null) return;
                // In parent mode the finished video seeks to 0 and plays again, so playback loops.
                if (ModeManager.getInstance().isParentMode()) {
                    player.seek(0);
                    player.play();
                }
            }
        });

        njVideoView.getPlayer().addOnPlayerStatusChangeListener(playerStatus -> {
            if (playerStatus == PlayerStatus.STATE_PREPARED) {
                // The marquee starts only on PREPARED and only when the player's or the config's
                // horse lamp passes validation.
                if (player != null && checkHorseLampConfig(player.getHorseLamp(), videoPlayerConfig)) {
                    startMarqueeTape();
                }
            }
            AppLogger.info("playerStatus===>" + playerStatus);
            //播发器状态变化
            WritableMap writableMap = Arguments.createMap();
            // Statuses missing from playStatusMap are sent as 0, the same code as STATE_IDLE.
            Integer playStatus = playStatusMap.get(playerStatus);
            writableMap.putInt("playStatus", playStatus == null ? 0 : playStatus);
            JsEventEmitter.emitEvent(reactContext, PLAYER_STATUS_CHANGE_KEY, writableMap);
        });

        // Subscription is tied to the current activity; a PlayControlEvent plays or pauses
        // whichever view this manager holds.
        RxBus.getInstance().register(reactContext.getCurrentActivity(), PlayControlEvent.class, event -> {
            if (njVideoView != null && njVideoView.getPlayer() != null) {
                if (event.isPlay()) {
                    njVideoView.getPlayer().play();
                } else {
                    njVideoView.getPlayer().pause();
                }
            }
        });
    }

    /**
     * Disposables of the upper and lower lane chains; startMarqueeTape and onDropViewInstance
     * dispose both.
     */
    private Disposable disposeOfMarquee;
    private Disposable disposeOfMarqueeDouble;
    /**
     * Emitters captured when the roll chains are subscribed; calling onNext on one schedules the
     * next roll of that lane.
     */
    ObservableEmitter<Boolean> marqueeEmitter;
    private static final String SCREEN_LOCK_KEY = "key_player_lock_screen"; // 锁屏状态
    private static final String PLAYER_STATUS_CHANGE_KEY = "key_player_status_change"; // 播放器状态变更
    private static final String PLAYER_PROGRESS_CHANGE_KEY = "key_player_progress_change"; // 播放器进度变更
    ObservableEmitter<Boolean> secondMarqueeEmitter;

    /**
     * 取消跑马灯动画
     */
    private void cancelMarqueeTapeAnimation() {

        // Animator.cancel() notifies the end listener first, so the text view is still removed;
        // removeAllListeners then detaches it from the stopped animator.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator.removeAllListeners();
        }

        if (objectAnimatorDouble != null) {
            objectAnimatorDouble.cancel();
            objectAnimatorDouble.removeAllListeners();
        }
    }

    /**
     * Builds a styled single-line label, adds it to the container and returns it; sec selects the
     * lower half lane when count is 2.
     */
    private TextView getTextView(LPHorseLamp horseLamp, boolean sec) {
        TextView textView = new TextView(reactContext);
        textView.setText(horseLamp.value);
        // Opacity is scaled from 0..1 to an alpha of 0..255, e.g. 0.5 gives Math.round(127.5) =
        // 128; the color strings get defaults in checkHorseLampConfig.
        textView.setTextColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.color), Math.round(horseLamp.opacity * 255)));
        textView.setTextSize(horseLamp.fontSize);
        textView.setSingleLine(true);
        textView.setPadding(20, 10, 20, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(ColorUtils.setAlphaComponent(Color.parseColor(horseLamp.backgroundColor), Math.round(horseLamp.backgroundOpacity * 255)));
        boolean isFontBold = horseLamp.fontBold == 1;//是否加粗
        textView.getPaint().setFakeBoldText(isFontBold);//设置文字加粗

        //计算宽高
        int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the screen height is the band of each lane when there are two.
        final int screenHeight = DisplayUtils.getScreenHeightPixels(reactContext) / 2;

        //处理文字显示
        if (horseLamp.count == 1) { //整个播放器
            if (unDisplayViewSize[1] >= DisplayUtils.getScreenHeightPixels(reactContext)) {
                // 文字的高度>=屏幕高度时限制高度并缩小文字
                textView.setHeight(DisplayUtils.getScreenHeightPixels(reactContext));
                unDisplayViewSize[1] = DisplayUtils.getScreenHeightPixels(reactContext);
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 1);//处理高度过高时，字体变小问题
                layoutParams.topMargin = 0;
            } else {
                // With one lane the band is the whole marquee container; while it is not laid out
                // yet (height 0), the margin is 0.
                layoutParams.topMargin = random.nextInt(Math.max(1, marqueeContainer.getHeight() - unDisplayViewSize[1]));//随机取值
            }
        } else {
            // Text at least half a screen tall is clamped to the band and pinned to the top of its
            // lane.
            if (unDisplayViewSize[1] >= screenHeight) {
                // 文字的高度>=半屏高度时限制高度并缩小文字
                textView.setHeight(screenHeight);

                unDisplayViewSize[1] = screenHeight;
                TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, 1);//处理高度过高时，字体变小问题

                layoutParams.topMargin = sec ? screenHeight : 0;
            } else {
                // With screen height 2000 (band 1000) and a 60 px label, the margin is in [0, 940)
                // for the upper lane and [1000, 1940) for the lower.
                layoutParams.topMargin = random.nextInt(screenHeight - unDisplayViewSize[1]) + (sec ? screenHeight : 0);//随机取值
            }

        }

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Aligned right with a negative margin equal to its width, the label starts just past the
        // right edge; a 300 px label gets -300.
        layoutParams.rightMargin = -unDisplayViewSize[0];
        marqueeContainer.addView(textView, layoutParams);
        return textView;
    }


    /**
     * 判断跑马灯是否合法
     */
    public boolean checkHorseLampConfig(LPHorseLamp horseLamp, VideoPlayerConfig videoPlayerConfig) {
        // The player's lamp is the default; the config's lamp wins whenever it has non-empty text.
        this.horseLamp = horseLamp;
        //优先使用videoPlayerConfig的horseLamp
        if (videoPlayerConfig.horseLamp != null && !TextUtils.isEmpty(videoPlayerConfig.horseLamp.value)) {
            this.horseLamp = videoPlayerConfig.horseLamp;
        }

        if (this.horseLamp == null) return false;

        // type 0 clears the text, so validation fails; 1 keeps it; 2 shows only the user name; any
        // other type appends it, e.g. "X" and "u" give "X-u".
        switch (this.horseLamp.type) {
            case 0:
                this.horseLamp.value = "";
                break;
            case 1:
                // 保留原有文字
                break;
            case 2:
                this.horseLamp.value = videoPlayerConfig.userName;
                break;
            default:
                this.horseLamp.value = this.horseLamp.value + "-" + videoPlayerConfig.userName;
                break;
        }

        // An empty result, including a null user name for type 2, means no marquee.
        if (TextUtils.isEmpty(this.horseLamp.value)) return false;

        // Fills in colors so getTextView always has strings for Color.parseColor.
        if (TextUtils.isEmpty(this.horseLamp.color)) {
            this.horseLamp.color = "#000000";
        }
        if (TextUtils.isEmpty(this.horseLamp.backgroundColor)) {
            this.horseLamp.backgroundColor = "#090300";
        }

        return true;
    }

    /**
     * 开始展示跑马灯，滚动或闪现
     */
    public void startMarqueeTape() {
        if (horseLamp == null) return;
        // Old chains are disposed first so a restart never leaves two emitters scheduling rolls.
        RxUtils.dispose(disposeOfMarquee);
        RxUtils.dispose(disposeOfMarqueeDouble);
        if ("roll".equals(horseLamp.displayMode)) {//滚动
            // Cancelled before the new emitters exist, so the old roll's end listener can only
            // reach the disposed ones and queues no extra roll.
            cancelMarqueeTapeAnimation();
            // Each onNext(false) on marqueeEmitter starts another upper-lane roll after
            // displayRollDuration seconds; the emitters only ever send false.
            disposeOfMarquee = Observable.<Boolean>create(emitter -> marqueeEmitter = emitter)
                    .delay(horseLamp.displayRollDuration, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isSecond -> showMarqueeTapeRoll(horseLamp, isSecond));

            if (horseLamp.count == 2) {
                // The lower lane rolls one second after each upper-lane roll starts, signalled
                // through secondMarqueeEmitter.
                disposeOfMarqueeDouble = Observable.<Boolean>create(emitter -> secondMarqueeEmitter = emitter)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aBoolean -> showMarqueeTapeRoll(horseLamp, true));
            }

            // The first upper roll starts at once, and with two lanes it also triggers the lower
            // one.
            showMarqueeTapeRoll(horseLamp, false);
        } else {
            //闪现
            if (textViewBlink != null) {
                marqueeContainer.removeView(textViewBlink);
            }

            // Full screen height is the band for one lane; two lanes split it in half.
            final int screenHeight = DisplayUtils.getScreenHeightPixels(reactContext);

            if (horseLamp.count == 1) {
                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, screenHeight, false);
            } else {
                if (textViewBlinkDouble != null) {
                    marqueeContainer.removeView(textViewBlinkDouble);
                }

                disposeOfMarquee = startMarqueeBlinkAnimator(horseLamp, screenHeight / 2, false);
                disposeOfMarqueeDouble = startMarqueeBlinkAnimator(horseLamp, screenHeight / 2, true);
            }
        }
    }


    /**
     * Creates the label, then repositions it immediately and every displayBlinkDuration seconds;
     * the returned disposable stops the ticks.
     */
    private Disposable startMarqueeBlinkAnimator(LPHorseLamp horseLamp, int maxHeight, boolean isMax) {
        TextView textView = getTextView(horseLamp, isMax);
        //计算宽高
        int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        // These fresh params replace the ones from getTextView on the first tick, so the blink
        // label is placed by top and left margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Stored per lane so the next startMarqueeTape removes the old label.
        if (isMax) {
            textViewBlinkDouble = textView;
        } else {
            textViewBlink = textView;
        }
        return Observable.interval(0, horseLamp.displayBlinkDuration, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    int start = isMax ? maxHeight : 0;
                    if (unDisplayViewSize[1] >= maxHeight) {
                        layoutParams.topMargin = start;
                    } else {
                        // With maxHeight 1000, a 60 px label in the lower lane lands in [1000,
                        // 1940); in the upper lane in [0, 940).
                        layoutParams.topMargin = random.nextInt(maxHeight - unDisplayViewSize[1]) + start;//随机取值
                    }
                    if (DisplayUtils.getScreenWidthPixels(reactContext) <= unDisplayViewSize[0]) {
                        // For a label wider than the screen, width 1200 and a draw of 400 give
                        // -(400 / 4) * 3 + 300 = 0; margins run from w/4 down to about -w/2.
                        layoutParams.leftMargin = -random.nextInt(unDisplayViewSize[0]) / 4 * 3 + unDisplayViewSize[0] / 4;
                    } else {
                        // Otherwise the left edge is drawn from [0, screenWidth - width), so the
                        // label stays fully on screen.
                        layoutParams.leftMargin = random.nextInt(DisplayUtils.getScreenWidthPixels(reactContext) - unDisplayViewSize[0]);//随机取值
                    }

                    textView.setLayoutParams(layoutParams);
                    textView.invalidate();
                });
    }

    /**
     * One pass of a label from right to left; its end listener decides whether the cycle repeats.
     */
    private void showMarqueeTapeRoll(LPHorseLamp horseLamp, boolean isMax) {
        //TextView文本
        TextView textView = getTextView(horseLamp, isMax);

        // 计算长宽
        int[] unDisplayViewSize = DisplayUtils.getUnDisplayViewSize(textView);
        int screenWidthPixels = DisplayUtils.getScreenWidthPixels(reactContext);

        // getTextView already added the label with RelativeLayout params, which makes this cast
        // hold.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.rightMargin = -unDisplayViewSize[0];
        textView.setLayoutParams(layoutParams);
        textView.invalidate();


        // 整体移动的距离 屏幕宽度 +  textView的宽度
        int moveDistance = screenWidthPixels + unDisplayViewSize[0];
        //整体移动的时常 = 跑马灯移动需求时间（20）* 移动距离
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationX", -moveDistance).setDuration(20L * moveDistance);
        animator.setInterpolator(new LinearInterpolator());

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                // Each finished pass removes its label; with one lane every pass reschedules, with
                // two only the lower lane's end does.
                marqueeContainer.removeView(textView);
                if (horseLamp.count == 1) {
                    marqueeEmitter.onNext(false);
                } else {
                    if (isMax) {
                        marqueeEmitter.onNext(false);
                    }
                }
            }
        });
        animator.start();

        // Kept for cancellation; an upper-lane start also schedules the lower lane when count is
        // 2.
        if (isMax) {
            objectAnimatorDouble = animator;
        } else {
            objectAnimator = animator;
            if (horseLamp.count == 2) {
                secondMarqueeEmitter.onNext(false);
            }
        }
    }

    private void sendEventScreen(boolean isLandScape) {
        // Updates the shared flag before the view and JS are told, so later component events start
        // from this orientation.
        this.isLandScape = isLandScape;

        // Back icon and title are visible only in landscape.
        njVideoView.hideBackIconAndTitle(!isLandScape);
        njVideoView.sendCustomEvent(-80006, BundlePool.obtain(isLandScape));
        //横竖屏
        WritableMap writableMap = Arguments.createMap();
        writableMap.putBoolean("isLandScape", this.isLandScape);
        JsEventEmitter.emitEvent(reactContext, LANDSCAPE_SCREEN_KEY, writableMap);
    }

    private static final String LANDSCAPE_SCREEN_KEY = "key_landscape_screen"; // 横竖屏切换

    /**
     * 尝试开启悬浮窗播放，没有悬浮窗权限时先弹框询问
     */
    private void tryOpenFloatViewPlay(BooleanCallback callback) {
        // With no activity or view the callback is never invoked, so nothing is released and
        // playback stays paused.
        if (reactContext == null || reactContext.getCurrentActivity() == null || njVideoView == null) {
            return;
        }
        final Activity activity = reactContext.getCurrentActivity();
        // The player is bound before the permission check, so it is bound on every branch below.
        FloatPlayerManager.bindPlayer(njVideoView.getPlayer());
        if (PermissionUtils.checkPermission(activity)) {
            openFloatPlayer(activity, callback);
        } else {
            //没有悬浮权限
            final ConfirmDialog dialog = DialogFactory.createBottomDialog(activity);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("开启浮窗播放功能，需要您授权悬浮窗权限。")
                    .setNegativeText("暂不开启")
                    .setNegativeListener(() -> {
                        dialog.dismiss();
                        // Declining reports true, which makes onFloatWindowPlay release the float
                        // manager instead of resuming playback.
                        callback.onResult(true);
                    })
                    .setPositiveText("去开启")
                    .setPositiveListener(() -> {
                        dialog.dismiss();
                        // Accepting goes straight to openFloatPlayer with the same callback.
                        openFloatPlayer(activity, callback);
                    })
                    .show();
        }
    }

    /**
     * 开启悬浮窗
     *
     * @param activity
     * @param callback
     */
    private void openFloatPlayer(Activity activity, BooleanCallback callback) {
        // The first callback reports true unless the window was closed; the second tells JS
        // through FLOAT_CLOSE_KEY.
        FloatPlayerManager.show(activity,
                isClosed -> callback.onResult(!isClosed),
                isClosed -> JsEventEmitter.emitEvent(reactContext, FLOAT_CLOSE_KEY, Arguments.createMap())
        );
    }

    private static final String FLOAT_CLOSE_KEY = "key_player_close_window"; // 悬浮窗关闭了

    private boolean needFloatWindow() {
        return njVideoView.getVisibility() == View.VISIBLE &&
                njVideoView.getPlayer() != null && njVideoView.getPlayer().isPlaying();
    }

    /**
     * Built in initVideoPlayerConfig; supplies the user name and an optional override lamp to
     * checkHorseLampConfig.
     */
    private VideoPlayerConfig videoPlayerConfig;

    /**
     * A logged-in user provides nickname and id as a string; otherwise a default config is used.
     */
    private void initVideoPlayerConfig() {
        UserInfoBean userInfo = UserSessionHelper.getInstance().getUserInfo();
        if (userInfo != null) {
            videoPlayerConfig = new VideoPlayerConfig(userInfo.getNickname(), userInfo.getId() + "");
        } else {
            videoPlayerConfig = new VideoPlayerConfig();
        }
    }

    static {
        videoDefinition.add(VideoDefinition._1080P);
        videoDefinition.add(VideoDefinition._720P);
        videoDefinition.add(VideoDefinition.SHD);
        videoDefinition.add(VideoDefinition.HD);
        videoDefinition.add(VideoDefinition.SD);
        videoDefinition.add(VideoDefinition.Audio);
    }

    /**
     * Codes sent to JS as playStatus, from -1 for error to 6 for playback completed.
     */
    public static Map<PlayerStatus, Integer> playStatusMap = new HashMap<PlayerStatus, Integer>() {{
        put(PlayerStatus.STATE_ERROR, -1);
        put(PlayerStatus.STATE_IDLE, 0);
        put(PlayerStatus.STATE_INITIALIZED, 1);
        put(PlayerStatus.STATE_PREPARED, 2);
        put(PlayerStatus.STATE_STARTED, 3);
        put(PlayerStatus.STATE_PAUSED, 4);
        put(PlayerStatus.STATE_STOPPED, 5);
        put(PlayerStatus.STATE_PLAYBACK_COMPLETED, 6);

    }};


}
