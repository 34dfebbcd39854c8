/*
 * Limits daily in-app time to 40 minutes while a preference switch is on: a one-second RxJava
 * timer adds to today's total, keeps it in an in-memory per-date cache and writes it to
 * preferences under a date-suffixed key. Activity lifecycle callbacks start the timer when the app
 * comes to the foreground and stop it once every activity has stopped, and they pause it while a
 * listed exempt screen is shown. When the total reaches the limit, the timer stops and a confirm
 * dialog is posted to the main thread on the current activity. All state is static and shared;
 * reads go to the cache first and fall back to preferences. It also holds helpers that request
 * runtime permissions and then either run a callback or reject a promise.
 */
package com.dranevia.helper;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dranevia.MainApplication;
import com.dranevia.manager.ActivityStack;
import com.dranevia.utils.PrefsUtils;
import com.dranevia.widget.dialog.ConfirmDialog;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.nj.baijiayun.basic.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 防沉迷工具类
 */
public class PreventAddictionHelper {
  public static final String TAG = "PreventAddictionHelper";

  /**
   * The switch and the daily totals are stored in the same preference file.
   */
  public static final String PREF_NAME = "preventaddiction";
  public static final String PREF_KEY_STATUS = "prevent_addiction_status";
  public static final String PREF_KEY_DURATION = "prevent_addiction_duration";
  /**
   * These are the values stored under PREF_KEY_STATUS; only STATUS_ON enables timing, and any
   * other stored value counts as off.
   */
  public static final int STATUS_OFF = 0;
  public static final int STATUS_ON = 1;

  /**
   * Daily limit in seconds: 40 * 60 = 2400.
   */
  public static final long MAX_DURATION_SECONDS = 40 * 60;//40分钟

  // 倒计时相关
  public static Disposable timerSubscription;
  // 按日期缓存的累计时长
  public static ArrayMap<String, Long> durationCache = new ArrayMap<String, Long>();

  /**
   * 检查防沉迷
   */
  public static void checkPreventAddiction() {
    int status = getPreventStatus();
    if (status != STATUS_ON) {
      return;
    }

    // 过去到今天存储的上课时间
    Long duration = loadTodayDuration();

    // Example: a total of 2400 or more shows the dialog right away and starts no timer; 2399
    // starts the timer, whose first tick reaches 2400 and stops it.
    if (duration >= MAX_DURATION_SECONDS) {
      // 时间超出显示对话
      showLimitDialog();
      // 重置前一天的开关状态
      resetYesterdayStatus();
    } else {
      // 开始倒计时
      startTiming();
    }
  }

  /**
   * Returns the live map, not a copy, so changes made by a caller affect the timer's state.
   */
  public static ArrayMap getDurationCache() {
    return durationCache;
  }

  /**
   * Acts only when today's loaded total is zero or below (-1 means nothing is stored); it then
   * rereads preferences and caches the value only if it is already at the limit.
   */
  public static void refreshCacheFromStore() {
    long cacheDuration = loadTodayDuration();
    if (cacheDuration <= 0) {
      long duration = getSavedTodayDuration();
      if (duration >= MAX_DURATION_SECONDS) {
        durationCache.put(formatToday(), duration);
      }
    }
  }

  /**
   * 保存今日进入课堂的时间
   */
  public static void saveTodayDuration(long duration) {
    saveTodayDurationToStore(duration);
  }

  public static String getTodayKey() {
    return formatToday();
  }

  public static long getTodayDuration() {
    return loadTodayDuration();
  }

  /**
   * Builds a new set on each call. Names are compared with Class.getSimpleName, so a class in any
   * package that has one of these simple names is exempt.
   */
  public static Set<String> getExemptActivityNames() {
    Set<String> exemptActivities = new HashSet<>();
    // By name: these screens belong to the vendor SDK and the live areas (matching is by simple name anyway).
    exemptActivities.add("GroupClassActivity");
    exemptActivities.add("PBRoomActivity");
    exemptActivities.add("LiveShowActivity");
    exemptActivities.add("LiveRoomSingleActivity");
    exemptActivities.add("LiveRoomTripleActivity");
    exemptActivities.add("VideoPBRoomActivity");
    exemptActivities.add("VideoPlayWrapperActivity");
    exemptActivities.add("LiveStudentTripleActivity");
    exemptActivities.add("PlaybackActivity");
    return exemptActivities;
  }


  public static void registerLifecycleCallbacks(Application application) {
    if (application == null) {
      return;
    }
    application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      // Counts activities that have started but not yet stopped; zero means no activity is
      // visible. It changes on every start and stop, whatever the switch state.
      int activityDepth = 0; // 用于跟踪活动栈的深度
      // Filled on the first exempt check, then reused for the life of these callbacks.
      final Set<String> exemptActivities = new HashSet<>();

      private boolean isExemptActivity(Activity activity) {
        if (activity != null) {
          String activityName = activity.getClass().getSimpleName();
          if (exemptActivities.isEmpty()) {
            exemptActivities.addAll(getExemptActivityNames());
          }
          return exemptActivities.contains(activityName);
        }
        return false;
      }

      @Override
      public void onActivityCreated(
          @NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // 不需要处理
      }

      @Override
      public void onActivityStarted(@NonNull Activity activity) {
        // Nothing is started or stopped while the switch is off or today's total is already at the
        // limit.
        if (getPreventStatus() == STATUS_ON && getTodayDuration() < MAX_DURATION_SECONDS) {
          // activityDepth is read before this activity is counted, so zero means this is the first
          // visible activity, that is, the app coming to the foreground.
          if (activityDepth == 0 && !isExemptActivity(activity)) {
            startTiming();
          } else if (isExemptActivity(activity)) {
            stopTiming(false);
          }
        }
        activityDepth++;
      }

      @Override
      public void onActivityResumed(@NonNull Activity activity) {
        // 不需要处理
      }

      @Override
      public void onActivityPaused(@NonNull Activity activity) {
        // 不需要处理
      }

      @Override
      public void onActivityStopped(@NonNull Activity activity) {
        // Decremented first, so the check below sees the count without this activity.
        activityDepth--;
        if (getPreventStatus() == STATUS_ON && getTodayDuration() < MAX_DURATION_SECONDS) {
          if (activityDepth == 0) { // 所有活动都已停止
            stopTiming(false);
          } else if (isExemptActivity(activity)) {
            // Leaving an exempt screen while other activities remain restarts the timer;
            // startTiming ignores the call if a timer is already running.
            startTiming();
          }
        }
      }

      @Override
      public void onActivitySaveInstanceState(
          @NonNull Activity activity, @NonNull Bundle outState) {
        // 不需要处理
      }

      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {
        // 不需要处理
      }
    });
  }

  /**
   * 防沉迷开关状态，只有打开后才会计时，限制时长
   */
  public static int getPreventStatus() {
    // Defaults to 0 (off) when the key is missing or the read throws, so a failure turns the limit
    // off.
    int isOpen = 0;
    try {
      isOpen = PrefsUtils.getInt2(AppUtils.getContext(), PREF_NAME, PREF_KEY_STATUS, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return isOpen;
  }

  public static void saveStatus(boolean isOpen) {
    try {
      PrefsUtils.putInt(AppUtils.getContext(), PREF_NAME, PREF_KEY_STATUS, isOpen ? STATUS_ON : STATUS_OFF);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void resetYesterdayStatus() {
    // Subtracting 24 hours from now and formatting the result as yyyyMMdd gives yesterday's local
    // date for the key suffix.
    Date initDate = new Date(System.currentTimeMillis() - 1000 * 60 * 60 * 24);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    String currentTime = formatter.format(initDate);

    PrefsUtils.removeKey(AppUtils.getContext(), PREF_NAME, PREF_KEY_STATUS + "_" + currentTime);
  }

  /**
   * 返回今天已累计时长
   */
  public static long getSavedTodayDuration() {
    // -1 means nothing is stored today and is also returned when the read fails. Each day uses a
    // new key that starts out absent, so totals restart at every local midnight.
    long duration = -1L;
    try {
      String key = PREF_KEY_DURATION + "_" + formatToday();
      duration = PrefsUtils.getLong2(AppUtils.getContext(), PREF_NAME, key, -1L);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return duration;
  }

  /**
   * Overwrites today's total. Errors are printed and swallowed, so after a failed write the cache
   * holds a larger value than the store.
   */
  public static void saveTodayDurationToStore(long todayDuration) {
    try {
      String key = PREF_KEY_DURATION + "_" + formatToday();
      PrefsUtils.putLong(AppUtils.getContext(), PREF_NAME, key, todayDuration);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses the default time zone. A new SimpleDateFormat is made on each call, which avoids sharing
   * an instance of that non-thread-safe class.
   */
  public static String formatToday() {
    Date initDate = new Date(System.currentTimeMillis());
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
    return formatter.format(initDate);
  }

  public static long loadTodayDuration() {
    // The cache wins over preferences: once today's value is cached, stored values are not read
    // again.
    Long cacheDuration = durationCache.get(formatToday());
    if(cacheDuration == null){
      long duration = getSavedTodayDuration();
      // Only totals at or above the limit are cached here. Example: a stored 1200 is returned
      // uncached and reread on each call until a timer tick caches a value; a stored 2400 is
      // cached at once.
      if (duration >= MAX_DURATION_SECONDS) {
        durationCache.put(formatToday(), duration);
      }
      return duration;
    }
    return cacheDuration;
  }

  public static void showLimitDialogAsync() {
    // The dialog has to be built on the main thread, where interval ticks are also delivered.
    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
      @Override
      public void run() {
        // If no usable activity is on top, no dialog is shown and nothing retries.
        final Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity != null && !topActivity.isFinishing() && !topActivity.isDestroyed()) {
          new ConfirmDialog(topActivity).show();
        }
      }
    });
  }

  /**
   * Each permission is checked with ContextCompat, and only those not yet granted are requested,
   * with request code 1.
   */
  public static void requestPermissionsThen(
      Activity context,
      final Promise promise,
      final List<String> permissions,
      final Callable<Void> onPermissionsGranted) {
    final List<String> arrayList = new ArrayList<>();
    for (String permission : permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        arrayList.add(permission);
      }
    }
    // Requesting needs the activity to implement PermissionAwareActivity; otherwise the cast
    // throws ClassCastException.
    if (!arrayList.isEmpty()) {
      ((PermissionAwareActivity) context)
          .requestPermissions(arrayList.toArray(new String[arrayList.size()]), 1,
              new PermissionListener() {
                @Override
                public boolean onRequestPermissionsResult(
                    int requestCode, String[] permissions, int[] grantResults) {
                  if (requestCode == 1) {
                    for (int result : grantResults) {
                      // A single denial rejects the promise and skips the callback. With an empty
                      // grantResults array the loop finds nothing and the callback runs.
                      if (result == PackageManager.PERMISSION_DENIED) {
                        if (promise != null) {
                          promise.reject(
                              "E_PERMISSIONS_MISSING",
                              "Required permission missing");
                        }
                        return true;
                      }
                    }
                    try {
                      // An exception from the callback becomes an E_CALLBACK_ERROR rejection; with
                      // a null promise, both failure paths are silent.
                      onPermissionsGranted.call();
                    } catch (final Exception e) {
                      if (promise != null) {
                        promise.reject("E_CALLBACK_ERROR", "Unknown error", e);
                      }
                    }
                  }
                  return true;
                }
              });
    } else {
      try {
        // Every permission is already granted, so the callback runs at once on the caller's
        // thread.
        onPermissionsGranted.call();
      } catch (final Exception e) {
        if (promise != null) {
          promise.reject("E_CALLBACK_ERROR", "Unknown error", e);
        }
      }
    }
  }

  public static void requestPermissionsForApp(
      final Promise promise,
      final List<String> permissions,
      final Callable<Void> onPermissionsGranted) {
    // Requires the application to be a ReactApplication with a current React context; the activity
    // passed on is that context's current activity.
    ReactApplication application = (ReactApplication) MainApplication.getApplication();
    final ReactContext reactContext =
        application.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
    final Activity currentActivity = reactContext.getCurrentActivity();
    requestPermissionsThen(currentActivity, promise, permissions, onPermissionsGranted);
  }

  public static void startTiming() {
    // Only one timer runs at a time: a call made while a live subscription exists does nothing, so
    // overlapping starts cannot count a second twice.
    if (timerSubscription == null || timerSubscription.isDisposed()) {
      Log.e(TAG, "开始防沉迷计时");
      // The first tick comes one second after subscribing, so time under a second before a stop is
      // not counted.
      timerSubscription = Observable.interval(1, TimeUnit.SECONDS)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long t) throws Exception {
              // -1 (nothing stored or cached) counts as 0, so the first tick writes 1.
              long duration = Math.max(getTodayDuration(), 0) + 1; // 每秒+1
              // The value is cached before it is saved, so loadTodayDuration returns it even if
              // the preference write fails.
              durationCache.put(getTodayKey(), duration);
              Log.e(TAG, "防沉迷计时 duration = " + duration);
              // Progress is written to preferences on every tick, so it survives a restart.
              saveTodayDuration(duration);
              // Example: with 2399 stored, the next tick writes 2400, shows the dialog and
              // disposes this timer.
              if (duration >= MAX_DURATION_SECONDS) {
                // 到达限制时长，停止计时
                showLimitDialog();
                stopTiming(false);
              }
            }
          });
    }
  }

  /**
   * Only disposes the timer; the last total stays in preferences and the cache, so a later
   * startTiming continues from it.
   */
  public static void stopTiming(boolean reset) {
    Log.e(TAG, "停止防沉迷计时");
    if (timerSubscription != null && !timerSubscription.isDisposed()) {
      timerSubscription.dispose();
      timerSubscription = null;
    }
    // 重置今日累计时长
    if (reset) {
      // Resets only the cache, not preferences; because the cache is read first, today's total
      // then reads as 0.
      durationCache.put(getTodayKey(), Long.valueOf(0));
    }
  }

  public static void showLimitDialog() {
    showLimitDialogAsync();
  }
}
