/*
 * A StateListDrawable that also keeps the drawable added for the one-entry state set {0}, readable
 * through getDefaultDrawable; it stays null until such a state is added.
 */
package com.alnora.v5baseui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ProxyDrawable extends StateListDrawable {
    public Drawable defaultDrawable;

    public Drawable getDefaultDrawable() {
        return defaultDrawable;
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        // Remember the drawable registered for the state set {0}
        if (stateSet != null && stateSet.length == 1 && stateSet[0] == 0) {
            // A later registration for {0} overwrites the earlier one; other state sets leave the
            // field as it is.
            defaultDrawable = drawable;
        }
        super.addState(stateSet, drawable);
    }
}
