package com.dranevia.module;

import static org.junit.Assert.*;

import android.app.Dialog;

import com.dranevia.App;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** A5: JS asks for the update check -> the version API (AppConfig's host, a MockWebServer) -> dialog -> apk download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
        System.clearProperty("app.host");
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsApk() throws Exception {
        server.start();
        System.setProperty("app.host", server.url("/").toString());
        String apk = server.url("/app.apk").toString();
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"version\":\"9.0.0\",\"version_code\":900,"
                + "\"content\":\"new\",\"download_url\":\"" + apk + "\",\"download_set\":1}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[2048])));
        App.launch();
        App.module(AppActionModule.class).nativeLinkToReactNativePage();
        App.module(AppActionModule.class).checkAppUpdate();
        assertEquals("/api/app/version/latest/2", server.takeRequest(5, TimeUnit.SECONDS).getPath().split("\\?")[0]);
        Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog == null || !dialog.isShowing()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.daldenix.lib.upgrade.R.id.upgrade_btn).performClick();
        assertEquals("/app.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        File apkFile = new File(App.app().getExternalCacheDir(), "upgrade_apk/9.0.0.apk");
        for (int i = 0; i < 100 && !apkFile.exists(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(2048, apkFile.length());
    }
}
