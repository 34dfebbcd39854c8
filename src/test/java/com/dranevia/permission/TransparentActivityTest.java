package com.dranevia.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** A7: a permission request runs through TransparentActivity and its result comes back by broadcast. */
@RunWith(RobolectricTestRunner.class)
public class TransparentActivityTest {
    final List<Object> results = new ArrayList<>();

    private void request(int grant) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String[] perms = {Manifest.permission.CAMERA};
        PermissionManager.getInstance().requestPermissionsWithDialog(host, perms, "title", "tips", false,
                new PermissionManager.PermissionCallback() {
                    public void authorized() { results.add("granted"); }
                    public void noAuthorization(String[] denied) { results.add(denied); }
                });
        TransparentActivity screen = Robolectric.buildActivity(TransparentActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(perms, asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, perms, new int[]{grant});
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAndDenied() {
        request(PackageManager.PERMISSION_GRANTED);
        assertEquals("granted", results.get(0));
        request(PackageManager.PERMISSION_DENIED);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, (String[]) results.get(1));
    }
}
