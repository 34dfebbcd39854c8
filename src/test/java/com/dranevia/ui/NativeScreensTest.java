/*
 * Opens two native screens under Robolectric and checks what they show. The e-book test starts
 * from the module call JS makes and builds BookWebViewActivity from the intent it started. It
 * checks the loaded URL, the JavaScript setting, the title and three cookies for the page URL,
 * built from the token, the school id and the device type. The video test builds VideoPlayActivity
 * with a videoUrl extra. It follows playback through a clock advance, a landscape configuration
 * change, back, pause, resume and destroy, checking the player's state at each step.
 */
package com.dranevia.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.R;
import com.dranevia.module.AppActionModule;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** E1: the e-book page JS opens; N1: the network video screen (turned to landscape and back). */
@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest {
    /**
     * Launched per test instance so each test has a running main activity to start screens from.
     */
    final MainActivity main = App.launch().get();

    @Test
    public void eBookLoadsPageWithCookies() {
        // Arguments are title, page URL, token and school id; the last two come back as the
        // XM-Token and XM-SchoolId cookies.
        App.module(AppActionModule.class).toNativeAndroidEBook("Book", "http://127.0.0.1/book/1", "tk", "2");
        Intent i = shadowOf(App.app()).getNextStartedActivity();
        BookWebViewActivity a = Robolectric.buildActivity(BookWebViewActivity.class, i).setup().get();
        WebView web = a.findViewById(R.id.wv_native_privacy);
        assertEquals("http://127.0.0.1/book/1", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Cookies are read for the exact page URL; passing them as assertTrue's message prints
        // them on failure.
        String cookies = CookieManager.getInstance().getCookie("http://127.0.0.1/book/1");
        assertTrue(cookies, cookies.contains("XM-Token=tk") && cookies.contains("XM-SchoolId=2")
                && cookies.contains("XM-DeviceType=ANDROID"));
        assertEquals("Book", a.getTitleTextView().getText().toString());
    }

    @Test
    public void networkVideoPlays() {
        Intent i = new Intent(main, VideoPlayActivity.class).putExtra("videoUrl", "http://127.0.0.1/v/lesson.mp4");
        ActivityController<VideoPlayActivity> c = Robolectric.buildActivity(VideoPlayActivity.class, i).setup();
        BaseVideoView video = c.get().findViewById(R.id.baseVideoView);
        assertEquals("http://127.0.0.1/v/lesson.mp4", video.getDataSource().getData());
        // The title is the URL's last path segment, lesson.mp4.
        assertEquals("lesson.mp4", c.get().getTitleTextView().getText().toString());
        assertEquals(BaseVideoView.STATE_STARTED, video.getState());
        // Advances the main looper clock by 3 seconds, and the player's position must follow to at
        // least 3000 ms.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(video.getCurrentPosition() >= 3000);
        // turned to landscape: the same screen plays on, full screen; back turns it upright again
        Configuration land = new Configuration(c.get().getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        VideoPlayActivity before = c.get();
        c.configurationChange(land);
        // The same instance shows the activity was not recreated on rotation; a layout height of
        // -1 is MATCH_PARENT, the full-screen layout.
        assertSame(before, c.get());
        assertTrue(video.getCurrentPosition() >= 3000 && video.getLayoutParams().height == -1);
        // In landscape, back turns the screen to portrait rather than finishing the activity.
        c.get().onBackPressed();
        assertTrue(!c.get().isFinishing() && c.get().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        c.pause();
        assertEquals(BaseVideoView.STATE_PAUSED, video.getState());
        c.resume();
        assertTrue(video.isPlaying());
        // Destroy releases the player back to idle.
        c.destroy();
        assertEquals(BaseVideoView.STATE_IDLE, video.getState());
    }
}
