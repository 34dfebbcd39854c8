/*
 * Builds a bare Activity and a ReactApplicationContext resumed on it, then calls the WeChat, pay,
 * app-info and orientation modules directly. Callback and promise answers all go into one results
 * list: resolve adds the value and reject adds code:message, so each test checks results by
 * position. WeChat replies are replayed by building the entry activity that the module started and
 * reading the last WeChat_Resp event from JsEvents.
 */
package com.dranevia.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.dranevia.alipay.AliPayManager;
import com.facebook.react.bridge.JsEvents;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** W1, W2, P1, M1: the small native modules, called as JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The instance initialiser below resumes this context on the activity, so the modules find a
     * current activity.
     */
    final ReactApplicationContext context = new ReactApplicationContext(app);
    final List<Object> results = new ArrayList<>();
    final Promise promise = new Promise() {
        public void resolve(Object value) { results.add(value); }
        // Rejections are flattened to code:message text so they sit in the same list as resolved
        // values.
        public void reject(String code, String message, Throwable t) { results.add(code + ":" + message); }
    };

    { context.onHostResume(activity); }

    @Test
    public void weChatLoginAndPayAnswersReachJs() throws Exception {
        WeChatModule module = new WeChatModule(context);
        module.initialize();
        // Before registerApp, the auth request fails at once and the callback's first argument
        // carries the error text.
        module.sendAuthRequest("snsapi_userinfo", "s1", args -> results.add(args[0]));
        assertEquals("registerApp required.", results.get(0));
        // From here on the callbacks record args[1], which gives true for the registration and
        // true for the request.
        module.registerApp("", args -> results.add(args[1]));
        module.sendAuthRequest("snsapi_userinfo", "s1", args -> results.add(args[1]));
        assertEquals(List.of("registerApp required.", true, true), results);
        // The reply is read back by running the entry activity the module started, not by calling
        // the module directly.
        ReadableMap resp = weChatAnswer("WXEntryActivity");
        assertEquals("SendAuth.Resp", resp.getString("type"));
        assertEquals("s1", resp.getString("state"));
        assertEquals(-2, resp.getInt("errCode"));
        WritableNativeMap order = new WritableNativeMap();
        order.putString("appId", "wx1");
        module.pay(order, args -> results.add(args[0]));
        assertEquals("PayReq.Resp", weChatAnswer("WXPayEntryActivity").getString("type"));
        module.onCatalystInstanceDestroy();
    }

    /** WeChat answers by starting the activity named <application id>.wxapi.<entry>, as Android resolves it. */
    ReadableMap weChatAnswer(String entry) throws Exception {
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals("com.baijiayun.daldenix.wxapi." + entry, answer.getComponent().getClassName());
        // The started intent names an alias, and targetActivity gives the real class that
        // Robolectric has to build.
        String target = app.getPackageManager().getActivityInfo(answer.getComponent(), 0).targetActivity;
        Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), answer).create();
        // Only the newest WeChat_Resp counts, so replies from earlier steps in the same test do
        // not match.
        return (ReadableMap) JsEvents.SENT.stream().filter(e -> e.name().equals("WeChat_Resp"))
                .reduce((a, b) -> b).get().payload();
    }

    @Test
    public void weChatShareGoesThroughUmeng() {
        WritableNativeMap info = new WritableNativeMap();
        // With scene 1 and shareType 0, the last recorded ShareAction must be a web link sent to
        // WEIXIN_CIRCLE, as the assertions below check.
        info.putInt("scene", 1);
        info.putInt("shareType", 0);
        info.putString("url", "http://127.0.0.1/page");
        info.putString("title", "t");
        new WeChatModule(context).share(info, args -> results.add(args[0]));
        assertEquals(List.of(1), results);
        ShareAction.Shared shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals("WEIXIN_CIRCLE", shared.platform().name());
        assertEquals("http://127.0.0.1/page", ((UMWeb) shared.media()).url);
    }

    @Test
    public void aliPayUnpaidResolvesNotSuccess() throws Exception {
        assertNotNull(new AliPayManager().getSdkVersion()); // asked before any payment
        new AliPayModule(context).pay("app_id=1&biz_content={}", promise);
        // Polls for up to 100 × 20 ms = 2 s for the answer to arrive.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(((ReadableMap) results.get(0)).getBoolean("success"));
        // a second payment started before the first one's answer: each answer reaches its own promise
        List<Object> second = new ArrayList<>();
        AliPayModule module = new AliPayModule(context);
        // The first promise already holds one entry, so two entries there and one in second show
        // that each answer went to its own promise.
        module.pay("app_id=1&biz_content={}", promise);
        module.pay("app_id=2&biz_content={}", new Promise() {
            public void resolve(Object value) { second.add(value); }
            public void reject(String code, String message, Throwable t) { second.add(code); }
        });
        for (int i = 0; i < 100 && (results.size() < 2 || second.isEmpty()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of(2, 1), List.of(results.size(), second.size()));
    }

    @Test
    public void appInfoAndOrientation() {
        new AppInfoModule(context).getAppInfo(promise);
        assertEquals(app.getPackageName(), ((ReadableMap) results.get(0)).getString("packageName"));
        // The lock is applied on the main looper, so the requested orientation is read after
        // idling.
        new OrientationModule(context).lockToLandscape();
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }
}
