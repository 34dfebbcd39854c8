/*
 * Lets JS lock the current activity's orientation, release the lock, and read the orientation from
 * the app's resources. Each lock method maps to an ActivityInfo constant and goes through request,
 * which applies it to the activity on the UI thread.
 */
package com.dranevia.module;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/** Screen orientation of the current activity for JS: lock to portrait/landscape, unlock, read it. */
public class OrientationModule extends ReactContextBaseJavaModule {
    public OrientationModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "OrientationModule";
    }

    @ReactMethod
    public void lockToPortrait() {
        request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @ReactMethod
    public void lockToLandscape() {
        // Sensor landscape allows either landscape side as the device turns.
        request(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @ReactMethod
    public void unlockAllOrientations() {
        request(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /** Resolves "PORTRAIT" or "LANDSCAPE". */
    @ReactMethod
    public void getOrientation(Promise promise) {
        int o = getReactApplicationContext().getResources().getConfiguration().orientation;
        // Any value other than ORIENTATION_LANDSCAPE, including an undefined orientation, is
        // reported as "PORTRAIT".
        promise.resolve(o == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT");
    }

    private void request(int orientation) {
        Activity activity = getCurrentActivity();
        // The change is posted to the UI thread; with no current activity the call does nothing.
        if (activity != null) UiThreadUtil.runOnUiThread(() -> activity.setRequestedOrientation(orientation));
    }
}
