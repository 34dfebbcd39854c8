package com.dranevia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Spacing (in dp) after each row of a list but the last, below it for a vertical list, right of it for a horizontal one. */
public class ListItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private final int orientation;
    private int spacing;

    public ListItemDecoration(Context context, int orientation) {
        density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
    }

    public ListItemDecoration setSpacing(int spacingDp) {
        spacing = (int) (spacingDp * density + 0.5f);
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) return;
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = spacing;
        else outRect.right = spacing;
    }
}
