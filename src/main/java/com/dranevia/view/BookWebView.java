package com.dranevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.WebView;

/** The e-book page's web view: it keeps the text-selection action mode it starts, so the screen can dismiss it. */
public class BookWebView extends WebView {
    private ActionMode actionMode;

    public BookWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }

    /** Ends the selection menu, if one is showing. */
    public void dismissAction() {
        if (actionMode != null) actionMode.finish();
        actionMode = null;
    }
}
