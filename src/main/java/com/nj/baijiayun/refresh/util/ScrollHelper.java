/*
 * Walks the view tree under a touch point to decide whether scrolling there is possible in a given
 * direction. Each check tests the current view first, then descends into the visible child under
 * the point, shifting the point into that child's coordinates through isPointInChild and shifting
 * it back after the recursive call. The top check scans children first to last and falls back to
 * checkHeader or upward scrollability. The bottom check scans last to first and defaults to true.
 */
package com.nj.baijiayun.refresh.util;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ScrollHelper {

    public static boolean isScrollableAtPoint(@NonNull View parent, PointF touchPoint, boolean checkHeader) {
        //自身可以向下滚动且可见时返回false
        if (ScrollHelper.canScrollDown(parent) && parent.getVisibility() == View.VISIBLE) {
            return false;
        }
        if (parent instanceof ViewGroup && touchPoint != null) {//判断此时触摸点是否在parent的子View上
            //遍历所有子View检查是否手指处在子View上
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            // Children are tested from index 0 upward, and only the first child containing the
            // point is examined. Its answer is final, even when overlapping siblings also contain
            // the point.
            for (int i = 0; i < childCount; i++) {
                View child = viewGroup.getChildAt(i);
                if (ScrollHelper.isPointInChild(viewGroup, child, touchPoint.x, touchPoint.y, tempPoint)) {
                    // The point is moved into the child's coordinates for the recursive call and
                    // moved back right after, so the caller's PointF ends unchanged.
                    touchPoint.offset(tempPoint.x, tempPoint.y);
                    boolean subScrollable = isScrollableAtPoint(child, touchPoint, checkHeader);
                    touchPoint.offset(-tempPoint.x, -tempPoint.y);
                    return subScrollable;//返回这个子View的判断结果
                }
            }
        }
        //未命中子View时，由checkHeader或自身能否向上滚动决定
        return checkHeader || ScrollHelper.canScrollUp(parent);
    }


    public static boolean isScrollableAtPointFromBottom(@NonNull View parent, PointF touchPoint) {
        if (ScrollHelper.canScrollUp(parent) && parent.getVisibility() == View.VISIBLE) {//自身可以向上滚动且可见时返回false
            return false;
        }
        if (parent instanceof ViewGroup && touchPoint != null) {//判断此时触摸点是否在parent的子View上
            //遍历所有子View检查是否手指处在子View上
            ViewGroup viewGroup = (ViewGroup) parent;
            int childCount = viewGroup.getChildCount();
            PointF tempPoint = new PointF();
            //反向遍历，优先检查上层
            for (int i = childCount; i > 0; i--) {
                View child = viewGroup.getChildAt(i - 1);
                if (ScrollHelper.isPointInChild(viewGroup, child, touchPoint.x, touchPoint.y, tempPoint)) {
                    touchPoint.offset(tempPoint.x, tempPoint.y);
                    boolean subScrollable = isScrollableAtPointFromBottom(child, touchPoint);
                    touchPoint.offset(-tempPoint.x, -tempPoint.y);
                    return subScrollable;//返回这个子View的判断结果
                }
            }
        }
        // Reached when no visible child contains the point, or the view is not a ViewGroup, or the
        // point is null, and this view itself cannot scroll up.
        return true;
    }


    public static boolean canScrollDown(@NonNull View view) {
        return view.canScrollVertically(1);
    }

    public static boolean canScrollUp(@NonNull View view) {
        return view.canScrollVertically(-1);
    }

    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF outLocalPoint) {
        // Invisible and gone children never count as hit, so the scan moves on to the next child.
        if (child.getVisibility() != View.VISIBLE) {//不可见的不算
            return false;
        }
        float[] point = new float[]{x, y};
        // For example, parent scrollY 100, child top 300 and touch y 250 give a local y of 250 +
        // 100 - 300 = 50.
        point[0] += parent.getScrollX() - child.getLeft();//把坐标转化到子view区域
        point[1] += parent.getScrollY() - child.getTop();
        // Left and top edges are inclusive, and right and bottom are exclusive, so a point on the
        // shared edge of two stacked children hits only the lower one.
        boolean isInChild = point[0] >= 0 && point[1] >= 0
                && point[0] < (child.getWidth())
                && point[1] < (child.getHeight());//判断x,y是否在子View中
        if (isInChild && outLocalPoint != null) {
            // Stores local minus original, for example 50 - 250 = -200, which PointF.offset adds
            // to reach child space. On a miss, outLocalPoint keeps its old value.
            outLocalPoint.set(point[0] - x, point[1] - y);//输出到子View坐标的偏移量
        }
        return isInChild;
    }
}
