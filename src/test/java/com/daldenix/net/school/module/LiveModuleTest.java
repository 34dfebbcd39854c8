/*
 * Calls AppV5LiveModule the way the JS bridge does, with maps built from JSON by App.js, and
 * checks the intents, JS events and promise answers that result. The first test only reads the
 * activities started from the launched MainActivity. The second runs the live host as a
 * MockWebServer serving a playback's info, an empty signal file, a 300000-byte video with Range
 * support and throttling, a signing endpoint and an upload target. Download progress is followed
 * through onPlaybackDownload events and queryDownloadRecords answers, and the log upload through
 * the requests the server records.
 */
package com.daldenix.net.school.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnora.v5livecore.download.DownloadManager;
import com.alnora.v5livecore.download.DownloadStatus;
import com.daldenix.net.school.v5live.LiveToolkit;
import com.alnora.v5livecore.model.http.request.LiveRoomParams;
import com.alnora.v5livecore.playback.player.model.PlaybackParams;
import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.module.AppActionModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** L1: AppV5LiveModule as JS calls it: rooms, playback downloads (a MockWebServer plays the live host), log upload. */
@RunWith(RobolectricTestRunner.class)
public class LiveModuleTest {
    /**
     * One server per test instance. stop() shuts it down after each test, though only the download
     * test starts it.
     */
    final MockWebServer server = new MockWebServer();
    /**
     * Field initializers run for each test instance, so each test body begins with its own
     * launched MainActivity.
     */
    final MainActivity main = App.launch().get();
    /**
     * Method and body size of each request to /upload, in arrival order.
     */
    final List<String> puts = new ArrayList<>();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 1000 times, sleeping 10 ms and draining the main looper each time (at least 10
     * s), then asserts the condition, so a state that never arrives fails instead of hanging.
     */
    static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 1000 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.getAsBoolean());
    }

    /**
     * Reads the event field of the newest onPlaybackDownload payload, or null while none has been
     * sent.
     */
    static String downloadEvent() {
        ReadableMap e = (ReadableMap) App.lastEvent("onPlaybackDownload");
        return e == null ? null : e.getString("event");
    }

    static ReadableMap map(String json) {
        return (ReadableMap) App.js(json);
    }

    @Test
    public void roomsOpenTheirScreens() {
        AppV5LiveModule live = App.module(AppV5LiveModule.class);
        // The playback map below has no user name, yet its params are expected to carry Ann, the
        // nickname saved here.
        App.module(AppActionModule.class).saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        String room = "{\"scene\":1,\"sessionId\":\"s1\",\"layoutType\":0,\"classRoomInfo\":{\"classTid\":\"t1\",\"token\":\"tk\","
                + "\"loginRoomInfo\":{\"appID\":\"a1\",\"roomID\":\"r1\",\"roomName\":\"Maths\",\"roomType\":2,\"userID\":\"7\",\"userName\":\"Ann\",\"userRole\":0,\"userAvatar\":\"\"}}}";
        // Each enter call starts an activity from main. getNextStartedActivity takes it off the
        // queue, so the next read gets the next call's intent.
        live.enterLiveRoom(map(room));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals("com.alnora.v5liveui.triple.LiveStudentTripleActivity", i.getComponent().getClassName());
        LiveRoomParams p = i.getParcelableExtra("joinRoomRequest", LiveRoomParams.class);
        assertEquals("r1", p.getRoomID());
        assertEquals("Ann", p.getUser().getName());
        live.enterAIMathRoom(map(room));
        i = shadowOf(main).getNextStartedActivity();
        assertEquals("com.alnora.aimathui.AIMathActivity", i.getComponent().getClassName());
        assertEquals("tk", i.getParcelableExtra("joinRoomRequest", LiveRoomParams.class).getToken());
        live.enterPlaybackRoom(map("{\"appID\":\"a1\",\"roomID\":\"r2\",\"userID\":\"7\",\"token\":\"pt\"}"));
        i = shadowOf(main).getNextStartedActivity();
        PlaybackParams pb = i.getParcelableExtra("playbackParams", PlaybackParams.class);
        assertEquals("r2", pb.getRoomID());
        assertEquals("Ann", pb.getUserName());
        live.enterPlaybackRoomByUrl(map("{\"playbackUrl\":\"http://127.0.0.1/v.mp4\"}"));
        i = shadowOf(main).getNextStartedActivity();
        assertEquals("com.alnora.v5playbackui.VideoPlayerActivity", i.getComponent().getClassName());
        assertEquals("http://127.0.0.1/v.mp4", i.getStringExtra("videoURL"));
    }

    @Test
    public void playbackDownloadsAndLogUpload() throws Exception {
        // 300000 bytes throttled at 10000 per 100 ms take about 3 s, which leaves time to pause
        // mid-download.
        byte[] video = new byte[300_000];
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getRequestUrl().encodedPath();
                switch (path) {
                    case "/v5/playback/info":
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"videoID\":\"v1\",\"name\":\"Lesson 1\",\"playbackInfo\":{\"flv\":[{\"type\":540,\"url\":\""
                                + server.url("/video.mp4") + "\",\"size\":" + video.length + "}],\"signalFile\":\"" + server.url("/signal.json") + "\",\"signalFileSize\":2}}}");
                    case "/signal.json":
                        return new MockResponse().setBody("[]");
                    case "/api/app/selfLive/getStoreSign":
                        return new MockResponse().setBody("{\"data\":{\"sign\":{\"SignedUrl\":\"" + server.url("/upload") + "\"},\"publicUrl\":\"http://cdn.example/log.zip\"}}");
                    case "/upload":
                        puts.add(r.getMethod() + " " + r.getBodySize());
                        return new MockResponse();
                    default:
                        // Every other path is the video. The digits of a Range header give the
                        // start ("bytes=1500-" becomes 1500). A non-zero start answers 206 with
                        // the remaining bytes, which lets a resumed download continue where it
                        // stopped.
                        String range = r.getHeader("Range");
                        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
                        return new MockResponse().setResponseCode(from > 0 ? 206 : 200)
                                .setBody(new Buffer().write(video, from, video.length - from)).throttleBody(10_000, 100, TimeUnit.MILLISECONDS);
                }
            }
        });
        server.start();
        AppActionModule app = App.module(AppActionModule.class);
        // Points both hosts at the mock server before the SDK is initialized.
        app.customNetwork(server.url("/").toString(), server.url("/").toString());
        app = App.module(AppActionModule.class);
        app.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        app.initBjySdk(map("{}"));
        ShadowLooper.idleMainLooper();
        AppV5LiveModule live = App.module(AppV5LiveModule.class);
        // extraInfo is a JSON string nested inside the map, hence the escaped quotes.
        live.startPlaybackDownload(map("{\"appID\":\"a1\",\"roomID\":\"room1\",\"token\":\"pt\",\"extraInfo\":\"{\\\"bjyDownloadVideoId\\\":\\\"room1\\\"}\"}"));
        // Waits for a Progress event that reports bytes, so the download is under way before it is
        // queried and paused.
        until(() -> "Progress".equals(downloadEvent()) && ((ReadableMap) App.lastEvent("onPlaybackDownload")).getDouble("downloadSize") > 0);
        App.Answers answers = new App.Answers();
        // Answers keeps every resolved value, so indexes 0, 1 and 2 are this test's first, second
        // and third queries.
        live.queryDownloadRecords(answers);
        ReadableMap record = ((ReadableArray) answers.values.get(0)).getMap(0);
        assertEquals("room1", record.getString("roomID"));
        assertEquals("Lesson 1", record.getString("roomName"));
        live.pauseDownloads((ReadableArray) App.js("[\"room9\"]")); // a room not downloaded: room1 goes on
        // Pausing a room with no download leaves room1's job DOWNLOADING.
        assertEquals(DownloadStatus.DOWNLOADING, LiveToolkit.queryDownloadRecords(null).get(0).getDownloadStatus());
        live.pauseDownloads((ReadableArray) App.js("[\"room1\"]"));
        until(() -> "OnPause".equals(downloadEvent()));
        live.resumeDownloads(null);
        // Success alone is not enough: the job map must also be empty before the records are read
        // again.
        until(() -> "Success".equals(downloadEvent()) && DownloadManager.INSTANCE.getJobMap().isEmpty());
        live.queryDownloadRecords(answers);
        assertEquals("COMPLETED", ((ReadableArray) answers.values.get(1)).getMap(0).getString("status"));
        live.deleteDownloads((ReadableArray) App.js("[\"room1\"]"));
        live.queryDownloadRecords(answers);
        assertEquals(0, ((ReadableArray) answers.values.get(2)).size());

        live.exportV5LiveLog();
        Intent[] chooser = {null};
        // Other activities may start before the share sheet, so started intents are drained until
        // one with ACTION_CHOOSER appears.
        until(() -> {
            Intent next = shadowOf(App.app()).getNextStartedActivity();
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) chooser[0] = next;
            return chooser[0] != null;
        });
        assertEquals("application/zip", chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getType());
        // 1234 zero bytes written to the cache dir serve as the log to upload.
        File log = new File(App.app().getCacheDir(), "live.zip");
        Files.write(log.toPath(), new byte[1234]);
        List<Object> uploaded = new ArrayList<>();
        // Expected result: one PUT of exactly 1234 bytes to the signed URL from getStoreSign, and
        // the callback's first argument is the publicUrl.
        live.uploadLog(log.getPath(), args -> uploaded.add(args[0]));
        until(() -> !uploaded.isEmpty());
        assertEquals("http://cdn.example/log.zip", uploaded.get(0));
        assertEquals(List.of("PUT 1234"), puts);
    }
}
