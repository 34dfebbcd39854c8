/*
 * Keeps the app's live activities in a static Stack in push order, so the last element is the
 * current screen, and offers lookups and bulk finishing on top of it. ActivityLifecycleDispatcher
 * pushes each created activity and removes it on destroy or on a stop while finishing. The stack
 * and the singleton are static fields, so every caller shares one list. Methods that finish
 * activities call Activity.finish, which returns before the activity is destroyed.
 */
package com.dranevia.manager;

import android.app.Activity;

import com.dranevia.wxapi.WXEntryActivity;

import java.util.Stack;

/**
 * activity栈
 */
public class ActivityStack {

    public static Stack<Activity> activityStack;
    public static ActivityStack instance;

    /**
     * Creates the stack on first use, so callers of this method never get null; hasActivity and
     * finishAllExceptFirst read through it.
     */
    public static Stack<Activity> getActivityStack() {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        return activityStack;
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public int getActivityCount() {
        if (activityStack == null) {
            return 0;
        }
        return activityStack.size();
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Instances of WXEntryActivity, subclasses included, never enter the stack, so they never
        // count as top or current.
        if (!(activity instanceof WXEntryActivity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            return activityStack.lastElement();
        }
        return null;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        if (activityStack != null && !activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivityOf(Class<?> cls) {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                // Exact class match: instances of subclasses of cls are not found.
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                    // Returns on the first match, so only the oldest activity of that class is
                    // finished; leaving the loop right after the removal also keeps the fail-fast
                    // iterator from throwing on the changed stack.
                    return;
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            for (int i = 0, size = activityStack.size(); i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            // Cleared after the loop; the loop reads by index and removes nothing, so the size
            // stays fixed while every entry is finished.
            activityStack.clear();
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）, 堆栈为空时返回null
     */
    public Activity getCurrentActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 结束除第一个外的所有Activity
     */
    public void finishAllExceptFirst() {

        if (getActivityStack() == null) {
            return;
        }
        // Walks from the top down to index 1, keeping index 0, the oldest activity. Entries are
        // not removed here; they leave the stack only through removeActivity or the other finish
        // methods.
        for (int i = getActivityStack().size() - 1; i >= 1; i--) {
            Activity activity = getActivityStack().get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public boolean isTopActivity(Class<?> clazz) {
        Activity topActivity = getTopActivity();
        if (topActivity == null) {
            return false;
        }
        return topActivity.getClass().equals(clazz);
    }

    public boolean hasActivity(Class<?> clazz) {
        for (Activity activity : getActivityStack()) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null){
            activityStack.remove(activity);
        }
    }
}
