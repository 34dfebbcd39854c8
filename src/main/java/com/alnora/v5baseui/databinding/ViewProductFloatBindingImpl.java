/*
 * Typed access to the floating product card layout: four ConstraintLayouts, a Lottie animation
 * view, a close image, the cover, and title, label and price texts. mapBindings puts the root in
 * slot 0 and the twelve views with ids in slots 1–12. The private constructor casts each slot to
 * its type in order. Its only state is the synchronized dirty flag, which invalidateAll sets and
 * executeBindings clears.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.view_product_float (no variables): the root by its "layout/view_product_float_0" tag, the other views by id. */
public class ViewProductFloatBindingImpl extends ViewProductFloatBinding {
    /**
     * product_bag_iv at index 8 is cast to LottieAnimationView. The layout's view with that id
     * must be of that class, or construction fails with a ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.all_product_cl, 1);
        sViewsWithIds.put(R.id.all_product_tv, 2);
        sViewsWithIds.put(R.id.buy_cl, 3);
        sViewsWithIds.put(R.id.close_iv, 4);
        sViewsWithIds.put(R.id.float_product_cl, 5);
        sViewsWithIds.put(R.id.label_tv, 6);
        sViewsWithIds.put(R.id.price_label_tv, 7);
        sViewsWithIds.put(R.id.product_bag_iv, 8);
        sViewsWithIds.put(R.id.product_cl, 9);
        sViewsWithIds.put(R.id.product_cover_iv, 10);
        sViewsWithIds.put(R.id.product_title_tv, 11);
        sViewsWithIds.put(R.id.sell_price_tv, 12);
    }
    private long mDirtyFlags = -1L;

    public ViewProductFloatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 slots are the root and twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ViewProductFloatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
            (android.widget.TextView) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (androidx.appcompat.widget.AppCompatImageView) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[7],
            (com.airbnb.lottie.LottieAnimationView) bindings[8],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
            (androidx.appcompat.widget.AppCompatImageView) bindings[10],
            (android.widget.TextView) bindings[11],
            (android.widget.TextView) bindings[12]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which has nothing to apply beyond resetting the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zero makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
