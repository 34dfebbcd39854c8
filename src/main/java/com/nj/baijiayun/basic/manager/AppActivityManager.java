/*
 * Tracks the app's activities as a stack of weak references fed by the Application's lifecycle
 * callbacks. Creating or resuming an activity moves it to the top and destroying it removes it, so
 * getCurrentActivity returns the most recently resumed activity that is alive and not finishing.
 * Each method that touches the list locks on the manager, since callers may ask from any thread.
 */
package com.nj.baijiayun.basic.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of live activities, filled from the Application's lifecycle callbacks; the current one is
 * the last resumed that is still alive.
 */
public final class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    /**
     * Weak references, so a stacked activity can still be garbage collected; cleared entries are
     * skipped on read and pruned on the next remove.
     */
    private final List<WeakReference<Activity>> stack = new ArrayList<>();
    private Application registered;

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registering the same Application twice does nothing; a different one first unregisters the
     * old, so callbacks never arrive twice.
     */
    public synchronized void register(Application app) {
        if (registered == app) return;
        if (registered != null) registered.unregisterActivityLifecycleCallbacks(this);
        registered = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity getCurrentActivity() {
        // Walks from the top down, passing over cleared references and finishing activities; an
        // empty stack gives null.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a != null && !a.isFinishing()) return a;
        }
        return null;
    }

    private synchronized void remove(Activity activity) {
        stack.removeIf(r -> r.get() == null || r.get() == activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Dropping any existing entry first keeps each activity in the list only once, at the top
        // after the add.
        remove(activity);
        synchronized (this) {
            stack.add(new WeakReference<>(activity));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming reuses the create path to move the activity to the top of the stack.
        onActivityCreated(activity, null);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
