/*
 * Helpers that add custom views to an AppCompat Toolbar: a back button, a centered title or
 * layout, left and right icons, and right text or layouts. Each one inflates or creates the view,
 * adds it, then edits its Toolbar.LayoutParams for gravity, size and margins. Sizes pass through
 * DensityUtils.dp2px, so arguments are in dp. The remaining methods set title text, padding, the
 * toolbar background and the back-arrow tint.
 */
package com.dranevia.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dranevia.R;
import com.nj.baijiayun.basic.utils.DensityUtils;

public class ToolbarUtils {

    /**
     * 添加左侧返回按钮
     *
     * @param toolbar  toolbar
     * @param listener 点击回调
     * @return 返回按钮
     */
    public static View addBackButton(Toolbar toolbar, View.OnClickListener listener) {
        // Inflating with a null root leaves the view without layout params. toolbar.addView then
        // assigns default Toolbar.LayoutParams, which is why the cast below must come after
        // addView.
        View backLayout = LayoutInflater
                .from(toolbar.getContext())
                .inflate(R.layout.common_layout_back, null);
        toolbar.addView(backLayout);
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) backLayout.getLayoutParams();
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        backLayout.setLayoutParams(params);
        // The listener is set on the whole inflated layout, so the full back area is clickable.
        backLayout.setOnClickListener(listener);
        return backLayout;
    }

    /**
     * 添加居中布局
     *
     * @param toolbar      toolbar
     * @param layoutResIds layout res id
     * @return 居中布局 View
     */
    public static View addCenteredLayout(Toolbar toolbar, int layoutResIds) {
        View view = LayoutInflater.from(toolbar.getContext()).inflate(layoutResIds, null);
        addCenteredView(toolbar, view);
        return view;
    }

    /**
     * 添加居中view
     *
     * @param toolbar  toolbar
     * @param addTitle add title
     */
    public static void addCenteredView(Toolbar toolbar, @NonNull View addTitle) {
        toolbar.addView(addTitle);
        Toolbar.LayoutParams addTitleLayoutParams = (Toolbar.LayoutParams) addTitle.getLayoutParams();
        // Margins are zeroed so the view is centered on the gravity alone.
        addTitleLayoutParams.gravity = Gravity.CENTER;
        addTitleLayoutParams.leftMargin = 0;
        addTitleLayoutParams.rightMargin = 0;
        addTitle.setLayoutParams(addTitleLayoutParams);
    }

    /**
     * 添加左侧图标
     *
     * @param toolbar      toolbar
     * @param icon         小图标
     * @param onClickListener 监听
     */
    public static void addLeftIcon(Toolbar toolbar, int icon, View.OnClickListener onClickListener) {
        ImageView searchImage = new ImageView(toolbar.getContext());
        searchImage.setImageResource(icon);
        toolbar.addView(searchImage);
        Toolbar.LayoutParams searchImageParam = (Toolbar.LayoutParams) searchImage.getLayoutParams();
        // Size and left margin are fixed at 15dp, unlike addRightIcon, which takes a size.
        searchImageParam.width = DensityUtils.dp2px(15f);
        searchImageParam.height = DensityUtils.dp2px(15f);
        searchImageParam.leftMargin = DensityUtils.dp2px(15f);
        searchImageParam.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        searchImage.setLayoutParams(searchImageParam);
        searchImage.setOnClickListener(onClickListener);
    }

    /**
     * 添加右侧图标
     *
     * @param toolbar         toolbar
     * @param icon            小图标
     * @param size            size in dp
     * @param onClickListener 监听
     */
    public static void addRightIcon(Toolbar toolbar, int icon, int size, View.OnClickListener onClickListener) {
        ImageView searchImage = new ImageView(toolbar.getContext());
        searchImage.setImageResource(icon);
        toolbar.addView(searchImage);
        Toolbar.LayoutParams searchImageParam = (Toolbar.LayoutParams) searchImage.getLayoutParams();
        // size is in dp; for example, 20 becomes 60px at density 3.
        searchImageParam.width = DensityUtils.dp2px(size);
        searchImageParam.height = DensityUtils.dp2px(size);
        searchImageParam.rightMargin = DensityUtils.dp2px(15f);
        searchImageParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        searchImage.setLayoutParams(searchImageParam);
        searchImage.setOnClickListener(onClickListener);
    }

    /**
     * 添加右侧图标
     *
     * @param toolbar         toolbar
     * @param icon            小图标
     * @param onClickListener 监听
     */
    public static void addSmallRightIcon(Toolbar toolbar, int icon, View.OnClickListener onClickListener) {
        // Fixes the icon size at 20dp.
        addRightIcon(toolbar, icon, 20, onClickListener);
    }


    /**
     * 添加右侧图标
     *
     * @param toolbar  toolbar
     * @param size     size in dp
     * @param icons    小图标
     * @param listener 监听
     */
    public static void addRightIcons(Toolbar toolbar, int size, int[] icons, View.OnClickListener[] listener) {
        // icons and listener are parallel arrays. listener needs at least icons.length entries, or
        // indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < icons.length; i++) {
            ImageView searchImage = new ImageView(toolbar.getContext());
            searchImage.setImageResource(icons[i]);
            toolbar.addView(searchImage);
            Toolbar.LayoutParams searchImageParam = (Toolbar.LayoutParams) searchImage.getLayoutParams();
            searchImageParam.width = DensityUtils.dp2px(size);
            searchImageParam.height = DensityUtils.dp2px(size);
            searchImageParam.rightMargin = DensityUtils.dp2px(15f);
            searchImageParam.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            searchImage.setLayoutParams(searchImageParam);
            searchImage.setOnClickListener(listener[i]);
        }
    }

    /**
     * 添加右侧文字
     *
     * @param toolbar         toolbar
     * @param text            文字
     * @param onClickListener 监听
     */
    public static void addRightText(Toolbar toolbar, String text, View.OnClickListener onClickListener) {
        // The root of common_layout_right_text must be a TextView for this cast to succeed.
        TextView rightText = (TextView) LayoutInflater
                .from(toolbar.getContext())
                .inflate(R.layout.common_layout_right_text, null);
        toolbar.addView(rightText);
        Toolbar.LayoutParams params = (Toolbar.LayoutParams) rightText.getLayoutParams();
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        params.rightMargin = DensityUtils.dp2px(15f);
        rightText.setLayoutParams(params);
        rightText.setText(text);
        rightText.setOnClickListener(onClickListener);
    }

    /**
     * 添加右侧布局
     *
     * @param toolbar      toolbar
     * @param layoutResIds layout res id
     * @return 右侧布局
     */
    public static View addRightLayout(Toolbar toolbar, int layoutResIds) {
        View layout = LayoutInflater.from(toolbar.getContext()).inflate(layoutResIds, null);
        addRightView(toolbar, layout);
        return layout;
    }

    /**
     * 添加右侧view
     *
     * @param toolbar    toolbar
     * @param addedView added
     */
    public static void addRightView(Toolbar toolbar, @NonNull View addedView) {
        toolbar.addView(addedView);
        Toolbar.LayoutParams addedLayoutParams = (Toolbar.LayoutParams) addedView.getLayoutParams();
        // Unlike addRightText, no right margin is set.
        addedLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addedView.setLayoutParams(addedLayoutParams);
    }

    /**
     * 获取返回按钮
     *
     * @param toolbar toolbar
     * @return 返回按钮，找不到时返回第一个子布局的view
     */
    public static View findHomeButton(Toolbar toolbar) {
        // The first ImageButton in child order wins. With no children at all, getChildAt(0)
        // returns null.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                //这是Material Design的ActionBar
                return toolbar.getChildAt(i);
            }
        }
        //Material Design的ActionBar找不到时，则返回第一个子布局的view
        return toolbar.getChildAt(0);
    }

    public static String stripHttpUrl(String title) {
        if (title == null) {
            return "";
        }
        if (title.startsWith("http")) {
            return "";
        }
        return title;
    }

    public static void setHorizontalPadding(View tvTitle) {
        // Top and bottom padding are reset to 0.
        tvTitle.setPadding(DensityUtils.dp2px(25f), 0, DensityUtils.dp2px(25f), 0);
    }

    @NonNull
    public static TextView addTitleView(Toolbar mToolbar) {
        // The built-in title is cleared so it does not show next to the centered TextView.
        mToolbar.setTitle("");
        TextView textView = (TextView) LayoutInflater.from(mToolbar.getContext()).inflate(R.layout.common_layout_title,null);
        addCenteredView(mToolbar,textView);
        return textView;
    }

    @NonNull
    public static TextView addTitleText(Toolbar mToolbar,String title) {
        mToolbar.setTitle("");
        TextView textView = (TextView) LayoutInflater.from(mToolbar.getContext()).inflate(R.layout.common_layout_title,null);
        addCenteredView(mToolbar,textView);
        textView.setText(title);
        return textView;
    }

    public static void setTransparentToolbar(Context context,ActionBar actionBar, Toolbar toolbar) {
        // The background drawable is cleared before the transparent color is set.
        toolbar.setBackground(null);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setBackIconColor(actionBar,context, Color.WHITE);
    }

    public static void setWhiteToolbar(Context context,ActionBar actionBar, Toolbar toolbar) {
        toolbar.setBackgroundColor(Color.WHITE);
        setBackIconColor(actionBar,context, Color.BLACK);
    }


    public static void setBackIconColor(ActionBar actionBar,Context context, int color) {
        // The arrow drawable comes from the org.jaltavia resources. With a null actionBar the drawable
        // is tinted but never applied.
        Drawable upArrow = ContextCompat.getDrawable(context,  org.jaltavia.R.drawable.abc_ic_ab_back_material);
        if (upArrow != null) {
            // SRC_ATOP keeps the arrow's shape and replaces its color with the given one.
            upArrow.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            if (actionBar!=null)
                actionBar.setHomeAsUpIndicator(upArrow);
        }
    }



}
