/*
 * Holds the SDK's process-wide settings in public static fields and provides entry points that set
 * up shared services and open a live room. init takes the Application and sets the HTTP success
 * code, starts the X5 web engine with its TBS options, registers memory callbacks that shrink
 * Glide's cache, installs the crash handler and a global RxJava error handler, then initialises
 * MMKV. Each enterRoom overload builds a LiveRoomImpl on the application context. The link form
 * copies domain parts into the static fields and then delegates to the signed-model form, which
 * checks its input before passing it to the room.
 */
package com.baijiayun.livecore;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.bjyutils.toast.ToastCompat;
import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.livebase.models.LPJoinCodeEnterRoomModel;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.baijiayun.livebase.utils.LiveBaseUtils;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.launch.LPEnterRoomNative;
import com.baijiayun.livecore.utils.CrashHandler;
import com.baijiayun.network.OkHttpClientSingleton;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashMap;
import java.util.Map;

public class LiveSDK {

    /**
     * Boxed Boolean, so each of these can hold null as well as true or false.
     */
    public static Boolean showUserList;
    public static Boolean showUserCount;

    public static LPHorseLamp horseLamp;
    public static LPEnterRoomNative.LPWaterMark waterMark;

    public static boolean SHOW_STATIC_PPT_ORIGIN_SIZE = false;//调用接口后，是否显示静态PPT的原始尺寸
    public static int STATIC_PPT_SIZE = 1080;              //关闭【SHOW_STATIC_PPT_ORIGIN_SIZE】后，显示默认PPT静态尺寸

    public static boolean IS_TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = true;  //控制TRTC视频模式 默认为true

    public static String WX_PAY_APP_ID;//微信支付appId

    /**
     * Null by default; the link overload of enterRoom fills it from the privateDomain parameter,
     * and the model overloads show a toast while it is still empty.
     */
    public static String customEnvironmentPrefix;//子域名，代表客户的个性域名
    public static String customEnvironmentInfix = "at";//中缀，表示环境
    public static String customEnvironmentSuffix = "baijiayun.com";//固定后缀
    public static String customAPIPrefix = "www"; //API域名前缀

    public static Boolean enableScreenshot;  //控制是否允许截屏 默认为空，取服务端数据，true(强制允许截屏)，false（强制禁止截屏）

    public static Boolean enableScreenRecording;  //控制是否允许录屏 默认为空，取服务端数据，true(强制允许录屏)，false（强制禁止录屏）

    public static LPConstants.LPDeployType deployType;//控制项目类型 生产、开发、预发布

    public static BJYRtcCommon.VideoRotation localVideoRotation = BJYRtcCommon.VideoRotation.ROTATION_NULL; //本地视频旋转角度

    public static BJYRtcCommon.VideoRotation remoteVideoRotation = BJYRtcCommon.VideoRotation.ROTATION_NULL; //远端视频旋转角度

    public static boolean SHOW_LIVE_SHOW_TECH_SUPPORT = true; //是否显示技术支持

    public static boolean AUTO_PLAY_SHARING_SCREEN_AND_MEDIA = true;//是否自动播放共享桌面和共享媒体文件

    public static boolean DISABLE_DRAWING_DOODLE_IN_HANDWRITING_STYLE = false; //是否禁止在手写样式下绘制涂鸦

    public static boolean ENABLE_SHOW_SHAPE_APPEND_CURSOR = false;//是否显示画形标新增光标

    public static boolean checkTeacherUnique = true;//是否严格检测老师是否唯一 默认开启

    public static long LIVE_SHOW_GIFT_SEND_TIME_OUT = 10 * 1000;//通用打赏请求超时时间 毫秒

    public static boolean enableMockPlaybackChat = true;//是否开启虚拟聊天

    public static boolean skipNetworkCheck = false;//是否跳过直播间首页网络监测，直接进入网络检测之后的流程

    public static int roomServerIndex = -1;//指定连接某个房间服务

    public static boolean isAudioBackOpen = true;//是否支持音频直播回放

    private LiveSDK() {

    }

    /**
     * SDK 初始化
     *
     * @param application application
     */
    public static void init(Application application) {
        // Sets the shared OkHttp client's CODE_SUCCESS to 0 as the first step of init.
        OkHttpClientSingleton.CODE_SUCCESS = 0;
        initX5Environment(application);

        // The callbacks capture the application, so they can call Glide.get whenever the system
        // reports memory pressure.
        application.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                Glide.get(application).clearMemory();
                AliYunLogHelper.getInstance().addDebugLog("Glide onLowMemory");
            }

            @Override
            public void onTrimMemory(int level) {
                // When the UI is hidden, the whole Glide memory cache is cleared; any other level
                // is passed to Glide's own onTrimMemory. Every level is logged.
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    Glide.get(application).clearMemory();
                } else {
                    Glide.get(application).onTrimMemory(level);
                }
                LPLogger.e("glide", "onTrimMemory " + level);
            }
        });
        CrashHandler.getInstance().initCrashHandler(application);

        // Errors that reach RxJava's global handler are logged rather than rethrown. The exception
        // is a message containing DoWhenVisible, which is thrown again as an IllegalStateException
        // with the same message.
        RxJavaPlugins.setErrorHandler(e -> {
            String message = e.getMessage();
            if (message != null && message.contains("DoWhenVisible")) {
                throw new IllegalStateException(e.getMessage());
            }
            AliYunLogHelper.getInstance().addDebugLog("RxJava全局异常捕获：" + e.getMessage());
        });
        MMKV.initialize(application);
    }

    private static QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5内核初始化完成的回调，为true表示x5内核加载成功
            Log.e("QbSdk", "onViewInitFinished is " + arg0);
            if (!arg0) {
                AliYunLogHelper.getInstance().addDebugLog("QbSdk onViewInitFinished false");
            }
        }

        @Override
        public void onCoreInitFinished() {

        }
    };

    /**
     * Starts X5 initialisation with the callback above, then passes the TBS options as a map of
     * string keys set to true.
     */
    private static void initX5Environment(Application application) {
        QbSdk.initX5Environment(application, preInitCallback);

        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    /**
     * 获取部署类型
     */
    public static LPConstants.LPDeployType getDeployType() {
        // Falls back to Product and stores it when deployType was never set; a value that is
        // already set is returned unchanged.
        if (deployType == null) {
            deployType = LPConstants.LPDeployType.Product;
        }
        return deployType;
    }

    /**
     * 房间登录
     *
     * @param context      context
     * @param signModel    signmodel
     * @param statusListen 房间状态监听
     */
    public static LiveRoom enterRoom(@NonNull Context context, LPSignEnterRoomModel signModel, LPRoomStatusListener statusListen) {
        // The room is created before any check, so the caller gets a non-null room even when a
        // check fails; the error goes only to the listener, and only if one is given.
        LiveRoomImpl room = new LiveRoomImpl(context.getApplicationContext());
        // Checks run in order and stop at the first failure, each reporting code -1006: a negative
        // roomId, then a missing user number, name or type, then an empty sign. A roomId of 0
        // passes.
        if (signModel.roomId < 0) {
            if (statusListen != null)
                statusListen.onLaunchError(new LPError(-1006, "roomId < 0"));
            return room;
        }
        if (TextUtils.isEmpty(signModel.userNumber) || TextUtils.isEmpty(signModel.userName) || signModel.userType == null) {
            if (statusListen != null)
                statusListen.onLaunchError(new LPError(-1006, "userNumber == null || userName == null || userType == null"));
            return room;
        }
        if (TextUtils.isEmpty(signModel.sign)) {
            if (statusListen != null)
                statusListen.onLaunchError(new LPError(-1006, "sign == null"));
            return room;
        }
        // A missing custom domain only shows a long toast; entry still goes ahead.
        if (TextUtils.isEmpty(customEnvironmentPrefix)) {
            ToastCompat.showToast(context, "请设置个性域名", Toast.LENGTH_LONG);
        }
        // Only a model that passed every check above reaches this call.
        room.a(signModel, statusListen);
        return room;
    }

    /**
     * 房间登录
     *
     * @param context      context
     * @param model        参加码登录信息
     * @param statusListen 房间状态监听
     */
    public static LiveRoom enterRoom(@NonNull Context context, LPJoinCodeEnterRoomModel model, LPRoomStatusListener statusListen) {
        // Unlike the signed form, the join-code model is not checked here before it is passed on.
        LiveRoomImpl room = new LiveRoomImpl(context.getApplicationContext());
        if (TextUtils.isEmpty(customEnvironmentPrefix)) {
            ToastCompat.showToast(context, "请设置个性域名", Toast.LENGTH_LONG);
        }
        room.a(model, statusListen);
        return room;
    }

    /**
     * 房间登录
     *
     * @param context      context
     * @param enterLink    房间登录Link
     * @param statusListen 房间状态监听
     */
    public static LiveRoom enterRoom(Context context, String enterLink, LPRoomStatusListener statusListen) {
        Uri uri = Uri.parse(enterLink);
        Map<String, String> paramsMap = LiveBaseUtils.parseEnterRoomUrl(uri);

        String prefix = paramsMap.get("privateDomain");//子域名，代表客户个性域名
        // An empty privateDomain keeps the current prefix; a present one overwrites the static
        // field, so it also applies to rooms entered later.
        customEnvironmentPrefix = TextUtils.isEmpty(prefix) ? customEnvironmentPrefix : prefix;

        String suffix = paramsMap.get("privateDomainSuffix");//固定后缀
        // Suffix and API prefix follow the same rule: only a non-empty parameter replaces the
        // current static value.
        if (!TextUtils.isEmpty(suffix)) {
            customEnvironmentSuffix = suffix;
        }
        String apiPrefix = paramsMap.get("apiDomainPrefix");//API域名前缀
        if (!TextUtils.isEmpty(apiPrefix)) {
            customAPIPrefix = apiPrefix;
        }
        // The same Uri is parsed again into a signed model, so the link path goes through the
        // signed overload's checks and its empty-domain toast.
        LPSignEnterRoomModel link = LiveBaseUtils.parseSignEnterRoomModel(uri);
        return enterRoom(context, link, statusListen);
    }
}
