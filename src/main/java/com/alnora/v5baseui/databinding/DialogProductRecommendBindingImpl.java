/*
 * Gives typed access to the fourteen views of the product recommendation dialog. mapBindings walks
 * the inflated tree, puts the root in slot 0 and puts each view with an id in the slot
 * sViewsWithIds gives it. The private constructor then casts slots 1–14, in order, to the base
 * class fields. There are no bound expressions, so the only state is the dirty flag.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.dialog_product_recommend (no variables): the root by its "layout/dialog_product_recommend_0" tag, the other views by id. */
public class DialogProductRecommendBindingImpl extends DialogProductRecommendBinding {
    /**
     * Indices run from 1 to 14 in the same order as the constructor's casts. Inserting an id means
     * renumbering the ids after it and raising the count passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buy_tv, 1);
        sViewsWithIds.put(R.id.close_iv, 2);
        sViewsWithIds.put(R.id.detail_ll, 3);
        sViewsWithIds.put(R.id.detail_tv, 4);
        sViewsWithIds.put(R.id.dialog_cl, 5);
        sViewsWithIds.put(R.id.label_tv, 6);
        sViewsWithIds.put(R.id.lesson_count_tv, 7);
        sViewsWithIds.put(R.id.line_v, 8);
        sViewsWithIds.put(R.id.original_price_tv, 9);
        sViewsWithIds.put(R.id.price_label_tv, 10);
        sViewsWithIds.put(R.id.product_cover_iv, 11);
        sViewsWithIds.put(R.id.product_title_iv, 12);
        sViewsWithIds.put(R.id.product_title_tv, 13);
        sViewsWithIds.put(R.id.sell_price_tv, 14);
    }
    private long mDirtyFlags = -1L;

    public DialogProductRecommendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 15 is the fourteen ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * The 0 passed to super is the number of observed local fields, and there are none here. For
     * example, dialog_cl at index 5 arrives as bindings[5] and is cast to ConstraintLayout.
     */
    private DialogProductRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (androidx.appcompat.widget.AppCompatImageView) bindings[2],
            (android.widget.LinearLayout) bindings[3],
            (android.widget.TextView) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[7],
            (android.view.View) bindings[8],
            (android.widget.TextView) bindings[9],
            (android.widget.TextView) bindings[10],
            (androidx.appcompat.widget.AppCompatImageView) bindings[11],
            (androidx.appcompat.widget.AppCompatImageView) bindings[12],
            (android.widget.TextView) bindings[13],
            (android.widget.TextView) bindings[14]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, and again after each
        // invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and reports it as handled; there is no field for it to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
