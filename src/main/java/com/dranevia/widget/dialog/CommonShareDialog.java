package com.dranevia.widget.dialog;

import android.content.Context;

/** The share-by-link sheet; helper.ShareHelper (which fills it) has no caller and is out of the build. */
public class CommonShareDialog extends BaseDialog {
    public CommonShareDialog(Context context) {
        super(context);
    }
}
