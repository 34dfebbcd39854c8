/*
 * Binds the loading fragment layout. Its progress text view and the error panel's ViewStub are
 * found by id and passed to the base binding. The layout has no variables, so binding only sets
 * and clears a dirty flag.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.R;

/** Binding of R.layout.one2one_fragment_loading: no variables; its views mapped by id. */
public class One2oneFragmentLoadingBindingImpl extends One2oneFragmentLoadingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The progress text goes to slot 1 and the stub to slot 2, matching the casts below, so
     * mapBindings fills a 3-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_tv, 1);
        sViewsWithIds.put(R.id.o2o_error_layout, 2);
    }
    private long mDirtyFlags = 1L;

    public One2oneFragmentLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private One2oneFragmentLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The stub is wrapped in a ViewStubProxy so the error panel can be inflated later, when it
        // is needed.
        super(bindingComponent, root, 0,
            (android.widget.TextView) b[1],
            new androidx.databinding.ViewStubProxy((android.view.ViewStub) b[2]));
        // This links the stub back to this binding, so a binding made for the inflated panel is
        // tied to this one.
        o2oErrorLayout.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Construction and every invalidation mark the binding dirty and ask for a rebind.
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
        // This layout has no variables, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Binding has nothing to evaluate and just clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
}
