/*
 * Binds the waiting-for-response layout's image and text to typed fields, with a dirty bit as its
 * only state. The layout has no variables, so setVariable turns away every id. executeBindings
 * only clears the bit that the constructor's invalidateAll set.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.layout_response_waitting: no variables; its views mapped by id. */
public class LayoutResponseWaittingBindingImpl extends LayoutResponseWaittingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.chat_pop_iv, 1);
        sViewsWithIds.put(R.id.chat_pop_tv, 2);
    }
    private long mDirtyFlags = 1L;

    public LayoutResponseWaittingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, chat_pop_iv at 1 and chat_pop_tv at 2, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutResponseWaittingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) b[1],
            (android.widget.TextView) b[2]);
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
            // True from construction until the first executeBindings, and again after every
            // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
}
