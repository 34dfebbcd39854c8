/*
 * Binds the error panel layout. Its four text views are found by id and passed to the base
 * binding. The layout declares no variables, so binding only sets and clears a dirty flag.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.R;

/** Binding of R.layout.o2o_error_layout: no variables; its views mapped by id. */
public class O2oErrorLayoutBindingImpl extends O2oErrorLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the array that mapBindings fills. Slots 1 to 4 match the
     * casts in the private constructor, content_tv to b[1] through title_tv to b[4], so the array
     * has 5 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.negative_btn, 2);
        sViewsWithIds.put(R.id.positive_btn, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
    }
    /**
     * A value of 1 means everything needs binding, and executeBindings sets it to 0.
     */
    private long mDirtyFlags = 1L;

    public O2oErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private O2oErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) b[1],
            (android.widget.TextView) b[2],
            (android.widget.TextView) b[3],
            (android.widget.TextView) b[4]);
        setRootTag(root);
        // The binding is marked dirty at construction, and a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on this binding so that hasPendingBindings and
        // executeBindings see a consistent value.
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
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so binding only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
