/*
 * Runs a runtime permission request for PermissionManager in an invisible activity with no
 * transition animation, and reports the outcome by local broadcast. start packs the permissions,
 * header texts, callback id and dialog flag into the intent. onCreate asks the system only for the
 * permissions not yet held, or broadcasts success at once when none are missing.
 * onRequestPermissionsResult then broadcasts success, broadcasts a denial, or, when the system
 * won't ask again, shows a dialog offering the app's settings page before broadcasting a denial.
 * Every outcome finishes the activity and carries the same id, so the manager can find the waiting
 * callback.
 */
package com.dranevia.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dranevia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这是一个透明的Activity，不可见，不需要放出去做个真实页面
 */
public class TransparentActivity extends Activity {

    /**
     * Request code passed to requestPermissions; results that arrive with any other code are
     * ignored.
     */
    private static final int KEY_REQUEST_CODE = 1000;

    // 开始时带入参数使用
    private static final String KEY_PERMISSIONDESC = "key_permissionDesc";

    // 开始时带入参数使用
    private static final String KEY_PERMISSIONTITLE = "key_permissionTitle";

    // 输入
    public static final String KEY_PERMISSION = "key_permission";

    // 是否展示自定义弹框
    public static final String KEY_CUSTEM_DIALOG = "key_custem_dialog";

    // 输入
    public static final String KEY_UUID = "key_uuid";

    // 输出
    public static final String KEY_RESULT = "key_result";

    // 输出
    public static final String KEY_OPEN_SETTING = "key_open_setting";

    /**
     * 跳转去系统设置的button的文字
     */
    private static String PermissionDialogPositiveButton = "去手动授权";

    /**
     * 取消去系统设置的button的文字
     */
    private static String PermissionDialogNegativeButton = "取消";

    /**
     * Opening text of the settings dialog; the permission labels from getPermissionNames go
     * between this text and PermissionTip2.
     */
    private static String PermissionTip1 = "亲爱的用户 \n\n软件部分功能需要请求您的手机权限，请允许以下权限：\n\n";
    private static String PermissionTip2 = "\n请到 “应用信息 -> 权限” 中授予！";

    /**
     * Dialog label for each permission. Several permissions share a label, and a permission
     * missing from the map gets no line in the dialog.
     */
    private static final Map<String, String> DEF_PERMISSION_TIPS_MAP = new HashMap<>();

    static {
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.READ_CALL_LOG, "--电话");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.READ_PHONE_STATE, "--获取手机信息");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.CALL_PHONE, "--拨打电话");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.WRITE_CALL_LOG, "--电话");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.USE_SIP, "--电话");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.PROCESS_OUTGOING_CALLS,
                "--电话");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.ADD_VOICEMAIL,
                "--电话");

        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.CAMERA, "--相机/拍照");

        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION,
                "--定位");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.ACCESS_COARSE_LOCATION,
                "--定位");

        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.READ_EXTERNAL_STORAGE,
                "--文件存储");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "--文件存储");

        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.RECORD_AUDIO,
                "--音视频/录音");

        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.READ_SMS, "--短信");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.RECEIVE_WAP_PUSH,
                "--短信");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.RECEIVE_MMS,
                "--短信");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.RECEIVE_SMS,
                "--短信");
        DEF_PERMISSION_TIPS_MAP.put(Manifest.permission.SEND_SMS,
                "--短信");
        DEF_PERMISSION_TIPS_MAP.put("android.permission.READ_CELL_BROADCASTS",
                "--短信");
    }

    /**
     * Last instance created, kept so the static close() can finish it; each onCreate overwrites it
     * and close() or its own onDestroy clears it.
     */
    private static Activity sCurrent;

    String[] mPermission;

    /**
     * Callback id from the intent, copied unchanged into every result broadcast so that
     * PermissionManager can match it.
     */
    String uuid;

    /**
     * Read with a default of true, so an intent without this flag still shows the settings dialog.
     */
    boolean mNeedCustomDialog;

    String mPermissionTitle;
    String mPermissionDesc;

    /**
     * Header panel with the title and description, shown only while the system request is pending
     * and hidden again on a denial.
     */
    LinearLayout llTopRoot;

    /**
     * 启动
     *
     * @param activity         activity
     * @param permission       权限
     * @param permissionTitile 顶部提示 - title
     * @param permissionDesc   顶部提示 - 文字
     * @param uuid             回调标识
     * @param needCustomDialog 是否展示自定义弹框
     */
    public static void start(Activity activity, String[] permission, String permissionTitile, String permissionDesc,
                             String uuid, boolean needCustomDialog) {
        Intent intent = new Intent(activity, TransparentActivity.class);
        intent.putExtra(KEY_PERMISSION, permission);
        intent.putExtra(KEY_PERMISSIONTITLE, permissionTitile);
        intent.putExtra(KEY_PERMISSIONDESC, permissionDesc);
        intent.putExtra(KEY_UUID, uuid);
        intent.putExtra(KEY_CUSTEM_DIALOG, needCustomDialog);
        activity.startActivity(intent);
        // A zero transition keeps the invisible activity from animating in, and each finish below
        // does the same on the way out.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    @SuppressLint("Range")
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // Recorded first so the static close can reach this instance even when onCreate returns
        // early.
        sCurrent = this;

        int sdkInt = Build.VERSION.SDK_INT;

        // Lays the content out behind the status bar without hiding the bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        Intent intent = getIntent();
        mPermission = intent.getStringArrayExtra(KEY_PERMISSION);
        mPermissionTitle = intent.getStringExtra(KEY_PERMISSIONTITLE);
        // Null texts become empty strings, so the TextViews below always get a string.
        if (mPermissionTitle == null) {
            mPermissionTitle = "";
        }
        mPermissionDesc = intent.getStringExtra(KEY_PERMISSIONDESC);
        if (mPermissionDesc == null) {
            mPermissionDesc = "";
        }
        uuid = intent.getStringExtra(KEY_UUID);
        // With nothing to ask for, the activity closes without sending a broadcast, so the stored
        // callback is not called.
        if (mPermission == null || mPermission.length <= 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mNeedCustomDialog = intent.getBooleanExtra(KEY_CUSTEM_DIALOG, true);

        llTopRoot = findViewById(R.id.ll_permission_top_root);

        // 动态修改title和desc样式
        {
            TextView titleTv = findViewById(R.id.tv_tips_title);
            titleTv.setTextColor(getResources().getColor(android.R.color.white));
            titleTv.setTextSize(16);
            titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleTv.setText(mPermissionTitle);

            TextView tv = findViewById(R.id.tv_tips);
            tv.setTextColor(getResources().getColor(android.R.color.white));
            tv.setTextSize(14);
            tv.setText(mPermissionDesc);

            // Runtime permissions start at API 23, and only the permissions not yet held are
            // requested. Example: with CAMERA held, asking for CAMERA and RECORD_AUDIO sends only
            // RECORD_AUDIO to the system.
            if (sdkInt >= 23) {
                ArrayList<String> requestPermissions = new ArrayList<>();
                for (String или : mPermission) {
                    if (!checkHasPermission(или)) { // 权限不在  先申请
                        requestPermissions.add(или);
                    }
                }
                // 标识 都有权限了
                if (requestPermissions.isEmpty()) {
                    // The broadcast goes through the application's LocalBroadcastManager, the same
                    // instance that PermissionManager registers its receiver on.
                    Application application = getApplication();
                    finish();
                    overridePendingTransition(0, 0);
                    authorized(application);
                } else {
                    llTopRoot.setVisibility(View.VISIBLE);

                    String[] needRequestPermissions = new String[requestPermissions.size()];
                    requestPermissions.toArray(needRequestPermissions);
                    if (!TextUtils.isEmpty(mPermissionDesc)) {
                        tv.setText(mPermissionDesc);
                    }
                    // The answer arrives in onRequestPermissionsResult with KEY_REQUEST_CODE.
                    ActivityCompat.requestPermissions(this, needRequestPermissions, KEY_REQUEST_CODE);
                }
            } else {
                // Before API 23 permissions are granted at install time, so success is reported
                // straight away.
                Application application = getApplication();
                finish();
                overridePendingTransition(0, 0);
                authorized(application);
            }
        }
    }

    /**
     * Static entry point used by the dialog button listeners. It finishes this activity and
     * broadcasts a denial, with isOpenned telling whether the settings page was opened.
     */
    public static void notifyDenied(TransparentActivity activity, String[] permissions, boolean isOpenned) {
        activity.notifyNoAuthorization(permissions, isOpenned);
    }

    private void notifyNoAuthorization(String[] permissions,
                                       boolean isOpenSetting, boolean isFinish) {
        Application application = getApplication();
        // isFinish lets a caller report a denial without closing the activity; the two-argument
        // form always closes it.
        if (isFinish) {
            finish();
            overridePendingTransition(0, 0);
        }
        noAuthorization(application, permissions, isOpenSetting);
    }

    private void notifyNoAuthorization(String[] permissions,
                                       boolean isOpenSetting) {
        notifyNoAuthorization(permissions, isOpenSetting, true);
    }

    public static void close() {
        try {
            if (sCurrent != null) {
                // 检测页面是否有效或者finish
                if (sCurrent.isDestroyed() || sCurrent.isFinishing()) {
                    // An instance that is already closing is left as it is; its own onDestroy
                    // clears sCurrent.
                    return;
                }
                sCurrent.finish();
                sCurrent.overridePendingTransition(0, 0);

                sCurrent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only when it still points here, so an older instance being
        // destroyed leaves a newer one reachable.
        if (sCurrent == this) {
            sCurrent = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == KEY_REQUEST_CODE) {
            // Only the first permission's result decides success. Example: CAMERA granted and
            // RECORD_AUDIO denied is reported as authorized.
            if (isFirstGranted(permissions, grantResults)) {
                Application application = getApplication();
                finish();
                overridePendingTransition(0, 0);
                authorized(application);
            } else {

                llTopRoot.setVisibility(View.INVISIBLE);

                // An empty result, meaning the request was interrupted, gives a plain denial. So
                // does a first permission the system may still prompt for again. Otherwise the
                // system will not show the prompt again, and the settings dialog is the remaining
                // route.
                if (permissions == null || permissions.length <= 0
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    notifyNoAuthorization(permissions, false);
                } else {
                    // 不能再申请了 - 跳转去手动赋权
                    if (mNeedCustomDialog) {
                        String title = PermissionTip1;
                        String permissionNames = getPermissionNames(permissions);
                        String description = PermissionTip2;
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(this);
                        // Not cancelable, so back presses and outside taps can't dismiss the
                        // dialog without a button, and each button sends a denial.
                        builder.setCancelable(false);
                        builder.setMessage(title + permissionNames + description);
                        builder.setPositiveButton(PermissionDialogPositiveButton,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        try {
                                            // Opens this app's details page in system settings.
                                            // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep
                                            // that page out of this task, the back stack and the
                                            // recents list.
                                            Intent intent = new Intent();
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.setData(Uri
                                                    .parse("package:"
                                                            + getPackageName()));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The denial is reported as soon as the button is pressed,
                                        // with the open-settings flag set, even if opening
                                        // settings failed; it doesn't wait for the user to come
                                        // back.
                                        notifyDenied(TransparentActivity.this, permissions, true);
                                    }
                                });
                        builder.setNegativeButton(PermissionDialogNegativeButton,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        notifyDenied(TransparentActivity.this, permissions, false);
                                    }
                                });
                        builder.show();
                    } else {
                        // Without the custom dialog, a denial the system won't ask about again is
                        // reported like any other denial.
                        notifyNoAuthorization(permissions, false);
                    }
                }
            }
        }
    }

    /**
     * Success broadcast: a true result plus the id, with no permission list attached.
     */
    private void authorized(Application application) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
        Intent broadcast = new Intent(PermissionManager.ACTION_PERMISSION);
        broadcast.putExtra(KEY_RESULT, true);
        broadcast.putExtra(KEY_UUID, uuid);
        localBroadcastManager.sendBroadcast(broadcast);
    }

    /**
     * Denial broadcast: it also carries the permissions from the result and whether the settings
     * page was opened.
     */
    private void noAuthorization(Application application, String[] permissions, boolean isOpenSetting) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
        Intent broadcast = new Intent(PermissionManager.ACTION_PERMISSION);
        broadcast.putExtra(KEY_RESULT, false);
        broadcast.putExtra(KEY_UUID, uuid);
        broadcast.putExtra(KEY_PERMISSION, permissions);
        broadcast.putExtra(KEY_OPEN_SETTING, isOpenSetting);
        localBroadcastManager.sendBroadcast(broadcast);
    }

    private boolean isFirstGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
        // Works on a copy, so the array handed in by the system is not changed.
        int[] newGrantResults = grantResults.clone();
        // From API 34 the user can grant access to selected photos and videos only, reported as
        // READ_MEDIA_VISUAL_USER_SELECTED. Its result is copied over any denied image or video
        // entry, so a partial grant counts as granted. Example: permissions [READ_MEDIA_IMAGES,
        // READ_MEDIA_VISUAL_USER_SELECTED] with results [denied, granted] turn index 0 into
        // granted and return true.
        if (Build.VERSION.SDK_INT >= 34) {
            List<String> permissionList = Arrays.asList(permissions);
            int grantedLen = newGrantResults.length;
            int selectedIndex = permissionList.indexOf(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            // The length checks keep the indexes valid if the results array is shorter than the
            // permissions array.
            if (selectedIndex >= 0 && grantedLen > selectedIndex) {
                int readImageIndex = permissionList.indexOf(Manifest.permission.READ_MEDIA_IMAGES);
                int readVideoIndex = permissionList.indexOf(Manifest.permission.READ_MEDIA_VIDEO);
                int selectedPermission = newGrantResults[selectedIndex];

                if (readImageIndex >= 0 && grantedLen > readImageIndex && newGrantResults[readImageIndex] != PackageManager.PERMISSION_GRANTED) {
                    newGrantResults[readImageIndex] = selectedPermission;
                }

                if (readVideoIndex >= 0 && grantedLen > readVideoIndex && newGrantResults[readVideoIndex] != PackageManager.PERMISSION_GRANTED) {
                    newGrantResults[readVideoIndex] = selectedPermission;
                }
            }
        }
        // An empty result counts as not granted.
        return newGrantResults.length > 0
                && newGrantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    private String getPermissionNames(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            // A null or empty array yields a single line break.
            return "\n";
        }
        StringBuilder builder = new StringBuilder();
        List<String> records = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {

            // Example: CAMERA, READ_SMS and SEND_SMS produce the camera label and then one SMS
            // label, each on its own line.
            String name = DEF_PERMISSION_TIPS_MAP.get(permissions[i]);
            if (name == null) {
                // 先跳过
                continue;
            }
            // 为了重复的值只提示一次
            if (records.contains(name)) {
                continue;
            }

            records.add(name);
            builder.append(name).append("\n");
        }

        return builder.toString();
    }

    private boolean checkHasPermission(@NonNull String permission) {
        int sdkInt = Build.VERSION.SDK_INT;

        // From API 33 the image and video media permissions, plus user-selected access on API 34
        // and later, are treated as one group. Asking for any of them counts as held when images
        // or video is granted, or on API 34 and later when user-selected access is granted.
        // Example: on API 34 with only user-selected access, READ_MEDIA_VIDEO is not requested
        // again.
        if (sdkInt >= 33) {
            List<String> permissionList = new ArrayList<>(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO));
            if (sdkInt >= 34) {
                permissionList.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            }

            if (permissionList.contains(permission)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED) {
                    return true;
                }

                if (sdkInt >= 34) {
                    if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                            == PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                }
                return false;
            }
        }
        // All other permissions, and every permission on older versions, use the plain
        // self-permission check.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
