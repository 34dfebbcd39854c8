/*
 * Drives the React Native view managers the way JS would and checks what JS receives. Each test
 * builds a view through App.view with JSON props, sends commands through the manager's
 * receiveCommand, and moves the main looper (or an Rx TestScheduler) forward. It then reads the
 * events recorded for JS, either by name through last or by view tag through App.viewEvent. The
 * video test covers online setup, progress, the end of the video, rotation, playing a download and
 * the float window. The other tests cover marquee timing, banner clicks and pull-to-refresh.
 */
package com.dranevia.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.VideoService;
import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.helper.DownloadHelper;
import com.dranevia.manager.RefreshManager;
import com.dranevia.module.AppActionModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.sdk_player.manager.FloatPlayerManager;
import com.nj.baijiayun.sdk_player.widget.NjVideoView;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** V1-V3: the view managers' views as JS makes and drives them; their events as JS gets them. */
@RunWith(RobolectricTestRunner.class)
public class ViewManagersTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a newly launched
     * activity.
     */
    final MainActivity main = App.launch().get();

    /**
     * Undoes the computation scheduler handler that marqueeRollsAgainOnlyAfterItsPause installs;
     * without it, later tests would run Rx timers on a clock that nothing advances.
     */
    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Command arguments arrive from JS as a ReadableArray, so the JSON text must be an array
     * literal or the cast fails.
     */
    static ReadableArray args(String json) {
        return (ReadableArray) App.js(json);
    }

    /**
     * Gives the payload of the most recent event sent to JS under that name.
     */
    static ReadableMap last(String event) {
        return (ReadableMap) App.lastEvent(event);
    }

    /**
     * Sends down, two moves and up at x=100, spaced 50 ms apart; drag(r, 100, 700) passes through
     * 400 to 700, a downward pull of 600 px, so the view sees an intermediate position before the
     * end point.
     */
    static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, toY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void videoPlaysOnlineAndLocalAndFloats() {
        LPHorseLamp lamp = new LPHorseLamp();
        lamp.type = 2;
        VideoService.VIDEOS.put(101L, new VideoService.Video(30, 640, 360));
        VideoService.VIDEOS.get(101L).horseLamp = lamp;
        AppActionModule m = App.module(AppActionModule.class);
        // The type-2 lamp has no value set, and the marquee checked below shows the nickname saved
        // here ("Ann").
        m.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        BjyVideoView manager = App.manager("BjyVideoView");
        // Tag 7 is the tag App.viewEvent(7, ...) later reads this view's events by.
        NjVideoView v = App.view("BjyVideoView", 7, main, "{\"courseId\":3,\"playType\":4,\"hideBackIcon\":true}");
        manager.receiveCommand(v, "setupOnlineVideoWithId", args("[\"101\",\"sign\"]"));
        assertEquals("Ann", ((TextView) v.getMarqueeLayout().getChildAt(0)).getText().toString());
        assertEquals(2, last("key_player_status_change").getInt("playStatus"));
        manager.receiveCommand(v, "startPlay", args("[]"));
        // Two seconds of main-looper time give currentTime 2 in the progress event.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(3, last("key_player_status_change").getInt("playStatus"));
        assertEquals(2, last("key_player_progress_change").getInt("currentTime"));
        // Seeking to 29.5 and running one more second goes past the 30 the video was registered
        // with, so onPlayEnd fires.
        manager.receiveCommand(v, "seekTo", args("[\"29.5\"]"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(App.viewEvent(7, "onPlayEnd"));
        assertEquals(6, last("key_player_status_change").getInt("playStatus"));

        // The full-screen button turns the screen each way in turn.
        ViewGroup bottomBar = (ViewGroup) ((ViewGroup) v.getComponentContainer().getChildAt(1)).getChildAt(1);
        // Child 3 of the bottom bar is reached by child indexes into the component container, so
        // the test follows the layout's child order and breaks if that order changes.
        bottomBar.getChildAt(3).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        bottomBar.getChildAt(3).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        manager.receiveCommand(v, "setupFullHorizonPlayScreen", args("[]"));
        assertTrue(last("key_landscape_screen").getBoolean("isLandScape"));

        // A downloaded video plays from its download.
        shadowOf(App.app()).grantPermissions(DownloadHelper.getStoragePermissions());
        // Storage permissions are granted before SDK init and the download; idling after each step
        // lets the work posted to the main looper finish before the next step.
        m.initBjySdk((ReadableMap) App.js("{}"));
        ShadowLooper.idleMainLooper();
        m.downloadVideoInfo("{\"bjyDownloadVideoId\":\"101\",\"bjyChapterId\":5,\"bjyRoomType\":\"video\",\"bjyCourseType\":1}",
                "{\"type\":\"2\",\"room_id\":\"0\",\"video_id\":\"101\",\"token\":\"tk\"}");
        ShadowLooper.idleMainLooper();
        // Uses id 101, the same id the download above was made with.
        manager.receiveCommand(v, "setupLocalVideoWithDownloadModel", args("[\"101\"]"));
        manager.receiveCommand(v, "startPlay", args("[]"));
        assertEquals(3, last("key_player_status_change").getInt("playStatus"));

        // Leaving the page with the float window asked for: the video plays on in an overlay, which JS can close.
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay permission is set first; asking for the float screen gives status 4 while the
        // inline view still exists.
        manager.receiveCommand(v, "setupSimpleFloatPlayScreen", args("[]"));
        assertEquals(4, last("key_player_status_change").getInt("playStatus"));
        // Dropping the view, as happens when the page goes away, moves playback into the float
        // window, and the status goes back to 3.
        manager.onDropViewInstance(v);
        assertTrue(FloatPlayerManager.isShowing());
        assertEquals(3, last("key_player_status_change").getInt("playStatus"));
        m.closeFloatVideoPlayerView();
        // Idles before the check so that the close can run on the main looper.
        ShadowLooper.idleMainLooper();
        assertFalse(FloatPlayerManager.isShowing());
    }

    @Test
    public void marqueeRollsAgainOnlyAfterItsPause() {
        // Rx computation timers now move only when this clock is advanced; the @After method
        // removes the handler.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LPHorseLamp lamp = new LPHorseLamp();
        lamp.type = 1;
        lamp.value = "Ann";
        VideoService.VIDEOS.put(102L, new VideoService.Video(30, 640, 360));
        VideoService.VIDEOS.get(102L).horseLamp = lamp;
        BjyVideoView manager = App.manager("BjyVideoView");
        NjVideoView v = App.view("BjyVideoView", 10, main, "{\"courseId\":3,\"playType\":4}");
        List<View> rolls = new ArrayList<>();
        // Each roll appears as a child added to the marquee layout, so counting additions counts
        // rolls.
        v.getMarqueeLayout().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                rolls.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        manager.receiveCommand(v, "setupOnlineVideoWithId", args("[\"102\",\"sign\"]"));
        // Prepared again while the text rolls: the roll starts over, and once it has crossed the
        // screen one more follows after displayRollDuration.
        manager.receiveCommand(v, "setupOnlineVideoWithId", args("[\"102\",\"sign\"]"));
        ShadowLooper.idleMainLooper();
        // One roll from the first setup, plus the roll restarted by the second setup.
        assertEquals(2, rolls.size());
        // Advancing exactly displayRollDuration seconds lets the pause run out, and a third roll
        // follows.
        clock.advanceTimeBy(lamp.displayRollDuration, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(3, rolls.size());
    }

    @Test
    public void bannerClicks() {
        // The data prop is a JSON string nested inside the JSON props, hence the double escaping;
        // it holds two loopback image URLs.
        BannerViewPager<?> b = App.view("RCTBannerManager", 8, main, "{\"data\":\"[\\\"http://127.0.0.1/a.png\\\",\\\"http://127.0.0.1/b.png\\\"]\"}");
        b.getChildAt(0).performClick();
        // The click reports the banner's current page, not a child index: after 3 s of looper time
        // the same child reports page 1.
        assertEquals(0, App.viewEvent(8, "topClickPosition").getInt("position"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        b.getChildAt(0).performClick();
        assertEquals(1, App.viewEvent(8, "topClickPosition").getInt("position"));
    }

    @Test
    public void pullToRefreshAndLoadMore() {
        RefreshManager manager = App.manager("RCTRefreshManager");
        // enableLoadMore allows the upward drag to load more; the content child is added through
        // the manager like a JS child.
        SmartRefreshLayout r = App.view("RCTRefreshManager", 9, main, "{\"enableLoadMore\":true}");
        manager.addView(r, new View(main), 0);
        // Measuring and laying out at 480x800 gives the layout a size; at zero size the drags
        // would have nothing to act on.
        r.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 480, 800);
        drag(r, 100, 700);
        assertNotNull(App.viewEvent(9, "onRefresh"));
        // FINISH_LOADING ends the refresh, and one second of idling lets it finish before the
        // opposite drag asks to load more.
        manager.receiveCommand(r, "FINISH_LOADING", args("[true]"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drag(r, 700, 100);
        assertNotNull(App.viewEvent(9, "onLoadMore"));
    }
}
