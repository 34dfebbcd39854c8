/*
 * Hosts the React Native component "main" and, while the static jsBundleReady flag is false,
 * covers it on creation with a full-screen dialog showing the app's label until hideSplashDialog
 * is called. The flag is static, so it outlives this activity: once setJsBundleReady(true) has
 * run, recreated activities skip the splash. Activity results go to React's handling first, then
 * to Umeng's share API.
 */
package com.dranevia;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.ReactActivity;

/**
 * The launcher: the React Native screen, covered by a splash until JS reports its first page
 * (AppActionModule.nativeLinkToReactNativePage).
 */
public class MainActivity extends ReactActivity {
    /**
     * Static, so one value is shared by every instance and process-wide; it changes only through
     * setJsBundleReady.
     */
    private static boolean jsBundleReady;
    private Dialog splashDialog;

    public static void setJsBundleReady(boolean ready) {
        jsBundleReady = ready;
    }

    public static boolean isJsBundleReady() {
        return jsBundleReady;
    }

    @Override
    protected String getMainComponentName() {
        return "main";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no saved view or fragment state is
        // restored when the activity is recreated.
        super.onCreate(null);
        if (!jsBundleReady) showSplashDialog();
    }

    private void showSplashDialog() {
        splashDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(this);
        view.setText(getApplicationInfo().loadLabel(getPackageManager()));
        view.setTextColor(Color.WHITE);
        view.setGravity(android.view.Gravity.CENTER);
        // -1 is MATCH_PARENT, so the label view fills the whole dialog and centres its text.
        splashDialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        // With cancelable off, the back key cannot dismiss the splash; only hideSplashDialog or
        // onDestroy removes it.
        splashDialog.setCancelable(false);
        splashDialog.show();
    }

    public boolean isSplashShowing() {
        return splashDialog != null && splashDialog.isShowing();
    }

    public void hideSplashDialog() {
        // Runs on the UI thread so callers on other threads can hide the splash; the field is
        // cleared even when no dismiss happens, so isSplashShowing then returns false.
        runOnUiThread(() -> {
            if (splashDialog != null && splashDialog.isShowing() && !isFinishing()) splashDialog.dismiss();
            splashDialog = null;
        });
    }

    /** Umeng's third-party login answers through the host activity's results. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        com.umeng.socialize.UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog's window from outliving its activity.
        if (splashDialog != null) splashDialog.dismiss();
        super.onDestroy();
    }
}
