/*
 * Launches MainActivity, points both hosts at a MockWebServer and registers a video with
 * VideoService, then has BjyModule open the playback room and builds VideoPBRoomActivity from the
 * intent it started. Moving the main looper 10 s forward must produce one study-time report.
 * Tearing the room down after 4 more seconds must send a final report that covers those seconds.
 */
package com.dranevia.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.baijiayun.videoplayer.VideoService;
import com.dranevia.App;
import com.dranevia.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** B1: JS opens the vendor playback room through BjyModule; while it plays, study time goes to the app server every 10 s. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackRoomTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void playingReportsStudyTime() throws Exception {
        // Three canned replies cover the periodic report and the one sent when the room closes.
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        MainActivity main = App.launch().get();
        App.module(AppActionModule.class).customNetwork(server.url("/").toString(), server.url("/").toString());
        // Video 202 gets a duration of 600, which must come back as total_time in the report.
        VideoService.VIDEOS.put(202L, new VideoService.Video(600, 640, 360));
        App.module(BjyModule.class).enterPlaybackRoom("{\"video_id\":\"202\",\"token\":\"tk\",\"course_id\":3,\"course_periods_id\":9}");
        ActivityController<VideoPBRoomActivity> room = Robolectric.buildActivity(VideoPBRoomActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // Moving the looper clock 10 s forward fires the first periodic report.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        RecordedRequest report = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/app/study/reportPlayTime", report.getPath());
        String form = report.getBody().readUtf8();
        assertTrue(form, form.contains("course_basis_id=3") && form.contains("course_periods_id=9") && form.contains("total_time=600"));
        assertTrue(form, form.contains("current_time=10"));
        // 4 more seconds pass, so the closing report carries current_time 4 and last_time 14 = 10
        // + 4.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Destroying the room sends the final report without waiting for the next 10 s tick.
        room.pause().stop().destroy();
        form = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(form, form.contains("current_time=4") && form.contains("last_time=14"));
    }
}
