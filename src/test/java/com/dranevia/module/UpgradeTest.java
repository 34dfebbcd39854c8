/*
 * Drives the update check end to end under Robolectric, with a MockWebServer that serves both the
 * version API and the apk. Each test points the app.host system property at the server before
 * launching. It then queues responses in the order the requests will come. After that it pumps the
 * main looper while polling, since OkHttp delivers answers on its own threads. One test follows a
 * newer version to its dialog, the settings-guide sheet and a finished download; one checks that
 * same or older versions and failed answers show no dialog; one checks numeric version ordering
 * and a retried download.
 */
package com.dranevia.module;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.dranevia.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** A5: JS asks for the update check -> the version API (AppConfig's host, a MockWebServer) -> dialog -> apk download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * JUnit 4 builds a new test instance per test method, so each test has its own server, started
     * in the test body or in start().
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        // The property is process-wide, so it is cleared here rather than left pointing at this
        // test's stopped server.
        System.clearProperty("app.host");
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsApk() throws Exception {
        server.start();
        // Set before App.launch so the app's host is this server; server.url("/") gives the base
        // URL ending in a slash.
        System.setProperty("app.host", server.url("/").toString());
        String apk = server.url("/app.apk").toString();
        // MockWebServer answers in enqueue order: first this version JSON with version_code 900,
        // then the apk body, because download_url points back at the same server and the download
        // is the second request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"version\":\"9.0.0\",\"version_code\":900,"
                + "\"content\":\"new\",\"download_url\":\"" + apk + "\",\"download_set\":1,\"pure_state\":1,\"pure_images\":[\"file:///guide.png\"]}}"));
        // 2048 zero bytes; the final assertion compares the saved file's length with this size.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2048])));
        App.launch();
        App.module(AppActionModule.class).nativeLinkToReactNativePage();
        App.module(AppActionModule.class).checkAppUpdate();
        // The query string is split off so only the path is compared; takeRequest returns null
        // after 5 seconds without a request.
        assertEquals("/api/app/version/latest/2", server.takeRequest(5, TimeUnit.SECONDS).getPath().split("\\?")[0]);
        Dialog dialog = null;
        // Up to 100 passes 20 ms apart, about 2 seconds, running queued main-thread work each pass
        // so the answer from the OkHttp thread can turn into a shown dialog.
        for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        // the tip's link opens the settings guide in a bottom sheet; its pictures get room there
        android.widget.TextView tip = dialog.findViewById(com.daldenix.lib.upgrade.R.id.tip_textView);
        ((android.text.Spanned) tip.getText()).getSpans(0, tip.length(), android.text.style.ClickableSpan.class)[0].onClick(tip);
        // Runs the sheet's layout so the ViewPager2 holding the guide pictures has a measured
        // height above zero.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(com.daldenix.lib.upgrade.R.id.viewPager2).getHeight() > 0);
        // Starts the download of download_url, answered by the second queued response.
        dialog.findViewById(com.daldenix.lib.upgrade.R.id.upgrade_btn).performClick();
        assertEquals("/app.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The file name comes from the version string, 9.0.0, under upgrade_apk in the external
        // cache directory.
        File apkFile = new File(App.app().getExternalCacheDir(), "upgrade_apk/9.0.0.apk");
        // Each pass advances the looper clock by 50 ms as well as sleeping 20 ms, for up to 100
        // passes.
        for (int i = 0; i < 100 && !apkFile.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The file can exist before it is complete, so a length of exactly 2048 shows the whole
        // body was written.
        assertEquals(2048, apkFile.length());
    }

    /** The installed version the check compares with. */
    AppActionModule start(String installed) throws Exception {
        // Same setup as the first test but without queuing responses; callers enqueue what they
        // need after it returns.
        server.start();
        System.setProperty("app.host", server.url("/").toString());
        App.launch();
        // Overrides the versionName Robolectric reports for the app's own package, which is the
        // installed version the check compares with.
        shadowOf(App.app().getPackageManager()).getInternalMutablePackageInfo(App.app().getPackageName()).versionName = installed;
        App.module(AppActionModule.class).nativeLinkToReactNativePage();
        return App.module(AppActionModule.class);
    }

    /**
     * A minimal code 200 answer with only version, content and download_url, so the version string
     * is the one thing each case changes.
     */
    String version(String v) {
        return "{\"code\":200,\"data\":{\"version\":\"" + v + "\",\"content\":\"c\",\"download_url\":\"" + server.url("/app.apk") + "\"}}";
    }

    /** Runs the main looper about ms milliseconds (answers come in on OkHttp's threads). */
    static void run(int ms) throws InterruptedException {
        // ms / 20 passes of 20 ms each: run(300) makes 15 passes, run(40) makes 2, and anything
        // under 20 makes none.
        for (int i = 0; i < ms / 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void noDialogForSameOrOlderVersionOrServerError() throws Exception {
        AppActionModule m = start("1.9.0");
        // Dialogs already shown by launch are counted so the end compares only those shown
        // afterward.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // the check after launch keeps quiet unless the server has a newer version
        for (String v : new String[] {"1.9.0", "1.8.12"}) {
            // 1.9.0 equals the installed version and 1.8.12 is older, so the check after the link
            // must show no dialog for either.
            server.enqueue(new MockResponse().setBody(version(v)));
            m.reactNativeLinkToMainSuccess();
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            run(300);
        }
        // the check JS asks for tells of a failed answer, not of a version
        server.enqueue(new MockResponse().setResponseCode(500));
        // The first answer fails at the HTTP level with status 500; the second is HTTP 200 whose
        // body carries code 500 and a msg.
        server.enqueue(new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\"}"));
        // Expected toasts in queue order: the first holds the HTTP status and reason, the second
        // the body's msg.
        for (String toast : new String[] {"检查更新失败（500:Server Error）", "检查更新失败（busy）"}) {
            m.checkAppUpdate();
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            run(300);
            // the toast utility shows its own view, the text in android's message id
            assertEquals(toast, ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        }
        // None of the four checks added a dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void versionPartsCompareAsNumbersAndAFailedDownloadCanBeRetried() throws Exception {
        AppActionModule m = start("1.9.0");
        // 1.10.0 is newer than 1.9.0 only when parts compare as numbers: 10 is above 9, while as
        // text "10" sorts before "9".
        server.enqueue(new MockResponse().setBody(version("1.10.0")));
        // The first download sends part of a 200000-byte body and then drops the connection, so it
        // fails; the third response is a complete 2048-byte apk for the retry.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[200_000])).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2048])));
        m.reactNativeLinkToMainSuccess();
        // Consumes the version request so the next takeRequest returns the download.
        server.takeRequest(5, TimeUnit.SECONDS);
        run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.daldenix.lib.upgrade.R.id.upgrade_btn).performClick();
        assertEquals("/app.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // once the broken download has ended, the button downloads again
        RecordedRequest again = null;
        // Clicks once per pass until a second download request arrives, up to 50 passes of roughly
        // 100 ms, since a click made while the broken download is still running need not start
        // another.
        for (int i = 0; i < 50 && again == null; i++) {
            run(40);
            dialog.findViewById(com.daldenix.lib.upgrade.R.id.upgrade_btn).performClick();
            again = server.takeRequest(60, TimeUnit.MILLISECONDS);
        }
        assertEquals("/app.apk", again.getPath());
    }
}
