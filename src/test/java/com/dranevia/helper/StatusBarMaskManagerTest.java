/*
 * Drives a real Activity through Robolectric, with the manager's callbacks registered on the
 * application. With the switch on, the mask must be attached to the decor view by the end of setup
 * and must still be the last child after another view is added. After the switch is turned off and
 * the Activity restarts, the mask must be gone from both the decor and the manager's map.
 */
package com.dranevia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Eye-protection mask (A10): the mask follows the switch on every Activity start and stays on top. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarMaskManagerTest {

    @Test
    public void maskFollowsSwitchAndStaysOnTop() {
        StatusBarMaskManager manager = new StatusBarMaskManager();
        manager.registerMaskCallbacks(RuntimeEnvironment.getApplication());
        // The switch is set before the Activity is built, so the mask can only come from the
        // registered callbacks during setup, not from this call.
        manager.setMaskEnabled(true);

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = manager.getActivityViewMap().get(activity);
        assertTrue(mask != null && mask.getParent() == decor);

        // Adding a view after the mask would normally make that view the last child, so the next
        // assertion only passes if the mask is moved back on top.
        decor.addView(new TextView(activity));
        assertSame(mask, decor.getChildAt(decor.getChildCount() - 1));

        manager.setMaskEnabled(false);
        // The stop-start cycle gives the callbacks a fresh start to act on with the switch now
        // off.
        controller.pause().stop().start();
        assertFalse(manager.getActivityViewMap().containsKey(activity));
        assertEquals(-1, decor.indexOfChild(mask));
    }
}
