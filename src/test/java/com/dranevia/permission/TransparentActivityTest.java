/*
 * Checks the permission path from AppActionModule to TransparentActivity and back to the JS
 * callback. Each request builds the activity from the intent the main activity last started. It
 * answers Robolectric's recorded request directly, then idles the main looper so the broadcast
 * result reaches the App.Answers collector. Answers pile up in order and are read by index:
 * granted gives code 0, denied gives code 1 with the permission listed. The test also checks that
 * closePermission finishes an open TransparentActivity and that disabled notifications answer
 * false.
 */
package com.dranevia.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dranevia.App;
import com.dranevia.MainActivity;
import com.dranevia.module.AppActionModule;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A7: JS asks AppActionModule for permissions; TransparentActivity asks Android and the answer comes back by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {
    /**
     * Field initialisers run for each test instance, so every test launches its own MainActivity
     * and collects into a fresh Answers.
     */
    final MainActivity main = App.launch().get();
    final AppActionModule m = App.module(AppActionModule.class);
    final App.Answers answers = new App.Answers();

    private TransparentActivity request(int grant) {
        WritableNativeArray perms = new WritableNativeArray();
        perms.pushString(Manifest.permission.CAMERA);
        m.requestPermission(perms, "tips", "title", answers);
        // The module starts the activity through main, so it is built from main's next started
        // intent, which this call consumes.
        TransparentActivity screen = Robolectric.buildActivity(TransparentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Feeds back the request code Robolectric recorded, as the system would once the user
        // answered.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
        // The result comes back by broadcast, which is delivered only when the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void grantedDeniedClosedAndNotifications() {
        request(PackageManager.PERMISSION_GRANTED);
        assertEquals(0, ((ReadableMap) answers.values.get(0)).getInt("code"));
        request(PackageManager.PERMISSION_DENIED);
        // The first request's answer is at index 0, so the denied one is at index 1.
        ReadableMap denied = (ReadableMap) answers.values.get(1);
        assertEquals(1, denied.getInt("code"));
        assertEquals(Manifest.permission.CAMERA, denied.getArray("permissions").getString(0));

        WritableNativeArray perms = new WritableNativeArray();
        perms.pushString(Manifest.permission.RECORD_AUDIO);
        m.requestPermission(perms, "tips", "title", answers);
        TransparentActivity open = Robolectric.buildActivity(TransparentActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Called while the RECORD_AUDIO request is still open and unanswered.
        m.closePermission();
        assertTrue(open.isFinishing());

        // The shadow NotificationManager reports notifications as off, so the authorization check
        // adds false as the latest answer.
        shadowOf((NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        m.requestNotificationAuthorization(answers);
        assertEquals(false, answers.values.get(answers.values.size() - 1));
    }
}
