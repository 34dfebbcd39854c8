/*
 * Tests push registration and notification clicks, each click ending in a MainActivity start and a
 * NOTIFICATION_CLICK event to JS. Registration is awaited by polling PushHelper's device token
 * after the JS-to-main link; the module's device id must then equal that token. Clicks from both
 * channels are fed in as payload JSON. assertOpenedWith consumes the next started activity and
 * reads the page from the last event, so each click is checked right after it is made. The second
 * test clears the JS-launched flag first, so the click comes before JS exists and has to be
 * delivered after App.launch.
 */
package com.dranevia.push;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.daldenix.lib.push.mfr.MfrMessageActivity;
import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.helper.JsEventBridge;
import com.dranevia.module.AppActionModule;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** U1: push registers once JS has passed the first-start reminder; a notification click opens the app and reaches JS. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    final Application app = App.app();

    private void assertOpenedWith(String page) {
        // getNextStartedActivity removes the intent it returns, so each call checks a new start.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(page, ((ReadableMap) App.lastEvent("NOTIFICATION_CLICK")).getString("page"));
    }

    @Test
    public void registersAndClicksReachJs() throws Exception {
        App.launch();
        AppActionModule m = App.module(AppActionModule.class);
        m.reactNativeLinkToMainSuccess();
        // Up to 200 passes of 10 ms, idling the main looper so registration work posted to it can
        // finish.
        for (int i = 0; i < 200 && PushHelper.getDeviceToken().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(PushHelper.getDeviceToken().isEmpty());
        assertEquals(PushHelper.getDeviceToken(), m.getDeviceId());

        // A click in a phone maker's channel comes through MfrMessageActivity.
        Intent click = new Intent(app, MfrMessageActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":\"c1\"},\"extra\":{\"page\":\"course/3\"}}");
        // Only create() is run, so the click is handled during onCreate; extra.page is the page
        // and body.custom the custom field checked below.
        Robolectric.buildActivity(MfrMessageActivity.class, click).create();
        assertOpenedWith("course/3");
        assertEquals("c1", ((ReadableMap) App.lastEvent("NOTIFICATION_CLICK")).getString("custom"));

        // A click in Umeng's own channel goes to the click handler set at registration.
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app,
                new UMessage(new JSONObject("{\"body\":{\"after_open\":\"go_app\"},\"extra\":{\"page\":\"home\"}}")));
        // The handler's work reaches MainActivity and JS only once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertOpenedWith("home");
        // Null here means this click started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aClickThatStartsTheAppReachesJsOnceJsIsUp() {
        JsEventBridge.setRnLaunched(false); // as in a new process: no JS yet
        Robolectric.buildActivity(MfrMessageActivity.class, new Intent(app, MfrMessageActivity.class)
                .putExtra("body", "{\"body\":{},\"extra\":{\"page\":\"course/9\"}}")).create();
        // The click came before JS was up, so its event must be held and then sent once launch
        // brings JS up.
        App.launch();
        assertOpenedWith("course/9");
    }
}
