/*
 * Requests runtime permissions and answers through a Callback with one boolean. If every
 * permission is already held, the answer is true at once and synchronously. Otherwise, for a live
 * FragmentActivity, a UI-less RequestFragment is added; it asks the system in onCreate and, on the
 * result, removes itself and passes on true only if every permission was granted. Any other
 * activity gets false at once.
 */
package com.nj.baijiayun.basic.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Asks for runtime permissions and reports whether all were granted. Permissions already held
 * answer at once; otherwise a headless fragment makes the system request and passes the answer on.
 */
public final class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();

    public interface Callback {
        void onResult(boolean granted);
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, Callback callback, String... permissions) {
        // An empty permission list passes this check, so it answers true.
        if (allGranted(activity, permissions)) {
            callback.onResult(true);
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            // The fragment's fields are set before the add, so they are already in place when its
            // onCreate runs.
            RequestFragment f = new RequestFragment();
            f.permissions = permissions;
            f.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(f, "nj-permission").commitAllowingStateLoss();
        } else {
            callback.onResult(false);
        }
    }

    /**
     * False at the first permission that is not granted; the order of the list decides which one
     * is checked first.
     */
    static boolean allGranted(Activity activity, String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment rebuilt by the system after recreation has lost these fields, so it
            // removes itself instead of asking.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                requestPermissions(permissions, 7);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean granted = results.length > 0;
            for (int r : results) granted &= r == PackageManager.PERMISSION_GRANTED;
            // The fragment removes itself before calling back, so a callback that asks again
            // starts with a new fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) callback.onResult(granted);
        }
    }
}
