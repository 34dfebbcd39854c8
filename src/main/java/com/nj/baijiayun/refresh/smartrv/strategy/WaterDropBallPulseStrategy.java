/*
 * Styles a SmartRefreshLayout with a water-drop header and a ball-pulse footer, lets both move the
 * content while they show, and sets black as the primary colour.
 */
package com.nj.baijiayun.refresh.smartrv.strategy;

import android.content.Context;
import android.view.View;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.constant.SpinnerStyle;
import com.nj.baijiayun.refresh.footer.BallPulseFooter;
import com.nj.baijiayun.refresh.header.WaterDropHeader;
import com.nj.baijiayun.refresh.smartrv.RefreshStrategy;

public class WaterDropBallPulseStrategy implements RefreshStrategy {

    @Override
    public void decorate(View view) {
        // Views that are not a SmartRefreshLayout are left untouched, so decorate can be called on
        // any view without failing.
        if (view instanceof SmartRefreshLayout) {
            Context context = view.getContext();
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
            smartRefreshLayout.setRefreshHeader(new WaterDropHeader(view.getContext()));
            // The footer is drawn with the Scale spinner style.
            smartRefreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale));
            smartRefreshLayout.setEnableFooterTranslationContent(true);
            smartRefreshLayout.setEnableHeaderTranslationContent(true);
            smartRefreshLayout.setPrimaryColorsId(android.R.color.black);
        }
    }

    @Override
    public int getStyleId() {
        return 0;
    }
}
