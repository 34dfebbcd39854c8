/*
 * Creates a new platform Magnifier for the given view in one static call.
 */
package com.alnora.v5baseui.chat.action;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierFactory {

    public static Magnifier newMagnifier(View view) {
        return new Magnifier(view);
    }

}
