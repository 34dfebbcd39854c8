/*
 * Creates a new platform Magnifier.Builder for the given view through one static call.
 */
package com.alnora.v5baseui.chat.action;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierBuilderFactory {

    public static Magnifier.Builder newMagnifierBuilder(View view) {
        return new Magnifier.Builder(view);
    }

}
