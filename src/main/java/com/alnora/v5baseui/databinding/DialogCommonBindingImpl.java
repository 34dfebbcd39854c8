/*
 * Wraps the views of the common dialog layout for data binding. The static table maps eight view
 * ids to slots 1–8 of the array that mapBindings fills, with slot 0 holding the root. The private
 * constructor casts each slot to its field type. Nothing is ever bound, so the dirty flag only
 * records whether a rebind has been requested since the last executeBindings.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.dialog_common (no variables): the root by its "layout/dialog_common_0" tag, the other views by id. */
public class DialogCommonBindingImpl extends DialogCommonBinding {
    /**
     * Maps each view id to a slot index, and each index must match the bindings[i] cast in the
     * private constructor. For example, bottom_line → 1 → bindings[1], cast to View.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_line, 1);
        sViewsWithIds.put(R.id.dialog_bottom, 2);
        sViewsWithIds.put(R.id.dialog_top, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.message_tv, 5);
        sViewsWithIds.put(R.id.negative_btn, 6);
        sViewsWithIds.put(R.id.positive_btn, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to 1, and any
     * nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.view.View) bindings[1],
            (android.widget.LinearLayout) bindings[2],
            (android.widget.LinearLayout) bindings[3],
            (android.view.View) bindings[4],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[6],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[8]);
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
