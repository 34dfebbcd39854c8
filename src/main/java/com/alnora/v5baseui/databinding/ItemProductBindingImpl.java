/*
 * Typed access to the eleven views of a product list item: buy button, detail row, labels, prices,
 * cover image and title. mapBindings fills slot 0 with the root and slots 1–11 from the id table.
 * The private constructor casts those slots, in order, to the base class fields. Only the dirty
 * flag is kept, and executeBindings clears it without setting any view.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.item_product (no variables): the root by its "layout/item_product_0" tag, the other views by id. */
public class ItemProductBindingImpl extends ItemProductBinding {
    /**
     * Shares many ids with the recommendation dialog but numbers them from 1 in its own order. For
     * example, buy_tv → 1 and product_cover_iv → 9 here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buy_tv, 1);
        sViewsWithIds.put(R.id.detail_ll, 2);
        sViewsWithIds.put(R.id.detail_tv, 3);
        sViewsWithIds.put(R.id.label_tv, 4);
        sViewsWithIds.put(R.id.lesson_count_tv, 5);
        sViewsWithIds.put(R.id.line_v, 6);
        sViewsWithIds.put(R.id.original_price_tv, 7);
        sViewsWithIds.put(R.id.price_label_tv, 8);
        sViewsWithIds.put(R.id.product_cover_iv, 9);
        sViewsWithIds.put(R.id.product_title_tv, 10);
        sViewsWithIds.put(R.id.sell_price_tv, 11);
    }
    private long mDirtyFlags = -1L;

    public ItemProductBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 slots are the eleven ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (android.widget.LinearLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5],
            (android.view.View) bindings[6],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[8],
            (androidx.appcompat.widget.AppCompatImageView) bindings[9],
            (android.widget.TextView) bindings[10],
            (android.widget.TextView) bindings[11]);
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
            mDirtyFlags = 0;
        }
    }
}
