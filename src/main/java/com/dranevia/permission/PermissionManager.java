/*
 * Checks runtime permissions and requests them through TransparentActivity, handing the answer
 * back to a callback. A request stores the callback under a random id, registers one local
 * broadcast receiver, then starts the activity with that id. The activity broadcasts
 * ACTION_PERMISSION with the id and outcome, and the receiver removes the matching callback and
 * calls authorized or noAuthorization. Because the callback is removed on delivery, it runs at
 * most once.
 */
package com.dranevia.permission;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 说明：权限请求管理器
 */
public class PermissionManager {

    /**
     * The activity's result broadcasts and the receiver's filter both use this action, so both
     * sides must keep this same value.
     */
    public static final String ACTION_PERMISSION = "com.shuidi.permission";

    public static PermissionManager instance;

    /**
     * Set on the first registration and never reset in this class, so all later requests share one
     * receiver.
     */
    public boolean receiverRegistered;
    /**
     * Callbacks awaiting a result, keyed by the id that travels to the activity and back in its
     * broadcast.
     */
    public ArrayMap<String, PermissionCallback> pendingCallbacks = new ArrayMap<>();


    public interface PermissionCallback extends Serializable {
        void authorized();

        void noAuthorization(String[] permissions);
    }


    /**
     * 获取该工具类的单例对象
     *
     * @return 单例对象
     */
    public static PermissionManager getInstance() {

        // Double-checked creation: the lock is taken only while no instance exists, and the inner
        // check stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    public final String registerCallback(PermissionCallback callback) {
        if (callback != null) {
            String uuid = UUID.randomUUID().toString();
            pendingCallbacks.put(uuid, callback);
            return uuid;
        }
        // With no callback nothing is stored, and removeCallback ignores null or empty ids, so a
        // result for such a request calls nothing.
        return "";
    }

    public final PermissionCallback removeCallback(String uuid) {
        if (uuid != null && uuid.length() > 0) {
            return pendingCallbacks.remove(uuid);
        }
        return null;
    }

    public void close() {
        TransparentActivity.close();
    }

    /**
     * 判断参数中的这些权限是否都已经授权
     *
     * @param context 上下文
     * @param pers    权限
     * @return 是否授权
     */
    public boolean hasAllPermissions(Context context, List<String> pers) {
        // Before API 23 there are no runtime grants and the result is true; an empty list is also
        // true.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            AppOpsManager appOps = null;
            String op = null;
            for (String per :
                    pers) {
                if (context.checkPermission(per, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }

                // A granted permission can still be restricted through its app-op, so a permission
                // that maps to an op must also pass checkOpNoThrow; one without an op is decided
                // by the first check alone.
                op = AppOpsManager.permissionToOp(per);
                if (TextUtils.isEmpty(op)) {
                    continue;
                }
                int result = 0;
                if (appOps == null) {
                    appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                }
                result = appOps.checkOpNoThrow(op, Process.myUid(), context.getPackageName());
                // Only the allowed and foreground-only modes pass; any other mode returns false.
                if (result == AppOpsManager.MODE_ALLOWED || result == AppOpsManager.MODE_FOREGROUND) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断参数中的这些权限是否都已经授权
     *
     * @param context 上下文
     * @param pers    权限
     * @return 是否授权
     */
    public boolean hasAllPermissionsArray(Context context, String... pers) {
        return hasAllPermissions(context, Arrays.asList(pers));
    }

    /**
     * 请求权限
     *
     * @param activity   activity
     * @param per        请求的权限
     * @param con_disc   提示
     * @param callback   回调
     */
    public void requestPermissions(final Activity activity, String[] per, String con_disc,
                                   String con_disc2, final PermissionCallback callback) {
        requestPermissionsWithDialog(activity, per, con_disc, con_disc2, true, callback);
    }

    public void requestPermissionsWithDialog (final Activity activity, String[] per, String con_disc,
                                              String con_disc2, boolean needCustomDialog, final PermissionCallback callback) {
        // The callback is stored and the receiver registered before the activity starts, because
        // the activity may broadcast from its onCreate when everything is already granted.
        String uuid = registerCallback(callback);
        // 注册广播
        registerResultReceiver(activity);

        TransparentActivity.start(activity, per, con_disc, con_disc2, uuid, needCustomDialog);


    }

    /**
     * 注册权限结果广播接收器，只注册一次
     *
     * @param context 上下文
     */
    public final void registerResultReceiver(Context context) {

        if (receiverRegistered) {
            return;
        }

        receiverRegistered = true;

        // Registered on the application context so that the receiver doesn't depend on the
        // requesting activity.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String uuid = intent.getStringExtra(TransparentActivity.KEY_UUID);
                // Broadcasts whose id has no pending callback are ignored, and a missing result
                // extra counts as a denial.
                PermissionCallback callback = removeCallback(uuid);
                if (callback != null) {
                    if(intent.getBooleanExtra(TransparentActivity.KEY_RESULT, false)) {
                        callback.authorized();
                    } else{
                        callback.noAuthorization(intent.getStringArrayExtra(TransparentActivity.KEY_PERMISSION));
                    }
                }
            }
        }, new IntentFilter(ACTION_PERMISSION));

    }
}
