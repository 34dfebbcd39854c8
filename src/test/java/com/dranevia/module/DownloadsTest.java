/*
 * Drives downloads through the bridge modules against a local MockWebServer, polling with until
 * because transfers run off the test thread and report back through the main looper. The first
 * test downloads a course file and two videos and checks that the downloading and complete flags
 * flip as each item advances. It also checks that a video finished while no downloads screen is
 * open still reads as complete. The second test serves playback info, a signal file and a
 * throttled video, then checks that a download whose valid end time has passed stays paused after
 * a resume and requests no more video bytes.
 */
package com.dranevia.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.dranevia.App;
import com.dranevia.helper.DownloadHelper;
import com.daldenix.net.school.module.AppV5LiveModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** A6: JS starts a course-file and a video download and asks for their state. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * Each test instance gets its own server, and the shutdown after each test frees its port.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 500 × 10 ms = 5 s, idling the main looper each round so callbacks posted
     * there can run; the final assert fails the test if the condition never held.
     */
    static void until(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void fileAndVideoDownloads() throws Exception {
        // 40,000 bytes sent 8,000 per 100 ms take about half a second, long enough for the item to
        // be seen as downloading before it completes.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[40_000])).throttleBody(8_000, 100, TimeUnit.MILLISECONDS));
        App.launch();
        shadowOf(App.app()).grantPermissions(DownloadHelper.getStoragePermissions());
        AppActionModule m = App.module(AppActionModule.class);
        // A saved user and an initialised SDK come before any download call, and the idle runs
        // whatever the setup left on the main looper.
        m.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        m.initBjySdk(new WritableNativeMap());
        ShadowLooper.idleMainLooper();

        String url = server.url("/files/notes.pdf").toString();
        m.downloadFileInfo("{\"fileUrl\":\"" + url + "\",\"fileType\":\"BJYCourseFile\",\"className\":\"Notes\",\"courseId\":\"3\",\"fileName\":\"Course\"}");
        ShadowLooper.idleMainLooper();
        // Flags come back as strings, "1" for yes and "0" for no; the file must show as
        // downloading while it is not yet complete.
        until(() -> "1".equals(m.isValidateDownloaingItemWithFileUrl(url)));
        assertEquals("0", m.isValidateCompleteItemWithFileUrl(url));
        until(() -> "1".equals(m.isValidateCompleteItemWithFileUrl(url)));
        // The stored file must have the full 40,000 bytes that were served.
        assertEquals(40_000, new File(DownloadHelper.findFileByUrl(url).getFilePath()).length());

        m.downloadVideoInfo("{\"bjyDownloadVideoId\":\"101\",\"bjyChapterId\":5,\"bjyRoomType\":\"video\",\"bjyCourseType\":1,"
                + "\"bjyCourseID\":3,\"bjyCourseTitle\":\"Course\",\"bjyCoursePeriodTitle\":\"Lesson 1\"}",
                "{\"type\":\"2\",\"room_id\":\"0\",\"video_id\":\"101\",\"token\":\"tk\"}");
        // Starting a video download emits a property-change event that carries the video id under
        // BJYDownloadVideoId.
        assertEquals("101", ((ReadableMap) App.lastEvent("downLoadManagerPropertyChange")).getString("BJYDownloadVideoId"));
        // Video queries take the video id and the chapter id, here "101" and "5".
        until(() -> "1".equals(m.isValidateDownloadingItemWithVideoId("101", "5")));
        assertEquals("0", m.isValidateCompleteItemWithVideoId("101", "5"));
        assertEquals("Lesson 1", DownloadHelper.findVideoById(101).getChapter().getChapterName());
        // Progress stays 0 because the transfer is finished by hand below, not by bytes from the
        // server.
        assertEquals(0, m.getValidateDownloadingProgressWithVideoId("101", "5"));
        // the vendor ends the download while JS is on its own page (no downloads screen watches)
        com.nj.baijiayun.downloader.DownloadManager.getDownloadTask(DownloadHelper.findVideoById(101)).finish();
        // Completion is read right after finish, without polling, so the state must change
        // synchronously.
        assertEquals("1", m.isValidateCompleteItemWithVideoId("101", "5"));
        assertEquals("0", m.isValidateDownloadingItemWithVideoId("101", "5"));
        // a video item comes without a room id
        m.downloadVideoInfo("{\"bjyDownloadVideoId\":\"102\",\"bjyChapterId\":5,\"bjyRoomType\":\"video\",\"bjyCourseType\":1,"
                + "\"bjyCourseID\":3,\"bjyCourseTitle\":\"Course\",\"bjyCoursePeriodTitle\":\"Lesson 2\"}",
                "{\"type\":\"2\",\"video_id\":\"102\",\"token\":\"tk\"}");
        // Without room_id in the parameters, the item must still reach the downloading state.
        until(() -> "1".equals(m.isValidateDownloadingItemWithVideoId("102", "5")));
    }

    /** The status of the one playback download, as JS queries it. */
    static String status(AppV5LiveModule live) {
        // Reads the first record of the first answer, so it expects exactly one playback download
        // to exist.
        App.Answers answers = new App.Answers();
        live.queryDownloadRecords(answers);
        return ((ReadableArray) answers.values.get(0)).getMap(0).getString("status");
    }

    @Test
    public void aCoursePastItsValidEndTimeIsNotResumed() throws Exception {
        // Counts every request other than playback info and the signal file, which are the video
        // byte requests.
        AtomicInteger videoAsked = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                switch (r.getRequestUrl().encodedPath()) {
                    case "/v5/playback/info":
                        // The playback info points its single flv entry at this server's
                        // /video.mp4 with a size of 300,000, and points the signal file at
                        // /signal.json.
                        return new MockResponse().setBody("{\"code\":0,\"data\":{\"videoID\":\"v1\",\"name\":\"Lesson 1\",\"playbackInfo\":{\"flv\":[{\"type\":540,\"url\":\""
                                + server.url("/video.mp4") + "\",\"size\":300000}],\"signalFile\":\"" + server.url("/signal.json") + "\",\"signalFileSize\":2}}}");
                    case "/signal.json":
                        return new MockResponse().setBody("[]");
                    default:
                        videoAsked.incrementAndGet();
                        // 300,000 bytes at 10,000 per 100 ms take about 3 s, so the download is
                        // still running when it is paused.
                        return new MockResponse().setBody(new Buffer().write(new byte[300_000])).throttleBody(10_000, 100, TimeUnit.MILLISECONDS);
                }
            }
        });
        server.start();
        App.launch();
        // Both hosts point at the mock server so that playback-info requests reach the dispatcher.
        App.module(AppActionModule.class).customNetwork(server.url("/").toString(), server.url("/").toString());
        AppActionModule m = App.module(AppActionModule.class);
        m.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        m.initBjySdk(new WritableNativeMap());
        ShadowLooper.idleMainLooper();
        AppV5LiveModule live = App.module(AppV5LiveModule.class);
        // the course's access ended a minute ago (seconds, against the server's clock)
        long ended = System.currentTimeMillis() / 1000 - 60;
        // The end time travels inside extraInfo, which is itself a JSON string, under
        // bjyCourseValiabeTime.
        live.startPlaybackDownload((ReadableMap) App.js("{\"appID\":\"a1\",\"roomID\":\"room1\",\"token\":\"pt\",\"extraInfo\":"
                + "\"{\\\"bjyDownloadVideoId\\\":\\\"room1\\\",\\\"bjyCourseValiabeTime\\\":" + ended + "}\"}"));
        // Waits until video bytes have been requested and the record reports DOWNLOADING before
        // pausing.
        until(() -> videoAsked.get() > 0 && "DOWNLOADING".equals(status(live)));
        live.pauseDownloads((ReadableArray) App.js("[\"room1\"]"));
        until(() -> "PAUSED".equals(status(live)));
        // The request count at pause time must not grow after the resume.
        int asked = videoAsked.get();
        // The resume names no ids, so only the expired end time can keep this download paused.
        live.resumeDownloads(null);
        // There is no condition to wait for, so a fixed 100 × 10 ms = 1 s gives any resumed
        // transfer time to show itself before the checks.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("PAUSED", status(live));
        assertEquals(asked, videoAsked.get());
    }
}
