package com.dranevia.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;

import com.dranevia.widget.dialog.ConfirmDialog;
import com.nj.baijiayun.basic.manager.AppActivityManager;
import com.nj.baijiayun.logger.log.AppLogger;

public class NoticeDialog {

    /**
     * Kept static so that onConfirm and dismissDialog can reach the dialog that was last shown.
     */
    @SuppressLint("StaticFieldLeak")
    public static ConfirmDialog dialog;
    public static boolean dialogShowing = false;
    public static final String[] IGNORED_PATHS = new String[]{
            "/api/app/getSchool",
            "/api/app/systemSet",
            "/api/config/system_webConfig",
            "/api/app/config",
            "/app/nav/bottom",
    };

    // 公共方法：统一处理路径判断 + 展示 Dialog
    public static void showNoticeOnPath(String path,String message) {

        // 遍历所有忽略路径
        for (String ignored : IGNORED_PATHS) {
            // Prefix match, so sub-paths of an ignored entry are also silenced. A null path throws
            // here.
            if (path.startsWith(ignored)) {
                return;
            }
        }
        Activity activity = AppActivityManager.getInstance().getCurrentActivity();

        // With no current activity, the notice is dropped.
        if(activity != null ) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDialog(message);
                }
            });
        }
    }

    // 用户点击取消
    public static void onCancel(DialogInterface dialog) {
        dialogShowing = false;
    }

    // Dialog 被关闭
    public static void onDismiss(DialogInterface dialog) {
        dialogShowing = false;
    }

    // 用户点击确认
    public static void onConfirm() {
        dialogShowing = false;
        // Assumes showDialog has already created the dialog.
        dialog.dismiss();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialogShowing = false;
    }

    public static void showDialog(String message) {
        // Only one notice is shown at a time. Messages that arrive while it is showing are
        // discarded, not queued.
        if (dialogShowing) {
            return;
        }

        dialog = DialogFactory.createBottomDialog(AppActivityManager.getInstance().getCurrentActivity());
        // Back and outside taps cannot close it, so the flag is cleared only through confirm,
        // dismiss or dismissDialog.
        dialog.setCancelable(false);
        dialog.setOnCancelListener(dialogInterface -> onCancel(dialogInterface));
        dialog.setOnDismissListener(dialogInterface -> onDismiss(dialogInterface));
        dialog.setTitleText("提醒")
                .setMessage(message)
                .setConfirmText("确认")
                .setOnConfirmClickListener(NoticeDialog::onConfirm);

        AppLogger.log("isDialogShow" + dialogShowing);
        // Set before show(), so a call made during showing already sees the dialog as open.
        dialogShowing = true;
        dialog.show();
    }


}
