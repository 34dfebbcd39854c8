/*
 * Stacks the screen's content under one full-size message TextView and toggles that message's
 * visibility and text by state. Only the no-network state forwards clicks to the retry listener.
 */
package com.dranevia.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranevia.R;

/** A screen's content with a loading, no-data or no-network message drawn over it; the no-network one retries on click. */
public class StatusView extends FrameLayout {
    public static final int CONTENT = 0, LOADING = 1, EMPTY = 2, NO_NETWORK = 3;
    private final TextView message;
    private int state = CONTENT;
    private OnClickListener retryListener;

    public StatusView(Context context) {
        super(context);
        setId(R.id.multiple_status_view);
        setBackgroundColor(Color.WHITE);
        // Being clickable, the view consumes touches that reach it directly rather than passing
        // them to views behind it.
        setClickable(true);
        message = new TextView(context);
        message.setId(R.id.tv_empty);
        message.setGravity(Gravity.CENTER);
        message.setBackgroundColor(Color.WHITE);
        message.setVisibility(GONE);
        // The listener makes the message clickable in every state, so while it shows loading or
        // empty, touches are taken and ignored instead of reaching the content below.
        message.setOnClickListener(v -> {
            if (state == NO_NETWORK && retryListener != null) retryListener.onClick(v);
        });
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View content) {
        // Index 0 places the content under the message view added in the constructor, so the
        // message draws on top.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public int getState() {
        return state;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(CONTENT, 0);
    }

    public void showLoading() {
        show(LOADING, R.string.status_loading);
    }

    public void showEmpty() {
        show(EMPTY, R.string.status_empty);
    }

    public void showNoNetwork() {
        show(NO_NETWORK, R.string.net_not_vailable);
    }

    private void show(int newState, int text) {
        state = newState;
        message.setVisibility(newState == CONTENT ? GONE : VISIBLE);
        // A zero text id, used only by showContent, leaves the previous text in place while the
        // message is hidden.
        if (text != 0) message.setText(text);
    }
}
