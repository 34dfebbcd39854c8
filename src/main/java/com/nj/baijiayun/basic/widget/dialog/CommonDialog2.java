/*
 * A dialog whose window size is worked out as a fraction of the display each time it is shown.
 * Callers chain the ratio or wrap-content setters, add content through setContentLayout or
 * addContentView2, and then call show. show reads those fields only after the base show, so later
 * changes to them take effect on the next show.
 */
package com.nj.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.nj.baijiayun.basic.R;

public class CommonDialog2 extends Dialog {
    /**
     * 0-1，默认0.8
     */
    public float widthRatio = 0.8f;
    /**
     * 0-1
     */
    public float heightRatio = 0.5f;
    /**
     * When true, show sizes the window height to its content instead of by heightRatio.
     */
    public boolean wrapContent = false;

    public CommonDialog2(@NonNull Context context) {
        this(context, R.style.BasicCommonDialog);
    }

    public CommonDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Truncates toward zero, e.g. a 1920 px screen at the default 0.5 gives 960.
     */
    public final int scaleHeight(int screenHeight) {
        return (int) (screenHeight * heightRatio);
    }

    public CommonDialog2 setContentLayout(@LayoutRes int resource) {
        return addContentView2(View.inflate(getContext(), resource, null));
    }

    public CommonDialog2 addContentView2(View contentView) {
        // The content fills the window width and takes its own height; the window size itself is
        // set later in show.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().addContentView(contentView, params);
        return this;
    }

    /**
     * 这个方法如果设置了，heightRatio设置就无效了
     */
    public CommonDialog2 setWrapContent() {
        wrapContent = true;
        return this;
    }

    /**
     * 高度占屏幕的比例
     *
     * @param heightRatio 0-1
     */
    public CommonDialog2 setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
        return this;
    }

    /**
     * 宽度占屏幕的比例
     *
     * @param widthRatio 0-1
     */
    public CommonDialog2 setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        return this;
    }


    @Override
    public void show() {
        super.show();

        Window dialogWindow = getWindow();

        WindowManager windowManager = dialogWindow.getWindowManager();
        Display d = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // Width is a fraction of the default display width, e.g. 1080 * 0.8 = 864 px.
        p.width = (int) (d.getWidth() * widthRatio); //宽度设置

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = d.getHeight();
        // Wrap mode ignores heightRatio. Otherwise the scaled height is used unless it exceeds the
        // metrics height: ratio 0.5 on 1920 gives 960, which fits, while a ratio above 1 falls
        // back to wrap content.
        if (wrapContent) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else if (dm.heightPixels < scaleHeight(height)) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            p.height = scaleHeight(height);
        }

        // Writing the attributes back after super.show() resizes the window that is already
        // showing.
        dialogWindow.setAttributes(p);
    }


}
