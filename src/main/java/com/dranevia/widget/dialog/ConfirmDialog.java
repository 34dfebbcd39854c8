/*
 * Builds a title, a message and a row of three buttons into the base dialog's content, then lets
 * callers fill them through chained setters that each return the same dialog. The title and every
 * button stay hidden until their text is set. A button's click first dismisses the dialog, until a
 * listener replaces that behavior.
 */
package com.dranevia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title, message and up to three buttons: negative, positive, and confirm (a single-button form).
 * A button shows once its text is set. Without a listener a button just dismisses.
 */
public class ConfirmDialog extends BaseDialog {
    public interface OnClickListener {
        void onClick();
    }

    private final TextView title;
    private final TextView message;
    private final Button negative;
    private final Button positive;
    private final Button confirm;

    public ConfirmDialog(Context context) {
        super(context);
        title = new TextView(context);
        message = new TextView(context);
        // The title takes no space until setTitleText makes it visible.
        title.setVisibility(View.GONE);
        content.addView(title);
        content.addView(message);
        // The button row keeps LinearLayout's default horizontal orientation, so the buttons sit
        // side by side.
        LinearLayout buttons = new LinearLayout(context);
        content.addView(buttons);
        // Creation order fixes the on-screen order: negative, then positive, then confirm.
        negative = button(buttons);
        positive = button(buttons);
        confirm = button(buttons);
        // The message starts with a fixed default text, so callers wanting other text must call
        // setMessage.
        message.setText("今日学习时长已达上限，请注意休息");
    }

    private Button button(LinearLayout parent) {
        Button b = new Button(getContext());
        b.setVisibility(View.GONE);
        // Default click action, kept only until listen replaces it.
        b.setOnClickListener(v -> dismiss());
        parent.addView(b);
        return b;
    }

    /**
     * Showing a button and setting its text always happen together here, so a button never shows
     * with empty text through this path.
     */
    private ConfirmDialog bind(Button b, CharSequence text) {
        b.setText(text);
        b.setVisibility(View.VISIBLE);
        return this;
    }

    private ConfirmDialog listen(Button b, OnClickListener l) {
        // Replaces the dismissing listener, so after this the click no longer closes the dialog
        // unless l itself calls dismiss.
        b.setOnClickListener(v -> l.onClick());
        return this;
    }

    public ConfirmDialog setTitleText(CharSequence text) {
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }

    public ConfirmDialog setMessage(CharSequence text) {
        message.setText(text);
        return this;
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    public ConfirmDialog setConfirmText(CharSequence text) {
        return bind(confirm, text);
    }

    public ConfirmDialog setOnConfirmClickListener(OnClickListener l) {
        return listen(confirm, l);
    }

    public ConfirmDialog setNegativeText(CharSequence text) {
        return bind(negative, text);
    }

    public ConfirmDialog setNegativeListener(OnClickListener l) {
        return listen(negative, l);
    }

    public ConfirmDialog setPositiveText(CharSequence text) {
        return bind(positive, text);
    }

    public ConfirmDialog setPositiveListener(OnClickListener l) {
        return listen(positive, l);
    }
}
