/*
 * Maps the two text views of the recess layout, time and title, into the superclass fields at
 * construction. Slots come from a three-entry array filled by id in the public constructor. The
 * only later state is a dirty bit: invalidateAll sets it, and executeBindings clears it without
 * touching the views.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.view_recess: no variables; its views mapped by id. */
public class ViewRecessBindingImpl extends ViewRecessBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the time text and slot 2 the title, in the order the private constructor reads
     * them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_tv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
    }
    /**
     * Starts dirty so that a rebind is reported pending before the first pass.
     */
    private long mDirtyFlags = 1L;

    public ViewRecessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: two ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewRecessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) b[1],
            (android.widget.TextView) b[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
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
        synchronized (this) {
            // Only the flag is reset. No view is written.
            mDirtyFlags = 0;
        }
    }
}
