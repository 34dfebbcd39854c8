/*
 * expandTouchArea grows a view's touch target through a TouchDelegate set on its parent.
 * setVisible and setInvisible map a boolean to a visibility and ignore null views.
 */
package com.dranevia.helper;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * 视图操作
 */
public class ViewUtils {

    /**
     * 扩大点击区域
     *
     * @param view   被扩大的视图
     * @param top    上面增大的大小
     * @param bottom 下方增大的大小
     * @param left   左侧增大的大小
     * @param right  右侧增大的大小
     */
    public static void expandTouchArea(final View view, final int top,
                                       final int bottom, final int left, final int right) {
        ((View) view.getParent()).post(new Runnable() {
            // Posted to the parent so getHitRect runs after layout, when the view has real bounds.
            // view.getParent() must already be non-null when expandTouchArea is called.
            public void run() {
                Rect bounds = new Rect();
                view.setEnabled(true);
                view.getHitRect(bounds);

                // Example: a hit rect of left 100, top 20, right 140, bottom 60 with all four
                // amounts 10 becomes 90, 10, 150, 70.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);
                // A parent keeps a single TouchDelegate, so calling this for two children of one
                // parent leaves only the last one enlarged.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    /**
     * 设置是否可见
     *
     * @param view
     * @param visible
     */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // false gives GONE, so the view takes no layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置是否可见
     *
     * @param view
     * @param visible
     */
    public static void setInvisible(View view, boolean visible) {
        if (view != null) {
            // false gives INVISIBLE, so the view keeps its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
