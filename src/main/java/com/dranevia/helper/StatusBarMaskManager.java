/*
 * Singleton that overlays a full-window colored View on an Activity's decor view and tracks one
 * mask per Activity in activityViews. One maskEnabled flag is shared by all activities: showMask
 * and removeMask set it as a side effect, and the lifecycle callback applies it to each Activity
 * when it starts. registerMaskCallbacks must be called once with the Application for masks to
 * follow activities automatically. Without it, masks appear only where showMask or toggleMask is
 * called directly.
 */
package com.dranevia.helper;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * 为每个Activity的窗口添加一层颜色遮罩
 * <p>
 * 每个Activity创建时，会为其window的Decor视图添加一个监听器，每当子视图结构发生变化，
 * 遮罩会被重新放到最顶层
 * <p>
 * Activity启动时，根据遮罩开关添加或移除遮罩
 */

public class StatusBarMaskManager {
    /**
     * Holds each Activity until removeMask or onActivityDestroyed drops its entry.
     */
    public HashMap<Activity, View> activityViews = new HashMap<>();

    public boolean maskEnabled = false;

    /**
     * Parsed once as an #AARRGGBB string; it applies to masks created later unless updateMaskColor
     * repaints existing ones.
     */
    public int maskColor = Color.parseColor("#26C9AC54");
    public static volatile StatusBarMaskManager instance;

    // 懒汉单例
    public static StatusBarMaskManager getInstance() {
        if (instance == null) {
            synchronized (StatusBarMaskManager.class) {
                if (instance == null) instance = new StatusBarMaskManager();
            }
        }
        return instance;
    }

    /**
     * 将遮罩移除掉
     *
     * @param activity
     */
    public void removeMask(Activity activity) {
        // Clearing the shared flag means every Activity that starts next also loses its mask.
        this.maskEnabled = false;

        // For an Activity without a mask this only changes the flag.
        if (activityViews.get(activity) == null) {
            return;
        }

        ((ViewGroup) activity.getWindow().getDecorView())
                .removeView(activityViews.get(activity));

        activityViews.remove(activity);
    }

    /**
     * 获取所有的 包含Mask的Activity列表
     *
     * @return
     */
    public HashMap<Activity, View> getActivityViewMap() {
        // Returns the live map, not a copy.
        return activityViews;
    }

    /**
     * 注册 StatusBarMaskManager 相关回调
     *
     * @param application
     */
    public void registerMaskCallbacks(Application application) {

        //检测Activity的生命周期状态，采用两个钩子来实现窗口的自动感知
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // This runs on every start, so a flag changed while an Activity was in the
                // background is applied when it returns.
                if (maskEnabled) showMask(activity);
                else removeMask(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityCreated(final Activity activity, final Bundle bundle) {
                ((ViewGroup) activity.getWindow().getDecorView())

                        //钩子一：结构发生变化重绘, 监听Window的Decor视图的变化
                        .setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

                            // 当activity中window的视图发生变化了，会重新将Mask放置在最顶层
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                // Decor children added after the mask would draw above it. Moving
                                // the mask to the front keeps it on top.
                                View mask = activityViews.get(activity);
                                if (mask != null) {
                                    ((FrameLayout) (activity.getWindow().getDecorView())).bringChildToFront(mask);
                                }
                            }

                            @Override
                            public void onChildViewRemoved(View parent, View child) {
                            }
                        });
            }

            // Only the map entry is dropped, which releases the reference to the Activity; the
            // view is not detached here.
            @Override
            public void onActivityDestroyed(Activity activity) {
                //当Activity死亡时，Mask也会被移除
                activityViews.remove(activity);
            }
        });
    }

    /**
     * 设置状态栏遮罩是否开启
     *
     * @param maskEnabled
     */
    public StatusBarMaskManager setMaskEnabled(boolean maskEnabled) {
        // Only sets the flag, which each Activity picks up at its next onActivityStarted.
        this.maskEnabled = maskEnabled;
        return this;
    }

    /**
     * 为指定的Activity添加Mask
     *
     * @param activity
     */
    public void showMask(Activity activity) {
        //开启遮罩
        this.maskEnabled = true;
        // An existing mask is kept as is, so repeated calls add no second overlay and do not
        // refresh its color.
        if (activityViews.get(activity) != null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View maskView = new View(activity);
        maskView.setBackgroundColor(maskColor);


        // MATCH_PARENT in both directions makes the mask cover the whole decor view, status bar
        // area included.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        decorView.addView(maskView, params);
        decorView.bringChildToFront(maskView);
        // Recorded so the hierarchy listener, removeMask and updateMaskColor can find it.
        activityViews.put(activity, maskView);
    }

    /**
     * 设置Mask的颜色
     *
     * @param colorId
     */
    public StatusBarMaskManager setMaskColor(int colorId) {
        // Existing masks keep their color; updateMaskColor repaints them.
        this.maskColor = colorId;


        return this;
    }

    /**
     * 同步更新 状态栏遮罩开启 状态
     *
     * @param maskEnabled
     */
    public void toggleMask(Activity activity, boolean maskEnabled) {
        if (maskEnabled) showMask(activity);
        else removeMask(activity);
    }

    public void updateMaskColor(int colorId) {
        maskColor = colorId;
        // Only activities that currently have a mask are visited; the new color is also stored for
        // later masks.
        for (Activity activity : activityViews.keySet()) {
            activityViews.get(activity).setBackgroundColor(colorId);
        }
    }
}
