/*
 * Runs the download feature end to end. JS starts two file downloads, a fast one and a slow one,
 * against a MockWebServer, and the "my downloads" page is opened from the module. The test walks
 * folder, classification, downloading list, checking pause by click, by network loss and by
 * resume, plus playback and video downloads that join the list. It ends by selecting and deleting
 * everything. Records are read straight from the Realm store, and every wait steps the looper
 * through waitFor.
 */
package com.dranevia.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.R;
import com.dranevia.base.StatusView;
import com.dranevia.download.ui.ClassificationDownloadFragment;
import com.dranevia.download.ui.DownloadingListActivity;
import com.dranevia.download.ui.MyDownloadActivity;
import com.dranevia.download.ui.MyDownloadFragment;
import com.dranevia.module.AppActionModule;
import com.daldenix.net.school.module.AppV5LiveModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.nj.baijiayun.downloader.RealmManager;
import com.nj.baijiayun.downloader.realmbean.DownloadRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** D1: JS starts two file downloads, then opens "my downloads": folders, a classification's courses, the downloading list (and a video); select and delete. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void foldersDownloadingListSelectAndDelete() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // Any roomID gets a playback info whose stream is /pb plus that roomID (4096
                // bytes) and whose signal file is /done.json (1024 bytes).
                if (r.getPath().startsWith("/v5/playback/info")) return new MockResponse().setBody("{\"code\":0,\"data\":{\"videoID\":\"v1\",\"name\":\"L\","
                        + "\"playbackInfo\":{\"flv\":[{\"type\":540,\"url\":\"" + server.url("/pb" + r.getRequestUrl().queryParameter("roomID")) + "\",\"size\":4096}],\"signalFile\":\"" + server.url("/done.json") + "\",\"signalFileSize\":1024}}}");
                // room9's stream is 4096 bytes at 1024 bytes per 400 ms. It finishes in about 1.6
                // s.
                if (r.getPath().startsWith("/pbroom9")) return new MockResponse().setBody(new Buffer().write(new byte[4096])).throttleBody(1024, 400, TimeUnit.MILLISECONDS);
                // /done paths get 1024 bytes at once. Every other path, slow.pdf and room8's
                // stream included, gets 1 MiB at 1024 bytes per second, about 1024 s, so those
                // downloads stay unfinished for the whole test.
                MockResponse res = new MockResponse().setBody(new Buffer().write(new byte[r.getPath().startsWith("/done") ? 1024 : 1 << 20]));
                return r.getPath().startsWith("/done") ? res : res.throttleBody(1024, 1, TimeUnit.SECONDS);
            }
        });
        server.start();
        MainActivity main = App.launch().get();
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // The active network is given internet capability, and storage permissions are granted
        // before any download starts.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        shadowOf(App.app()).grantPermissions(com.dranevia.helper.DownloadHelper.getStoragePermissions());
        App.module(AppActionModule.class).customNetwork(server.url("/").toString(), server.url("/").toString());
        AppActionModule m = App.module(AppActionModule.class);
        m.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}");
        WritableNativeMap domain = new WritableNativeMap();
        domain.putString("domain", "e1");
        // domain e1 is what initBjySdk is given here, unlike the empty map elsewhere.
        m.initBjySdk(domain);
        ShadowLooper.idleMainLooper();
        // records other tests left in this JVM's in-memory store would show as more folders
        RealmManager.getRealm().executeTransaction(r -> records().forEach(DownloadRecord::deleteFromRealm));
        // Both files have fileType BJYClassWareFile and fileName Course A, so they share one
        // folder and one course.
        m.downloadFileInfo(file("done.pdf", "Lesson 1"));
        m.downloadFileInfo(file("slow.pdf", "Lesson 2"));
        // done.pdf finishes first. Its path is kept so that deleting it can later be checked on
        // disk.
        waitFor(() -> records().stream().anyMatch(r -> r.getDownloadStatus() == 1));
        String donePath = records().stream().filter(r -> r.getDownloadStatus() == 1).findFirst().get().getFilePath();

        m.toPage("download/my_downloaded", new WritableNativeMap());
        ActivityController<MyDownloadActivity> home = Robolectric.buildActivity(MyDownloadActivity.class, shadowOf(App.app()).getNextStartedActivity()).setup();
        MyDownloadActivity act = home.get();
        MyDownloadFragment first = (MyDownloadFragment) act.getSupportFragmentManager().getFragments().get(0);
        // Two rows: the BJYClassWareFile folder and one download.
        waitFor(() -> first.downloadAdapter.getItemCount() == 2);
        assertEquals("BJYClassWareFile", first.downloadAdapter.folders.get(0).getValue());
        assertEquals(1, first.downloadAdapter.downloads.size());
        // Clicking row 1 pushes a ClassificationDownloadFragment, which is then taken as the last
        // fragment.
        click(first.recyclerView, 1);

        List<?> fragments = act.getSupportFragmentManager().getFragments();
        ClassificationDownloadFragment folder = (ClassificationDownloadFragment) fragments.get(fragments.size() - 1);
        waitFor(() -> folder.adapter.getItemCount() == 2);
        assertEquals("Course A", folder.adapter.dataset.get(0).getData().getParentName());
        click(folder.getView().findViewById(R.id.recycler_view), 0);
        Intent next = shadowOf(act).getNextStartedActivity();
        DownloadingListActivity list = Robolectric.buildActivity(DownloadingListActivity.class, next).setup().get();
        waitFor(() -> list.adapter.getItemCount() == 1);
        // The list holds only slow.pdf, the unfinished file.
        assertEquals("slow.pdf", list.adapter.getItem(0).getData().getFileUrl().replaceAll(".*/", ""));
        // a click pauses that item's own record (every file download has roomId 0); the network's loss pauses, its return resumes
        IntSupplier slow = () -> records().stream().filter(r -> r.getFileUrl().endsWith("slow.pdf")).findFirst().get().getDownloadStatus();
        waitFor(() -> slow.getAsInt() == 2);
        click(list.findViewById(R.id.recycler_view), 0);
        assertEquals(4, slow.getAsInt());
        // Coming back to the first activity while online must not resume a download the user
        // paused.
        home.pause().stop().restart().resume(); // back in My downloads (online): what the user paused stays paused
        assertEquals(4, slow.getAsInt());
        // A network becoming available resumes the paused download back to 2.
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onAvailable(cm.getActiveNetwork()));
        waitFor(() -> slow.getAsInt() == 2);
        ShadowLooper.idleMainLooper(350, TimeUnit.MILLISECONDS);
        // one network lost while another still has internet: the downloads go on
        android.net.Network other = java.util.Arrays.stream(cm.getAllNetworks()).filter(n -> !n.equals(cm.getActiveNetwork())).findFirst().get();
        shadowOf(cm).setNetworkCapabilities(other, online);
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onLost(cm.getActiveNetwork()));
        assertEquals(2, slow.getAsInt());
        shadowOf(cm).setNetworkCapabilities(other, ShadowNetworkCapabilities.newInstance());
        shadowOf(cm).getNetworkCallbacks().forEach(c -> c.onLost(cm.getActiveNetwork()));
        assertEquals(4, slow.getAsInt());
        // playback downloads JS starts show while they run; one that finishes leaves the list, a paused one stays
        AppV5LiveModule live = App.module(AppV5LiveModule.class);
        // room8's download shows in the list as a second row. Pausing it keeps it there.
        live.startPlaybackDownload((ReadableMap) App.js("{\"appID\":\"a1\",\"roomID\":\"room8\",\"token\":\"pt\",\"extraInfo\":\"{}\"}"));
        waitFor(() -> list.adapter.getItemCount() == 2);
        live.pauseDownloads((ReadableArray) App.js("[\"room8\"]"));
        live.startPlaybackDownload((ReadableMap) App.js("{\"appID\":\"a1\",\"roomID\":\"room9\",\"token\":\"pt\",\"extraInfo\":\"{}\"}"));
        // room9 first appears (3 rows), then leaves when its short stream finishes (2 rows).
        waitFor(() -> list.adapter.getItemCount() == 3);
        waitFor(() -> list.adapter.getItemCount() == 2);
        // Deleting both rooms leaves slow.pdf alone.
        live.deleteDownloads((ReadableArray) App.js("[\"room8\",\"room9\"]"));
        waitFor(() -> list.adapter.getItemCount() == 1);
        // a video joins the list; deleting it deletes its task in the vendor downloader too
        m.downloadVideoInfo("{\"bjyDownloadVideoId\":\"202\",\"bjyRoomType\":\"video\",\"bjyCourseType\":1,\"bjyCourseID\":3,"
                + "\"bjyCourseTitle\":\"Course B\",\"bjyCoursePeriodTitle\":\"Lesson 3\",\"bjyFileClassify\":\"BJYClassWareFile\"}",
                "{\"type\":\"2\",\"room_id\":\"0\",\"video_id\":\"202\",\"token\":\"tk\"}");
        waitFor(() -> list.adapter.getItemCount() == 2);
        // The vendor downloader must hold a task for video 202 before deletion and none after.
        com.baijiayun.download.DownloadManager vendor = com.baijiayun.download.DownloadManager.getInstance(App.app());
        assertNotNull(vendor.getTaskByVideoId(202));
        // Menu, select all, delete: this removes slow.pdf and the video, leaving one record
        // (done.pdf) and an empty list.
        list.findViewById(R.id.tv_menu).performClick();
        list.findViewById(R.id.tv_select_all).performClick();
        list.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, records().size());
        assertNull(vendor.getTaskByVideoId(202));
        assertEquals(StatusView.EMPTY, list.mStatusView.getState());

        // The same steps in the folder remove done.pdf's record and its file on disk.
        View root = folder.getView();
        root.findViewById(R.id.tv_menu).performClick();
        root.findViewById(R.id.tv_select_all).performClick();
        root.findViewById(R.id.tv_delete).performClick();
        assertEquals(0, records().size());
        assertFalse(new File(donePath).exists());
        assertEquals(StatusView.EMPTY, folder.stateView.getState());
    }

    /**
     * A file download request as JSON text. The URL's last segment decides which server answer it
     * gets.
     */
    String file(String name, String title) {
        return "{\"fileUrl\":\"" + server.url("/" + name) + "\",\"fileType\":\"BJYClassWareFile\",\"className\":\"" + title
                + "\",\"courseId\":\"c1\",\"fileName\":\"Course A\"}";
    }

    /**
     * Every DownloadRecord in the store, whatever its status.
     */
    static List<DownloadRecord> records() {
        return RealmManager.getRealm().where(DownloadRecord.class).findAll();
    }

    /**
     * Waits until the row at that position is bound, clicks it, then drains the looper so the
     * click's work runs.
     */
    static void click(RecyclerView rv, int position) throws InterruptedException {
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Up to 300 rounds, each advancing the looper 50 ms and sleeping 20 ms of real time (about 6
     * s), then asserts the condition.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
