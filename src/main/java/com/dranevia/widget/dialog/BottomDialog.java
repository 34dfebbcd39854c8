package com.dranevia.widget.dialog;

import android.content.Context;
import android.view.Gravity;

/** A ConfirmDialog that sits at the bottom of the screen. */
public class BottomDialog extends ConfirmDialog {
    public BottomDialog(Context context) {
        super(context);
        if (getWindow() != null) getWindow().setGravity(Gravity.BOTTOM);
    }
}
