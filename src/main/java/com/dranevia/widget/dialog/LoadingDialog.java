/*
 * A blocking progress dialog: a spinner above a line of text that setTips changes, with cancelling
 * turned off so only code can close it.
 */
package com.dranevia.widget.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text (setTips). */
public class LoadingDialog extends BaseDialog {
    private final TextView tips;

    public LoadingDialog(Context context) {
        super(context);
        content.addView(new ProgressBar(context));
        tips = new TextView(context);
        content.addView(tips);
        // Back key and outside touches no longer close it; the caller must call dismiss.
        setCancelable(false);
    }

    public void setTips(CharSequence text) {
        tips.setText(text);
    }

    public CharSequence getTips() {
        return tips.getText();
    }
}
