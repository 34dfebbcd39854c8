/*
 * Shows text cut to a line limit and frees room at the end of the last line for a separate "more"
 * view; clicking that view shows the full text. setExpandText waits until the view has a width,
 * then setOriginText measures the text with StaticLayout and cuts it at the end of the last
 * allowed line. It then drops one trailing character at a time until the text plus a placeholder
 * of repeated glyphs fits. mMaxLines keeps the collapsed limit while the expanded state lifts the
 * limit to Integer.MAX_VALUE.
 */
package com.dranevia.view;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandLongTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Shown only while the text is cut. Text that overflows uses this view directly, so
     * setMoreView should be called first.
     */
    private View moreView;
    private int initWidth = 0;

    private String originText;

    private String ELLIPSIS = "";
    /**
     * Collapsed line limit, kept so it can be restored after expansion.
     */
    private int mMaxLines = 2;
    private boolean expanded = false;
    /**
     * Null means the placeholder is rebuilt on the next setOriginText.
     */
    private SpannableString PLACEHOLDER = null;
    /**
     * Width in dp to reserve. At 0 the placeholder has no characters.
     */
    private int expandWidth;

    public ExpandLongTextView(Context context) {
        super(context);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLongTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor builds the placeholder at once. The others rely on the lazy build
        // in setOriginText.
        init();
    }

    /**
     * Measures with the view's paint, content width (width minus horizontal padding) and line
     * spacing, so line counts match what is drawn. It needs a nonzero width.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private Layout createWorkingLayout(String workingText) {
        Layout layout;
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            layout = StaticLayout.Builder.obtain(workingText, 0, workingText.length(), getPaint(), getWidth() - getPaddingLeft() - getPaddingRight())
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .build();
        } else {
            layout = StaticLayout.Builder.obtain(workingText, 0, workingText.length(), getPaint(), getWidth() - getPaddingLeft() - getPaddingRight())
                    .setLineSpacing(getLineSpacingExtra(), 1f)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY)
                    .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_FULL)
                    .build();
        }
        return layout;
    }

    public static int dp2px(Context context, float dp) {
        // Result is truncated, e.g. 24dp at density 2.0 gives 48px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    // Builds a run of placeholder characters roughly as wide as expandWidth (in dp)
    private void init() {
        float widthUnit = getPaint().measureText("一");
        // count is floor(px / glyph width), e.g. 90px with a 40px glyph gives 2 glyphs (80px),
        // slightly under the requested width.
        int count = (int) (dp2px(getContext(), expandWidth) / widthUnit);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append("一");
        }
        PLACEHOLDER = new SpannableString(sb.toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void setOriginText(String text) {
        Log.d("setOriginText", "setOriginText" + getWidth() + "--" + PLACEHOLDER);
        if (PLACEHOLDER == null) {
            init();
        }
        originText = text;
        String workingText = originText;
        // Restores the collapsed limit before reading getMaxLines, so new text is cut even after
        // an expand.
        if (expanded) {
            expanded = false;
            super.setMaxLines(mMaxLines);
        }
        int maxlines = getMaxLines();

        boolean ellipsized = false;
        // getMaxLines gives -1 when no line limit is set, and then no cutting happens.
        if (maxlines != -1) {
            Layout layout = createWorkingLayout(workingText);

            if (layout.getLineCount() > maxlines) {
                moreView.setVisibility(VISIBLE);
                // getLineEnd(maxlines - 1) is the offset just past the last allowed line; with
                // maxlines 2, this keeps the text through line two.
                workingText = originText.substring(0, layout.getLineEnd(maxlines - 1)).trim();
                layout = createWorkingLayout(workingText + ELLIPSIS + PLACEHOLDER);
                ellipsized = true;
                // Trim characters until the text plus placeholder fits in maxlines
                while (layout.getLineCount() > maxlines) {
                    // Removes one trailing character per pass and remeasures. It stops when the
                    // text is empty.
                    int lastSpace = workingText.length() - 1;
                    if (lastSpace == -1)
                        break;
                    workingText = workingText.substring(0, lastSpace);
                    layout = createWorkingLayout(workingText + ELLIPSIS + PLACEHOLDER);
                }
                workingText = workingText + ELLIPSIS;
            } else if (moreView != null) {
                moreView.setVisibility(GONE);
            }
        }
        Log.d("workingText", workingText);
        setText(workingText);
        if (ellipsized) {
            append(ELLIPSIS);
            // Lets clickable spans in the shown text respond to taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    ViewTreeObserver.OnPreDrawListener listener;

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setExpandText(final String text) {
        // Width is 0 before the first layout pass, so measuring then would be wrong. The listener
        // removes itself so it runs once, and returning false cancels that frame, so the next
        // frame draws the cut text.
        if (getWidth() == 0) {
            listener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    Log.d("onPreDraw", "onPreDraw");
                    assignOriginText(ExpandLongTextView.this, text);
                    return false;
                }
            };
            this.getViewTreeObserver().addOnPreDrawListener(listener);
        } else {
            setOriginText(text);
        }
    }

    public static void assignOriginText(ExpandLongTextView textView, String text) {
        textView.setOriginText(text);
    }

    public void setExpandWidth(int expandWidth) {
        this.expandWidth = expandWidth;
        // Forces the placeholder to be rebuilt for the new width.
        PLACEHOLDER = null;
    }

    public static String getOriginText(ExpandLongTextView textView) {
        return textView.originText;
    }

    @Override
    public void setMaxLines(int maxlines) {
        // Records the limit for setOriginText. Internal expansion calls super directly, so this
        // saved value is not overwritten.
        mMaxLines = maxlines;
        super.setMaxLines(maxlines);
    }

    public void setMoreView(View view) {
        this.moreView = view;
        view.setVisibility(GONE);
        // On click, saves the current limit, lifts it, and sets the full text through setText, not
        // setOriginText, so it is not cut again.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(GONE);
                mMaxLines = getMaxLines();
                ExpandLongTextView.super.setMaxLines(Integer.MAX_VALUE);
                expanded = true;
                setText(getOriginText(ExpandLongTextView.this));
            }
        });
    }
}
