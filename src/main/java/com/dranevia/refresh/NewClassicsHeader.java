/*
 * A vertical, centred LinearLayout holding two TextViews, which RefreshLayout drives as its
 * header. onStateChanged swaps the title text for each refresh state, and only a finished refresh
 * stamps the time line. setPrimaryColors themes the background and both texts, and the chainable
 * setter sets the gap above the time line.
 */
package com.dranevia.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The classic pull-down header: a state line ("下拉可以刷新" ...) over the last-update time. */
public class NewClassicsHeader extends LinearLayout implements RefreshHeader {
    private final TextView title;
    /**
     * Empty until the first RefreshFinish, so a fresh header shows only the title.
     */
    private final TextView time;

    public NewClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        time = new TextView(context);
        title.setText("下拉可以刷新");
        addView(title);
        addView(time);
    }

    /** Top margin of the time line, in dp. */
    public NewClassicsHeader setTextTimeMarginTop(float dp) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts dp to pixels by display density and truncates, e.g. 8 dp at density 2.75 gives
        // 22 px.
        lp.topMargin = (int) (dp * getResources().getDisplayMetrics().density);
        time.setLayoutParams(lp);
        return this;
    }

    public CharSequence getTitleText() {
        return title.getText();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The first colour sets the background and the second colours both lines; further colours
        // are ignored, and an empty array changes nothing.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            time.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            // None shares the pull prompt, so the title returns to it when the layout goes back to
            // None.
            case None:
            case PullDownToRefresh: title.setText("下拉可以刷新"); break;
            case ReleaseToRefresh: title.setText("释放立即刷新"); break;
            case Refreshing: title.setText("正在刷新..."); break;
            case RefreshFinish:
                title.setText("刷新完成");
                // Month and day without leading zeros, then a 24-hour time.
                time.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
                break;
            default: break;
        }
    }
}
