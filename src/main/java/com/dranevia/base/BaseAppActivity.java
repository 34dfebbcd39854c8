/*
 * Builds every native screen's view tree in code: a vertical LinearLayout with a Toolbar holding a
 * centred title, above a StatusView that fills the remaining height and wraps the subclass's
 * inflated layout. onCreate fixes the order in which the subclass hooks run, so views exist before
 * registerListener and processLogic use them. Back presses from the system and from the toolbar
 * arrow both end in onBackPressedSupport, giving subclasses one method to override.
 */
package com.dranevia.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranevia.R;

/**
 * Base of the app's native screens: a title bar over a StatusView that holds the screen's layout. onCreate runs
 * initParams, the ARouter injection (unless needAutoInject is false), initView, registerListener and processLogic.
 * Back (key or title bar) goes to onBackPressedSupport.
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    public StatusView mStatusView;
    private Toolbar toolbar;
    private TextView titleView;

    public abstract int bindContentViewLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void registerListener();

    public abstract void processLogic(Bundle savedInstanceState);

    public void initParams() {
    }

    public boolean needAutoInject() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before injection and before any view exists, so overrides must not touch views.
        initParams();
        if (needAutoInject()) ARouter.getInstance().inject(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> onBackPressedSupport());
        titleView = new TextView(this);
        // Giving the title the tv_title id lets layouts and subclasses find it with findViewById.
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(17);
        toolbar.addView(titleView, new Toolbar.LayoutParams(-2, -2, Gravity.CENTER));
        root.addView(toolbar, -1, -2);
        mStatusView = new StatusView(this);
        // Inflating against mStatusView without attaching keeps the layout's own LayoutParams
        // resolved; setContent then inserts it beneath the status message.
        mStatusView.setContent(getLayoutInflater().inflate(bindContentViewLayoutId(), mStatusView, false));
        // Height 0 with weight 1 makes the status view take all height left under the toolbar.
        root.addView(mStatusView, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root, new ViewGroup.LayoutParams(-1, -1));
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    /**
     * Valid only after onCreate has created titleView; earlier calls would hit a null field.
     */
    public void setPageTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setPageTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public void setToolBarVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Ends the loading state shown while a share's data is fetched. */
    public void closeLoadV() {
        mStatusView.showContent();
    }

    @Override
    public void onBackPressed() {
        // Routing the system back key here means one override of onBackPressedSupport covers both
        // the key and the toolbar arrow.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        // Overrides that still want the activity to close should call this, which runs the normal
        // AppCompatActivity back handling.
        super.onBackPressed();
    }
}
