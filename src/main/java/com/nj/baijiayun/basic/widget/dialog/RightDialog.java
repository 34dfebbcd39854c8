/*
 * A dialog themed by BasicCommonRightDialog whose window is pinned to the right edge and laid out
 * full screen.
 */
package com.nj.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.nj.baijiayun.basic.R;

public class RightDialog extends Dialog {

    public RightDialog(Context context) {
        super(context, R.style.BasicCommonRightDialog);
        initWindow();
    }

    public final void initWindow() {
        getWindow().setGravity(Gravity.RIGHT);
        // These flags let the window cover the whole screen, including the status bar area.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
