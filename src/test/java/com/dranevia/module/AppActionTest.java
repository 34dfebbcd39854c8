/*
 * Calls AppActionModule methods directly as JS would, after App.launch has started MainActivity,
 * and checks the effects through Robolectric shadows: started intents, shown dialogs, preferences
 * and helper singletons. Answers arrive in an App.Answers list in call order, and a rejection is
 * recorded as text, so each test reads answers by index. The anti-addiction test replaces RxJava's
 * computation and io schedulers with a TestScheduler so it can move time by hand. The @After hook
 * resets those plugins so that later tests get real schedulers again.
 */
package com.dranevia.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.config.AppConfig;
import com.dranevia.helper.LoadingDialogHelper;
import com.dranevia.helper.UserSessionHelper;
import com.dranevia.helper.sp.SpPreferences;
import com.dranevia.helper.StatusBarMaskManager;
import com.dranevia.manager.BadgeManager;
import com.dranevia.widget.dialog.ConfirmDialog;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** A1-A4, A8-A14: AppActionModule as JS calls it, once the launcher is up. */
@RunWith(RobolectricTestRunner.class)
public class AppActionTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with a freshly
     * launched MainActivity and the module fetched from that launch.
     */
    final MainActivity main = App.launch().get();
    final AppActionModule m = App.module(AppActionModule.class);

    @After
    public void resetSchedulers() {
        // Without this reset, the TestScheduler installed by one test would keep driving timers in
        // every later test in the same JVM.
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    @Test
    public void antiAddictionLimitsTheDay() {
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // Both handlers return the same clock, so timers the module places on either scheduler
        // advance together.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        App.Answers answers = new App.Answers();
        m.modifyLocalPreventAddictionStatusAndroid(true, answers);
        assertEquals(List.of(true), answers.values);
        assertTrue(m.currentPreventAddictionSwitch());
        // 40 × 60 − 1 = 2399 seconds is one second short of the limit, so no confirm dialog may be
        // showing yet.
        clock.advanceTimeBy(40 * 60 - 1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        clock.advanceTimeBy(1, TimeUnit.SECONDS); // the day's 2400th second reaches the limit
        ShadowLooper.idleMainLooper();
        ConfirmDialog limit = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(limit.isShowing());
        limit.dismiss();
        // The day is still over the limit after the dismissal, so a new check must put up a new
        // dialog instance instead of reusing the dismissed one.
        m.checkPreventAddictionStatus();
        ShadowLooper.idleMainLooper();
        assertNotSame(limit, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        m.modifyLocalPreventAddictionStatusAndroid(false, answers);
        assertFalse(m.currentPreventAddictionSwitch());
    }

    @Test
    public void socialLoginThroughTheClientApp() {
        App.Answers answers = new App.Answers();
        // No client app is installed yet, so the first answer must be the rejection; index 1 is
        // left for the login that follows the install.
        m.authorLogin(3, answers);
        assertTrue(answers.values.get(0).toString().startsWith("reject:-2"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package under the client's package name is enough for the module to find
        // it, and the login then starts as an activity-for-result addressed to that package.
        shadowOf(App.app().getPackageManager()).installPackage(qq);
        m.authorLogin(3, answers);
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.tencent.mobileqq", asked.getPackage());
        // The result goes back through MainActivity, and the module turns it into answer 1
        // carrying the uid extra.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("uid", "q1").putExtra("name", "Ann"));
        assertEquals("q1", ((ReadableMap) answers.values.get(1)).getString("uid"));
        // The answer after deleteOauth lacks uid, which shows that the stored login data was
        // dropped.
        m.deleteOauth(3, answers);
        assertFalse(((ReadableMap) answers.values.get(2)).hasKey("uid"));
    }

    @Test
    public void systemScreens() {
        m.openSettings();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(App.app()).getNextStartedActivity().getAction());
        // This method is static and still starts its screen through the application context, so
        // the intent is read from the application shadow.
        AppActionModule.openNotificationSettings();
        Intent i = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", i.getAction());
        // Only the URI scheme is checked, so the store path can change without breaking this test.
        m.goToAppScore();
        assertEquals("market", shadowOf(App.app()).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void hostsAndConfig() {
        // The old React context is kept so the test can check that customNetwork replaces it with
        // a new one.
        ReactContext before = App.react();
        m.customNetwork("http://127.0.0.1:9000", "http://127.0.0.1:9001");
        assertEquals("http://127.0.0.1:9000/", m.getSiteNetworkHost());
        assertEquals("http://127.0.0.1:9001", AppConfig.getLiveHost());
        assertNotSame(before, App.react());
        m.saveSwitchSchoolInfo("{\"pc\":\"school.example\"}");
        assertEquals("https://school.example/", m.getSiteNetworkHost());
        assertEquals("0", m.isSaasSchool());
        assertEquals("示例课堂", m.getAppName());
        assertFalse(m.nativeIsDebugMode());
    }

    @Test
    public void sessionAndDeviceInfo() {
        m.saveLoginToken("t1");
        m.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        assertEquals("Ann", UserSessionHelper.getInstance().getUserInfo().getNickname());
        assertEquals("1.0.0", m.getVersionName());
        assertEquals(100, m.getVersionCode());
        assertEquals("4.20.0", m.getBjyPlaySDKVersion().getString("live_core"));
        // logout clears the user info held by the UserSessionHelper singleton.
        m.logout();
        assertNull(UserSessionHelper.getInstance().getUserInfo());
        assertFalse(m.isHarmonyOs());
        for (java.lang.reflect.Method r : AppActionModule.class.getMethods()) // JS gets a value only from a synchronous method
            if (r.isAnnotationPresent(ReactMethod.class) && r.getReturnType() != void.class)
                assertTrue(r.getName(), r.getAnnotation(ReactMethod.class).isBlockingSynchronousMethod());
    }

    @Test
    public void eyeMaskBadgeLoadingAnalyticsCache() throws Exception {
        // The switch takes effect on the main looper, so the test idles it before reading the
        // stored preference and the "true" string that JS receives.
        m.initProtectEye("#26C9AC54", false);
        m.switchEyeProtect(true);
        ShadowLooper.idleMainLooper();
        assertTrue(SpPreferences.isEyeProtectionEnabled());
        assertEquals("true", m.getEyeProtect());
        m.setBadgerNumber(3);
        assertEquals(3, BadgeManager.getInstance().count);
        m.showLoadingDialog();
        assertTrue(LoadingDialogHelper.dialog.isShowing());
        android.app.Dialog first = LoadingDialogHelper.dialog;
        m.showLoadingDialog(); // shown again before it was hidden: the one hide closes both
        m.hideLoadingDialog();
        // Hide clears the helper's static field and closes the first dialog as well as the second
        // one.
        assertNull(LoadingDialogHelper.dialog);
        assertFalse(first.isShowing());
        WritableNativeMap p = new WritableNativeMap();
        p.putString("k", "v");
        // The event name is stored as a property of the recorded event, so the assertion reads the
        // newest entry in the event list.
        m.sensorsAnalyticsCustomTrack("e1", 30, p);
        assertEquals("e1", SensorsDataAPI.EVENTS.get(SensorsDataAPI.EVENTS.size() - 1).properties().getString("event_id_yaww"));
        m.markCustomTag(null, null); // a tag JS left out
        File f = new File(App.app().getCacheDir(), "x.bin");
        // 4096 zero bytes make the cache non-empty, so its size text can no longer read 0.0B.
        java.nio.file.Files.write(f.toPath(), new byte[4096]);
        assertNotEquals("0.0B", m.getCacheSize());
        m.clearCache();
        // clearCache deletes off the calling thread, so the test polls for up to 50 × 20 ms = 1 s
        // for the file to disappear.
        for (int i = 0; i < 50 && f.exists(); i++) Thread.sleep(20);
        assertFalse(f.exists());
    }

    @Test
    public void nativePagesByPath() {
        WritableNativeMap none = new WritableNativeMap();
        // A path string selects a native activity; an empty params map is passed when the page
        // needs none.
        m.toPage("download/my_downloaded", none);
        assertEquals("com.dranevia.download.ui.MyDownloadActivity",
                shadowOf(App.app()).getNextStartedActivity().getComponent().getClassName());
        // The e-book opens in a web-view activity, with the URL handed over as the url extra.
        m.toNativeAndroidEBook("Book", "http://127.0.0.1/b", "tk", "2");
        Intent i = shadowOf(App.app()).getNextStartedActivity();
        assertEquals("com.dranevia.ui.BookWebViewActivity", i.getComponent().getClassName());
        assertEquals("http://127.0.0.1/b", i.getStringExtra("url"));
    }
}
