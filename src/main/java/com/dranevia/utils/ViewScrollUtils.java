/*
 * Helpers for nested vertical scrolling and touch hit-testing. They test whether a view can scroll
 * up or down, and they measure how far it can still scroll by calling View's protected
 * computeVerticalScroll methods through reflection. They also find every view under a screen
 * point. getScreenX and getScreenY convert a pointer position into screen coordinates, which
 * isPointInView compares with each view's on-screen bounds. getScrollOffsets and isSameOffsetList
 * let a caller take snapshots of several views' offsets and compare two snapshots.
 */
package com.dranevia.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * View滚动工具类
 */
public class ViewScrollUtils {
    public static boolean isNonNull(View view) {
        return view != null;
    }

    /**
     * 判断是否是1个可以滚动的列表控件
     */
    public static boolean isListOrRecycler(View view) {
        return view instanceof RecyclerView || view instanceof AbsListView;
    }

    /**
     * 判断是否满足可以滑动
     */
    public static boolean isScrollable(View v) {
        if (isNonNull(v)) {
            // Direction 1 means down and -1 means up; being able to scroll either way is enough.
            return (canScrollDirection(v, 1) || canScrollDirection(v, -1));
        }
        return false;
    }

    public static boolean canScrollDirection(View v, int direction) {
        // AbsListView answers through canScrollList; every other view uses
        // View.canScrollVertically.
        return (v instanceof AbsListView) ?
                ((AbsListView) v).canScrollList(direction)
                :
                v.canScrollVertically(direction);
    }

    /**
     * @return 获取垂直的范围 通过反射获取的
     */
    public static int getVerticalScrollExtent(View v) {
        try {
            // The compute methods are protected, so reflection with setAccessible is needed.
            // invoke still dispatches to a subclass override, such as RecyclerView's own
            // computation.
            Method method = View.class.getDeclaredMethod("computeVerticalScrollExtent");
            method.setAccessible(true);
            return (int) method.invoke(v);
        } catch (Exception e) {
            e.printStackTrace();
            // If reflection fails, the view's height stands in for the visible extent.
            return v.getHeight();
        }
    }

    /**
     * @return 获取垂直滑动的偏移量
     */
    public static int getVerticalScrollOffset(View v) {
        try {
            Method method = View.class.getDeclaredMethod("computeVerticalScrollOffset");
            method.setAccessible(true);
            return (int) method.invoke(v);
        } catch (Exception e) {
            e.printStackTrace();
            // If reflection fails, the raw scroll position stands in for the offset.
            return v.getScrollY();
        }
    }

    /**
     * 获取总范围
     */
    public static int getVerticalScrollRange(View v) {
        try {
            Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
            method.setAccessible(true);
            return (int) method.invoke(v);
        } catch (Exception e) {
            e.printStackTrace();
            return v.getHeight();
        }
    }

    /**
     * 收集包含该点的所有View
     */
    public static void collectViewsAtPoint(List<View> views, View v, int x, int y) {
        // Walks the whole tree depth-first and adds views in pre-order, so a parent comes before
        // its children. Children are visited even when their parent does not contain the point.
        if (isPointInView(v, x, y)) {
            views.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View nextView = vg.getChildAt(i);
                collectViewsAtPoint(views, nextView, x, y);
            }
        }
    }

    /**
     * 判断一个点在view的范围内
     *
     * @param v target view
     */
    public static boolean isPointInView(View v, int x, int y) {
        if (v == null) {
            return false;
        }
        int[] vp = new int[2];
        v.getLocationOnScreen(vp);
        int left = vp[0];
        int top = vp[1];
        // Uses measured size with inclusive edges, so a view 100 px wide at screen x=0 still
        // accepts x=100.
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    /**
     * @return 判断偏移量是否是一样的
     */
    public static boolean isSameOffsetList(List<Integer> offsets, List<Integer> lastOffsets) {
        // The lists must match element by element in order; equals compares values, because
        // Integer objects outside the cached range are distinct instances.
        if (offsets.size() != lastOffsets.size()) {
            return false;
        }
        int size = offsets.size();
        for (int i = 0; i < size; i++) {
            if (!offsets.get(i).equals(lastOffsets.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取触摸点在屏幕上的X坐标
     */
    public static int getScreenX(View target, MotionEvent ev, int pointerIndex) {
        int[] position = new int[2];
        target.getLocationOnScreen(position);
        // Adds the view's screen origin to the view-relative pointer position, and the float sum
        // is truncated toward zero.
        return (int) (position[0] + ev.getX(pointerIndex));
    }

    /**
     * 获取触摸点在屏幕上的Y坐标
     */
    public static int getScreenY(View target, MotionEvent ev, int pointerIndex) {
        int[] position = new int[2];
        target.getLocationOnScreen(position);
        return (int) (position[1] + ev.getY(pointerIndex));
    }

    /**
     * Get view at point
     */
    public static List<View> findViewsAtPoint(View v, int screenX, int screenY) {
        List<View> out = new ArrayList<>();
        collectViewsAtPoint(out, v, screenX, screenY);
        return out;
    }

    /**
     * 获取到底剩余距离
     */
    public static int getScrollRemainingBottom(View v) {
        int remain = 0;
        if (!isNonNull(v)) {
            return remain;
        }
        int scrollPx = 0;
        if (canScrollDirection(v, 1)) {
            // Remaining distance is range minus offset minus extent: content 2000, offset 500 and
            // visible 800 leave 700 px. The result stays 0 when the view cannot scroll down.
            scrollPx = getVerticalScrollRange(v) - getVerticalScrollOffset(v) - getVerticalScrollExtent(v);
            remain = scrollPx;
        }
        return remain;
    }

    public static List<Integer> getScrollOffsets(List<View> scrollableViews) {
        List<Integer> scrollOffsets = new ArrayList<>();
        for (View v : scrollableViews) {
            // Offsets keep the order of the input list, which is what isSameOffsetList's
            // positional comparison needs.
            scrollOffsets.add(getVerticalScrollOffset(v));
        }
        return scrollOffsets;
    }

    public static int getScrollRemainingTop(View v) {
        if (!isNonNull(v)) {
            return 0;
        }
        int remain = 0;
        if (canScrollDirection(v, -1)) {
            // The distance is returned as a negative number, so an offset of 300 gives -300; it is
            // 0 when the view is already at the top.
            remain -= getVerticalScrollOffset(v);
        }
        return remain;
    }
}
