/*
 * Fans each activity lifecycle event out to every registered callback and keeps ActivityStack in
 * step: an activity is pushed when created, and removed when destroyed or when it stops while
 * finishing. Creation also pins the activity's font scale to 1 before any callback runs.
 * getInstance returns one shared instance held in the nested Holder class. Callbacks sit in a
 * copy-on-write set, so each dispatch loops over a snapshot, and a callback may register or
 * unregister others while events are being delivered.
 */
package com.dranevia.manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * Copy-on-write set: adding the same callback twice keeps one entry, and iteration never
     * throws when the set changes mid-loop.
     */
    public final Set<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArraySet<>();

    public static ActivityLifecycleDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Null callbacks are dropped here so the dispatch loops never call a method on null.
     */
    public void registerCallback(Application.ActivityLifecycleCallbacks callback) {
        if (callback == null) {
            return;
        }
        callbacks.add(callback);
    }

    public void unregisterCallback(Application.ActivityLifecycleCallbacks callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Pushed before the callbacks run, so they already find this activity at the top of
        // ActivityStack.
        ActivityStack.getInstance().pushActivity(activity);
        //禁止app字体大小跟随系统字体大小调节
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1){
            configuration.fontScale = 1;
            // Done before the loop below, so callbacks see a configuration whose fontScale is 1.
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }
        // Removed only after the callbacks, so during onActivityDestroyed they can still find the
        // activity in the stack.
        ActivityStack.getInstance().removeActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // An activity is removed when it stops while finishing or when it is destroyed. Stops caused by going to the
        // background keep it in the stack.
        if (activity.isFinishing()) {
            ActivityStack.getInstance().removeActivity(activity);
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }
    }

    /**
     * The JVM creates INSTANCE when Holder is first used, which gives lazy, thread-safe creation
     * without locks.
     */
    public static final class Holder {
        public static final ActivityLifecycleDispatcher INSTANCE = new ActivityLifecycleDispatcher();
        public static ActivityLifecycleDispatcher getInstance() {
            return INSTANCE;
        }
    }

}
