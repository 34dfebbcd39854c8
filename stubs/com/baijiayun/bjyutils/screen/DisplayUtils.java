// Stand-in for the BJY SDK's DisplayUtils (vendor SDK, not served): screen size and a view's wrap-content size.
package com.baijiayun.bjyutils.screen;

import android.content.Context;
import android.view.View;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** {width, height} the view wants when nothing limits it. */
    public static int[] getUnDisplayViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
