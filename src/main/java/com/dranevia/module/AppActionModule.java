/*
 * Bridges the React Native JavaScript layer to native Android features. It covers system settings
 * screens, network host setup, player SDK and download initialisation, download status queries,
 * permission and notification checks, the anti-addiction switch, the eye-protection mask,
 * analytics, routing and cache handling. Methods marked as blocking synchronous run on the JS
 * thread and hand their return value straight back to JS. The others are asynchronous and reply,
 * where they reply at all, through a Promise or an emitted event. Work that touches views is moved
 * onto the main thread through runOnUiThread, UiThreadUtil or an RxJava main-thread scheduler.
 * Shared state lives in singletons and preferences such as SpPreferences, UserSessionHelper and
 * DownloadManager, and the module's only own state is the cached OS check at the end.
 */
package com.dranevia.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.livecore.LiveSDK;
import com.dranevia.MainActivity;
import com.dranevia.MainApplication;
import com.dranevia.bean.BjyTokenData;
import com.dranevia.bean.BjyVideoInfoBean;
import com.dranevia.bean.FileInfoBean;
import com.dranevia.bean.SwitchSchoolBean;
import com.dranevia.bean.file.DownloadExtraInfo;
import com.dranevia.bean.file.IFileInfo;
import com.dranevia.bean.user.UserInfoBean;
import com.dranevia.config.AppConfig;
import com.dranevia.helper.DownloadHelper;
import com.dranevia.helper.GsonHelper;
import com.dranevia.helper.JsEventBridge;
import com.dranevia.helper.LoadingDialogHelper;
import com.dranevia.helper.PreventAddictionHelper;
import com.dranevia.helper.ReadableMapUtils;
import com.dranevia.helper.RecordedResponseHelper;
import com.dranevia.helper.StatusBarMaskManager;
import com.dranevia.helper.UserSessionHelper;
import com.dranevia.helper.ValueRegistry;
import com.dranevia.helper.config.AppConfigStore;
import com.dranevia.helper.sp.SpPreferences;
import com.dranevia.manager.BadgeManager;
import com.dranevia.module.delegate.UmengAuthDelegate;
import com.dranevia.network.HttpClientFactory;
import com.dranevia.permission.PermissionManager;
import com.dranevia.push.PushHelper;
import com.dranevia.service.ScreenStatusReceiver;
import com.dranevia.utils.PrefsUtils;
import com.dranevia.utils.ReactBridgeUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.nj.baijiayun.basic.utils.AppContext;
import com.nj.baijiayun.basic.utils.CacheUtils;
import com.nj.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.basic.utils.ToastUtils;
import com.nj.baijiayun.downloader.DownloadManager;
import com.nj.baijiayun.downloader.config.DownloadConfig;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;
import com.nj.baijiayun.logger.log.AppLogger;
import com.nj.baijiayun.sdk_player.manager.FloatPlayerManager;
import com.umeng.analytics.MobclickAgent;
import com.alnora.analytics.android.sdk.AnalyticsManager;
import com.alnora.analytics.android.sdk.bean.EventType;
import com.daldenix.lib.upgrade.UpgradeClient;
import com.daldenix.net.school.v5live.LiveToolkit;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

public class AppActionModule extends ReactContextBaseJavaModule {
    /**
     * Used as the prefix of every AppLogger line this module writes, so log output can be filtered
     * by it.
     */
    private static final String TAG = "AppActionModule";
    public AppActionModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * React Native registers the module under this string, so JS must look it up under exactly
     * this key in NativeModules.
     */
    @Override
    @NonNull
    public String getName() {
        return "AppActionModule";
    }

    /**
     * Static and started from the application Context rather than an Activity, so it works even
     * when no Activity is in front.
     */
    @ReactMethod
    public static void openNotificationSettings() {
        Context context = MainApplication.getApplication();

        Intent localIntent = new Intent();
        // API 26 and above open the app's own notification page, named by the package extra. Older
        // releases fall back to the app details screen, addressed by a package: URI.
        if(Build.VERSION.SDK_INT >= 26) {
            //android 8.0引导
            localIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        }else {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an Activity from a non-Activity Context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is required here.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    @ReactMethod
    public static void openSettings() {
        // Opens the top-level system settings screen rather than any page specific to this app.
        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getApplication().startActivity(settingsIntent);
    }

    @ReactMethod
    public void exitApp() {
        // Kills this process directly, so no Activity finish or lifecycle callbacks run first and
        // in-memory state is simply lost.
        Process.killProcess(Process.myPid());
    }

    /**
     * 自定义切换环境 url
     * @param appNetworkHost 站点地址
     * @param liveNetworkHost 直播环境地址
     */
    @ReactMethod
    public void customNetwork(String appNetworkHost, String liveNetworkHost) {
        if (!TextUtils.isEmpty(appNetworkHost) && appNetworkHost.matches("^https?://.+")) {
            // The live host is only checked once the site host passes, so two bad inputs produce
            // just the site-url toast.
            if (TextUtils.isEmpty(liveNetworkHost) || !liveNetworkHost.matches("^https?://.+")) {
                ToastUtils.show("输入正确的直播环境");
                return;
            }
            String siteHost = appNetworkHost;
            // Only the site host is normalised with a trailing slash. The live host is stored
            // exactly as typed.
            if (!siteHost.endsWith("/")) {
                siteHost = siteHost + "/";
            }
            SpPreferences.setNetworkBaseUrl(siteHost);
            SpPreferences.setV5LiveHost(liveNetworkHost);
            // The reload runs only after both values are written, and not at all when either check
            // fails.
            ReactBridgeUtils.reloadApp();
        } else {
            ToastUtils.show("输入正确的url地址");
        }
    }

    @ReactMethod
    public void configApprecordedResponseEvent(String fileInfoJson) {
        if (StringUtils.isEmpty(fileInfoJson)) {
            return;
        }

        try {
            // The string is parsed as a decimal int: "3" sets event type 3, while "3.0", " 3" or
            // non-digits throw and are caught below, leaving the previous event type in place.
            int textValue = Integer.parseInt(fileInfoJson);
            RecordedResponseHelper.getInstance().setEventType(textValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void configDownloadRequestToken(String token) {
        // Stores the token as given; a null or empty token is passed through without a check.
        AppConfigStore.getInstance().saveRequestToken(token);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isSaasSchool() {
        // The blocking synchronous methods from here on return fixed strings, so JS receives them
        // as plain return values with no Promise.
        return "0";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppName() {
        return "示例课堂";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppNetworkHost() {
        return AppConfig.getAppHost();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSiteNetworkHost() {
        return AppConfig.getSiteHost();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAiXinNetworkHost() {
        return "";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getWechatShareId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    /**
     * Blocking, so the JS call does not return until the token has been written to the
     * "secure-user-data" store under the key "auth-bearer".
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveLoginToken(String token) {
        PrefsUtils.putString(MainApplication.getApplication(), "secure-user-data", "auth-bearer", token);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveInfo(String json) {
        Gson gson = new Gson();
        // Gson throws on malformed JSON, and that exception reaches the JS caller. A null or empty
        // string yields a null bean, which is passed to saveUser unchanged.
        UserInfoBean userInfoBean = gson.fromJson(json, UserInfoBean.class);
        UserSessionHelper.getInstance().saveUser(userInfoBean);
        // The login hook runs only after the user has been stored, so it comes second.
        LiveToolkit.onLogin();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getPlayDomianAppId() {
        return "YOUR_PLAY_DOMAIN_ID";
    }

    /**
     * Each version string is both logged and returned; the map keys are the names JS reads.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getBjyPlaySDKVersion() {
        WritableMap writableMap = Arguments.createMap();

        AppLogger.log(TAG + " getBjyPlaySDKVersion bjySdkLiveCore : 4.20.0");
        AppLogger.log(TAG + " getBjyPlaySDKVersion bjySdkLiveUi : 4.20.0");
        AppLogger.log(TAG + " getBjyPlaySDKVersion bjySdkDemandCore : 4.20.0");
        AppLogger.log(TAG + " getBjyPlaySDKVersion bjySdkDemandUi : 4.20.0");
        AppLogger.log(TAG + " getBjyPlaySDKVersion bjySdkReplay : 4.20.0");

        writableMap.putString("live_ui", "4.20.0");
        writableMap.putString("live_core", "4.20.0");
        writableMap.putString("on_demand_core", "4.20.0");
        writableMap.putString("on_demand_ui", "4.20.0");
        writableMap.putString("replay", "4.20.0");

        return writableMap;
    }

    @ReactMethod
    public void initBjySdk(final ReadableMap domainMap) {
        AppLogger.log(TAG + " initBjySdk ReadableMap : " + domainMap);
        // The whole setup runs on the UI thread, so it happens after this async call has already
        // returned to JS.
        UiThreadUtil.runOnUiThread(() -> {
            String customEnvironmentPrefix = ReadableMapUtils.getStringOrNull(domainMap, "domain");
            AppLogger.log(TAG + " -------initBjySdk : " + customEnvironmentPrefix);
            // A missing or empty "domain" entry falls back to the fixed prefix, so the SDK and the
            // downloader always get a non-empty domain.
            if (TextUtils.isEmpty(customEnvironmentPrefix)) {
                customEnvironmentPrefix = "YOUR_PLAY_DOMAIN_ID";
            }
            AppLogger.log(TAG + " ++++++++initBjySdk : " + customEnvironmentPrefix);
            // 初始化下载
            UserInfoBean user = UserSessionHelper.getInstance().getUser();
            // With no stored user the downloader starts with uid "-1". The observer registered
            // below replaces it once a user with an id is published.
            String uid = String.valueOf(user != null ? user.getId() : -1);
            Log.d(TAG, "initBjySdk: " + uid);
            // The SDK's global prefix is set before DownloadManager.init, so the downloader and
            // the live SDK share the same domain.
            LiveSDK.customEnvironmentPrefix = customEnvironmentPrefix;
            DownloadConfig.Builder builder = new DownloadConfig.Builder(MainApplication.getApplication());
            builder.setUid(uid);
            builder.setDomain(customEnvironmentPrefix);
            // getVideoDownLoadPath can return null when external storage is unavailable, and that
            // null is what reaches setDownloadPath.
            DownloadManager.init(builder.setDownloadPath(getVideoDownLoadPath()).build());
            // The current user is published into the registry first, and then the same registry
            // entry is observed.
            ValueRegistry.put(UserInfoBean.class, UserSessionHelper.getInstance().getUser());
            final ValueRegistry<UserInfoBean> userRegister = ValueRegistry.get(UserInfoBean.class);
            // The observer is tied to the application, watches the "id" field and forwards each
            // non-null user's id to the downloader. A null user, as after logout, leaves the last
            // uid in place.
            userRegister.observe(MainApplication.getApplication(), userInfoBeanValue -> {
                if (null != userInfoBeanValue.getValue()) {
                    DownloadManager.updateUid(String.valueOf(userInfoBeanValue.getValue().getId()));
                }
            }, "id");
            LiveToolkit.init();
            // DownloadTaskHelper.attach is the download helper's network watch (pause/resume on changes).
            com.dranevia.download.helper.DownloadHelper.monitorNetwork(getCurrentActivity());
        });

    }

    /**
     * Prefers the app-specific external "FileDownload" directory. If that is null, it falls back
     * to a path under the external storage root when the storage is mounted, and otherwise returns
     * null.
     */
    public String getVideoDownLoadPath() {
        File rootFilesDir = MainApplication.getApplication().getExternalFilesDir("FileDownload");
        String rootFilePath = null;
        if (rootFilesDir != null) {
            rootFilePath = rootFilesDir.getAbsolutePath();
        }

        if (TextUtils.isEmpty(rootFilePath)) {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // The fallback path does not include the "FileDownload" subfolder and already ends
                // with a slash.
                rootFilePath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.example.eduapp/files/";
            }
        }
        return rootFilePath;
    }

    @ReactMethod
    public void nativeLinkToReactNativePage() {
        Activity activity = getCurrentActivity();
        // The ready flag is set before the Activity type is checked, so it is recorded even when
        // the current Activity is null or not MainActivity. In those cases no splash is hidden.
        MainActivity.setJsBundleReady(true);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideSplashDialog();
        }
    }

    @ReactMethod
    public void reactNativeLinkToMainSuccess() {
        // JS reaches its main page once the user has passed the first-start reminder: the held-back
        // start steps (push, TBS) run now, once (MainApplication listens for AppEvent).
        if (AppConfigStore.getInstance().shouldShowReminder()) {
            AppConfigStore.getInstance().markReminderShown();
            com.nj.baijiayun.basic.rxbus.RxBus.getInstance().post(new com.dranevia.event.AppEvent());
        }
        // Without a foreground Activity the update check is skipped, though the reminder step
        // above has still run.
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The check is automatic and not forced. checkAppUpdate further down builds the same
        // client without setAuto.
        UpgradeClient.with(activity, HttpClientFactory.getClient())
                .setParams(HttpClientFactory.getParams())
                .setBaseUrl(AppConfig.getAppHost())
                .setForce(false)
                .setAuto(true)
                .check();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getVersionName() {
        return UpgradeClient.Companion.getVersionName();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getVersionCode() {
        return UpgradeClient.getVersionCode();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        return PushHelper.getDeviceId();
    }

    /**
     * Returns the string "1" only when a record for this URL has status 1. A missing record or any
     * other status gives "0".
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithFileUrl(String fileUrl) {
        int status = 0;
        DownloadRecord videoItem = DownloadHelper.findFileByUrl(fileUrl);
        if (null != videoItem) {
            status = videoItem.getDownloadStatus();
            if (status == 1) {
                //已下载
                return "1";
            }
        }
        return "0";
    }

    /**
     * Same lookup as the completed check, but it answers "1" only for status 2.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateDownloaingItemWithFileUrl(String fileUrl) {
        int status = 0;
        DownloadRecord videoItem = DownloadHelper.findFileByUrl(fileUrl);
        if (null != videoItem) {
            status = videoItem.getDownloadStatus();
            if (status == 2) {
                //下载中
                return "1";
            }
        }
        return "0";
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateDownloadingItemWithVideoId(String videoId, String chapterId) {
        int status = 0;
        // Long.parseLong throws on a null or non-numeric videoId, and the exception reaches the JS
        // caller.
        DownloadRecord videoItem = DownloadHelper.findItemById(Long.parseLong(videoId), chapterId);
        if (null != videoItem) {
            videoItem.refreshStatus(); // the vendor task's state: no screen's query refreshes it for JS
            status = videoItem.getDownloadStatus();
            if (status == 2) {
                //下载中
                return "1";
            }
        }
        return "0";

    }

    /**
     * Answers "1" only for status 1, and reads the status only after refreshStatus has updated the
     * record.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithVideoId(String videoId, String chapterId) {
        int status = 0;
        DownloadRecord videoItem = DownloadHelper.findItemById(Long.parseLong(videoId), chapterId);
        if (null != videoItem) {
            videoItem.refreshStatus();
            status = videoItem.getDownloadStatus();
            if (status == 1) {
                //已下载
                return "1";
            }
        }
        return "0";
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getValidateDownloadingProgressWithVideoId(String videoId, String chapterId) {
        // The record is looked up twice, once to test and once to read. An unknown id yields
        // progress 0.
        if (null != DownloadHelper.findVideoById(Long.parseLong(videoId))) {
            return DownloadHelper.findVideoById(Long.parseLong(videoId)).getProgress();
        }
        return 0;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void downloadVideoInfo(String fileInfoJson, String userInfoJson) {
        Activity activity = getCurrentActivity();
        if (null == activity) {
            ToastUtils.show("数据错误，请稍后重试");
            return;
        }
        // Both JSON payloads are parsed on the JS thread. Only the download call itself is posted
        // to the UI thread.
        BjyTokenData userInfoBean = GsonHelper.getGson().fromJson(userInfoJson, BjyTokenData.class);
        BjyVideoInfoBean bjyVideoInfoBean = GsonHelper.getGson().fromJson(fileInfoJson, BjyVideoInfoBean.class);
        // The posted download call fetches the current Activity again when it runs, not the one
        // checked above.
        activity.runOnUiThread(() -> DownloadHelper.downloadVideo(getCurrentActivity(), userInfoBean, bjyVideoInfoBean));

        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("BJYDownloadVideoId", bjyVideoInfoBean.getBjyDownloadVideoId());
        writableMap.putInt("BJYChapterId", bjyVideoInfoBean.getBjyChapterId());
        // The property-change event is sent right away from the JS thread, so JS hears it before
        // the posted download has started.
        JsEventBridge.sendEvent("downLoadManagerPropertyChange", writableMap);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void downloadFileInfo(String fileInfoJson) {
        FileInfoBean fileInfoBean = GsonHelper.getGson().fromJson(fileInfoJson, FileInfoBean.class);
        // An empty file URL stops here with a toast, before any lookup or download.
        if (TextUtils.isEmpty(fileInfoBean.getFileUrl())) {
            ToastUtils.show("请配置课件");
            return;
        }
        // Reuses the completed-download check, so only a finished record (status 1) blocks a
        // second download. A record still downloading does not.
        if ("1".equals(isValidateCompleteItemWithFileUrl(fileInfoBean.getFileUrl()))) {
            ToastUtils.show("已添加到下载，可到“个人中心-我的下载”查看");
            return;
        }

        Activity activity = getCurrentActivity();
        if (null == activity) {
            return;
        }
        activity.runOnUiThread(() -> {
            // The anonymous IFileInfo maps the parsed bean's fields onto what the downloader asks
            // for. Each getter reads the bean when it is called.
            DownloadHelper.downloadFile(getCurrentActivity(), new IFileInfo() {
                @Override
                public String getDownloadClassification() {
                    return fileInfoBean.getFileType();
                }

                @Override
                public DownloadExtraInfo getDownloadExtraInfo() {
                    return new DownloadExtraInfo();
                }

                @Override
                public String getFileName() {
                    return fileInfoBean.getClassName();
                }

                @Override
                public String getFileUrl() {
                    return fileInfoBean.getFileUrl();
                }

                @Override
                public String getParentId() {
                    return fileInfoBean.getCourseId();
                }

                @Override
                public String getParentName() {
                    // For course-package files the parent name comes from getSecFileName. For
                    // every other type it comes from getFileName.
                    return "BJYCoursePackageFile".equals(fileInfoBean.getFileType())? fileInfoBean.getSecFileName(): fileInfoBean.getFileName();
                }

            });
            // The toast runs right after downloadFile returns, inside the same UI-thread task.
            ToastUtils.show("已开始下载，可到“个人中心-我的下载”查看");
        });
    }


    /**
     * Despite its name, this only reports whether notifications are enabled; it never shows a
     * prompt. The promise resolves with a boolean.
     */
    @ReactMethod
    public void requestNotificationAuthorization(Promise promise) {
        Context context = MainApplication.getApplication();
        //兼容13.0及以上权限
        boolean isGranted;
        // API 33 and above read the framework NotificationManager. Older releases go through the
        // compat wrapper.
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            isGranted = notificationManager.areNotificationsEnabled();
        } else {
            isGranted = NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        promise.resolve(isGranted);
    }

    @ReactMethod
    public void requestPermission(ReadableArray permissions, String tips, String title, Promise promise) {
        //如果传过来的数组为空,直接拒绝
        if (null == permissions || permissions.size() == 0) {
            // An empty or null list resolves with code 1 and no "permissions" array, so JS must
            // not assume the array is present when the code is 1.
            WritableNativeMap data = new WritableNativeMap();
            data.putInt("code", 1);
            promise.resolve(data);
            return;
        }
        //android权限请求
        // requestPermissionsWithDialog takes (title, desc); a refusal sends the denied list with code 1.
        PermissionManager.getInstance().requestPermissionsWithDialog(getCurrentActivity(), permissions.toArrayList().toArray(new String[permissions.size()]),
                title, tips, false, new PermissionManager.PermissionCallback() {
                    @Override
                    public void authorized() {
                        // Code 0 means every requested permission was granted.
                        WritableNativeMap data = new WritableNativeMap();
                        data.putInt("code", 0);
                        promise.resolve(data);
                    }

                    @Override
                    public void noAuthorization(String[] denidedPermissions) {
                        WritableNativeMap data = new WritableNativeMap();
                        WritableNativeArray permissions = new WritableNativeArray();
                        // Each denied permission name is copied into a JS array in the order the
                        // permission manager supplies.
                        for (String permission : denidedPermissions) {
                            permissions.pushString(permission);
                        }
                        data.putArray("permissions", permissions);
                        data.putInt("code", 1);
                        promise.resolve(data);
                    }
                });
    }

    @ReactMethod
    public void closePermission() {
        // Delegates closing to the permission manager singleton, which owns whatever dialog or
        // request it has open.
        PermissionManager.getInstance().close();
    }

    @ReactMethod
    public void modifyLocalPreventAddictionStatusAndroid(boolean status, Promise promise) {
        // The switch state is read before the local switch is stored. enable/disable only runs on
        // a real transition: state 1 turned off, or state 0 turned on. Any other combination only
        // records the local switch.
        // The helper's names: the switch is getPreventStatus/saveStatus, disable is stopTiming, enable is the check.
        int preventAddictionSwitch = PreventAddictionHelper.getPreventStatus();
        PreventAddictionHelper.saveStatus(status);
        if (preventAddictionSwitch == 1 && !status) {
            PreventAddictionHelper.stopTiming(true);
        } else if (preventAddictionSwitch == 0 && status) {
            PreventAddictionHelper.checkPreventAddiction();
        }
        // The promise resolves with the requested status, not the switch value read before the
        // save.
        promise.resolve(status);
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public void checkPreventAddictionStatus() {
        // Blocking, so JS waits until the anti-addiction check has returned.
        PreventAddictionHelper.checkPreventAddiction();
    }

    @ReactMethod
    public void authorLogin(int platformNum, Promise promise) {
        // A new delegate is created for each call and given the promise, so the reply to JS comes
        // from the delegate.
        UmengAuthDelegate delegate = new UmengAuthDelegate(getCurrentActivity(), platformNum, promise);
        delegate.authorize();
    }

    @ReactMethod
    public void deleteOauth(int platformNum, Promise promise) {
        // Built the same way as in authorLogin, but the delegate revokes the authorisation instead
        // of granting it.
        UmengAuthDelegate delegate = new UmengAuthDelegate(getCurrentActivity(), platformNum, promise);
        delegate.revokeAuth();
    }

    @ReactMethod
    public void closeFloatVideoPlayerView() {
        if (getCurrentActivity() == null) {
            return;
        }
        // Closing the floating player and unregistering the screen receiver happen together on the
        // UI thread, and are skipped entirely when no Activity is present.
        getCurrentActivity().runOnUiThread(() -> {
            FloatPlayerManager.close();
            ScreenStatusReceiver.getInstance().unregister(getReactApplicationContext());
        });
    }

    @ReactMethod
    public void goToAppScore() {
        try {
            //跳转应用市场详情页
            Uri uri = Uri.parse("market://details?id=" + AppContext.get().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.get().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(AppContext.get(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void initProtectEye(String protectEyeColor, boolean defaultEyeProtect) {
        int maskColor;
        try {
            // Color.parseColor throws on an unknown or malformed string and on null, and the catch
            // handles both.
            maskColor = Color.parseColor(protectEyeColor);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is #AARRGGBB with alpha 0x26, which is 38 out of 255, or about 15%
            // opacity.
            maskColor = Color.parseColor("#26C9AC54");
        }
        Application mainApplication = MainApplication.getApplication();
        // The enabled flag and the colour are set before registerMaskCallbacks, so the callbacks
        // attach with the final settings.
        StatusBarMaskManager.getInstance()
                .setMaskEnabled(defaultEyeProtect)
                .setMaskColor(maskColor)
                .registerMaskCallbacks(mainApplication);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    @SuppressLint("CheckResult")
    public void switchEyeProtect(boolean isProtect) {
        // The Activity is captured on the JS thread and reused later when the mask is applied.
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // subscribeOn(mainThread) posts the work to the main thread, so the preference write and
        // the mask change happen after this blocking call has returned.
        Observable.just(isProtect)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isProtect) throws Exception {
                        // The preference is written before the mask changes, so the stored state
                        // already matches the request when the mask is applied.
                        SpPreferences.setEyeProtectionEnabled(isProtect);
                        if (isProtect) {
                            StatusBarMaskManager.getInstance().showMask(activity);
                        } else {
                            StatusBarMaskManager.getInstance().removeMask(activity);
                        }
                    }
                });
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getEyeProtect() {
        // Reads the stored flag, re-registers the mask callbacks with it when an Activity is
        // present, and then reapplies it through switchEyeProtect.
        boolean isProtect = SpPreferences.isEyeProtectionEnabled();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            StatusBarMaskManager.getInstance().setMaskEnabled(isProtect).registerMaskCallbacks(activity.getApplication());
        }
        // This call writes the same value back and shows or removes the mask even when no
        // callbacks were registered above.
        switchEyeProtect(isProtect);
        // Returned as the string "true" or "false", not as a boolean.
        return "" + isProtect;
    }

    /**
     * The module's debug flag is constant here.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public Boolean nativeIsDebugMode() {
        return Boolean.FALSE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveSwitchSchoolInfo(String fileInfoJson) {
        AppLogger.log(TAG + " saveSwitchSchoolInfo json : " + fileInfoJson);
        if (StringUtils.isEmpty(fileInfoJson)) {
            return;
        }
        Gson gson = new Gson();
        SwitchSchoolBean switchSchoolBean = gson.fromJson(fileInfoJson, SwitchSchoolBean.class);
        // A null bean or a bean with an empty pc field leaves the stored base URL unchanged.
        if (switchSchoolBean == null || StringUtils.isEmpty(switchSchoolBean.getPc())) {
            return;
        }

        String schoolUrl = switchSchoolBean.getPc();
        if (!schoolUrl.startsWith("http://") && !schoolUrl.startsWith("https://")) {
            if (!schoolUrl.endsWith("/")) {
                schoolUrl = schoolUrl + "/";
            }
            schoolUrl = "https://" + schoolUrl;
        } else {
            if (!schoolUrl.endsWith("/")) {
                schoolUrl = schoolUrl + "/";
            }
        }
        // Only the base URL is stored. Unlike customNetwork, no reload is triggered here.
        SpPreferences.setNetworkBaseUrl(schoolUrl);

    }

    @ReactMethod
    public void checkAppUpdate() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        UpgradeClient.with(activity, HttpClientFactory.getClient())
                .setForce(false)
                .setParams(HttpClientFactory.getParams())
                .setBaseUrl(AppConfig.getAppHost())
                .check();
    }

    @ReactMethod
    public void setBadgerNumber(int badger) {
        // The count is passed to BadgeManager as given, with no range check.
        BadgeManager.getInstance().setCount(badger);
    }

    @ReactMethod
    public void setBadgerEnable(boolean enable) {
        BadgeManager.getInstance().setEnabled(enable);
    }

    @ReactMethod
    public void updateDownloadUid(String uid) {
        // Sets the downloader's uid directly, alongside the observer set up in initBjySdk.
        DownloadManager.updateUid(uid);
    }

    @ReactMethod
    public void showLoadingDialog() {
        LoadingDialogHelper.showDialog("加载中");
    }

    @ReactMethod
    public void hideLoadingDialog() {
        LoadingDialogHelper.dismissDialog();
    }

    /**
     * Catching Throwable keeps any failure from reaching JS. If the session logout throws, the
     * live toolkit logout is skipped.
     */
    @ReactMethod
    public void logout() {
        try {
            UserSessionHelper.getInstance().logout();
            LiveToolkit.onLogout();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * EventType.of maps the int sent from JS to an event type.
     */
    @ReactMethod
    public void sensorsAnalyticsCustomTrack(String eventId, int eventType, ReadableMap readableMap) {
        // A null map is sent as an empty map. trackEvent turns the map into a JSONObject, so the
        // event JSON holds its fields, not its toString.
        AnalyticsManager.getInstance().trackEvent(eventId, EventType.of(eventType),
                null == readableMap ? new HashMap<>() : readableMap.toHashMap());
    }

    @ReactMethod
    public void sensorsAnalyticsLogin(String uid) {
        AnalyticsManager.getInstance().login(uid);
    }

    @ReactMethod
    public void toNativeAndroidEBook(String title, String url, String token, String schoolId) {
        AppLogger.log(TAG + " toNativeAndroidEBook url : " + url + "，schoolId : " + schoolId);
        // Opens the book web view route, passing the four values as string extras.
        ARouter.getInstance().build("/public/book_web_view")
                .withString("title", title)
                .withString("url", url)
                .withString("token", token)
                .withString("schoolId", schoolId)
                .navigation();
    }

    /**
     * Only three page keys are handled; any other key does nothing.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void toPage(String page, ReadableMap params) {

        if ("library/detail".equals(page)) {
            int id = ReadableMapUtils.getIntOrDefault(params, "id");
            ARouter.getInstance().build("/path/library").withInt("libraryId", id).navigation();
        } else if ("download/my_downloaded".equals(page)) {
            ARouter.getInstance().build("/download/my_download").navigation();
        } else if ("preview/detail".equals(page)) {
            String fileUrl = ReadableMapUtils.getStringOrNull(params, "uri");
            String fileName = ReadableMapUtils.getStringOrNull(params, "title");
            // The type is read from the "warkType" key, which is the key name JS must send.
            int fileType = ReadableMapUtils.getIntOrDefault(params, "warkType");
            String parentId = ReadableMapUtils.getStringOrNull(params, "id");
            String downloadClassification = ReadableMapUtils.getStringOrNull(params, "fileType");
            String parentName = ReadableMapUtils.getStringOrNull(params, "className");

            ARouter.getInstance().build("/path/file_preview")
                    .withString("fileUrl", fileUrl)
                    .withString("fileName", fileName)
                    .withString("parentName", parentName)
                    .withInt("fileType", fileType)
                    .withString("parentId", parentId)
                    .withString("downloadClassification", downloadClassification)
                    .navigation();
        }
    }

    @ReactMethod
    public void uploadCustomUMEvent(String eventId, ReadableMap readableMap) {
        // Nothing is sent when the event id is empty or the map is null.
        if (!TextUtils.isEmpty(eventId) && null != readableMap) {
            try {
                HashMap<String, Object> map = readableMap.toHashMap();
                String json = GsonHelper.getGson().toJson(map);
                AppLogger.logWithTag("uploadCustomUMEvent", "event = " + eventId + ", attributes = " + json);
                // The attributes go to the analytics call as a single JSON string built by Gson,
                // not as a map.
                MobclickAgent.onEvent(MainApplication.getApplication(), eventId, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void markCustomTag(String tag, String info) {
        // Only "rn_launched" is acted on and info is not read. A null tag switches on "null"
        // (a switch on a null String would throw), so it does nothing.
        switch (String.valueOf(tag)) {
            case "rn_launched":
                JsEventBridge.setRnLaunched(true);
                break;
        }
    }

    /**
     * Asynchronous and without a Promise, so JS learns the cache was cleared only through the
     * toast.
     */
    @ReactMethod
    public void clearCache() {
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            // Clearing runs on the Schedulers.io() scheduler, away from the main thread. The
            // emitted value is only a signal, and onError is empty, so a failed clear shows no
            // toast.
            CacheUtils.clearCache(AppContext.get());
            emitter.onNext(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object objectPair) {
                        // Because of observeOn(mainThread), the toast runs on the main thread.
                        ToastUtils.show(AppContext.get(), "已清除缓存");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getCacheSize() {
        // Any failure returns the empty string, which JS receives in place of a size.
        String cacheSize = "";
        try {
            cacheSize = CacheUtils.getCacheSize(AppContext.get());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean currentPreventAddictionSwitch() {
        int preventAddictionSwitch = PreventAddictionHelper.getPreventStatus();
        // Only switch value 1 counts as on. Every other value returns false and skips the refresh.
        boolean containsMinor = preventAddictionSwitch == 1;
        if (containsMinor) PreventAddictionHelper.refreshCacheFromStore();
        return containsMinor;
    }

    /**
     * 鸿蒙相关
     */
    private Boolean _isHarmonyOs;

    // Synchronous, as an async method's return value never reaches JS.
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isHarmonyOs() {
        // The answer is cached in the instance field after the first call, so the reflection runs
        // once per module instance.
        if (_isHarmonyOs != null) {
            return _isHarmonyOs;
        }
        // Setting false before probing means any failure in the lookup leaves false cached, and
        // the probe is not tried again.
        _isHarmonyOs = false;
        try {
            Class<?> BuildExClass = Class.forName("com.huawei.system.BuildEx");
            // 获取 BuildExClass 对象的 getOsBrand 属性的 get 方法，并调用该方法
            Object osBrand = BuildExClass.getMethod("getOsBrand").invoke(BuildExClass);
            // Any throwable from the reflective lookup or call, such as a missing class or method,
            // is swallowed by the empty catch and keeps the false set above.
            _isHarmonyOs = osBrand != null && "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return _isHarmonyOs;
    }
}
