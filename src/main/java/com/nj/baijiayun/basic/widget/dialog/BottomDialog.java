/*
 * A dialog themed by BasicCommonBottomDialog whose window sits on the bottom edge, spans the full
 * width and dims the screen behind it.
 */
package com.nj.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.nj.baijiayun.basic.R;

public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.BasicCommonBottomDialog);
        // Runs in the constructor, so gravity and the dim flag are set before any show.
        initWindow();
    }


    public final void initWindow() {
        getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

}
