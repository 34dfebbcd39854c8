/*
 * Binds the input layout's text view, edit field and constraint layout to typed fields.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty bit under this object's
 * lock. No variables exist, so setVariable refuses every id.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.layout_input: no variables; its views mapped by id. */
public class LayoutInputBindingImpl extends LayoutInputBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm_btn, 1);
        sViewsWithIds.put(R.id.input_et, 2);
        sViewsWithIds.put(R.id.input_root, 3);
    }
    private long mDirtyFlags = 1L;

    public LayoutInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 3 follow the cast order of the private constructor. Slot 0 is the root, hence
        // the length 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) b[1],
            (android.widget.EditText) b[2],
            (androidx.constraintlayout.widget.ConstraintLayout) b[3]);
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
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the same lock as invalidateAll, so this clear and a set from another thread cannot
        // interleave.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
