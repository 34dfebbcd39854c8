/*
 * A plain Dialog in the BasicCommonDialog style whose whole content view is a white, padded
 * vertical LinearLayout, kept in the protected content field for subclasses to add their views to.
 */
package com.dranevia.widget.dialog;

import android.content.Context;
import android.widget.LinearLayout;

import com.dranevia.R;

import android.app.Dialog;

/** A dialog whose content is a vertical LinearLayout (content) that subclasses fill. */
public class BaseDialog extends Dialog {
    protected final LinearLayout content;

    public BaseDialog(Context context) {
        super(context, R.style.BasicCommonDialog);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels; the cast truncates, so density 2.0 gives 32 px and 1.5 gives
        // 24 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xFFFFFFFF);
        setContentView(content);
    }
}
