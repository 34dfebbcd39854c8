/*
 * Typed view holder for the five views of the error layout: content, guideline, two buttons and
 * title. mapBindings puts the root in slot 0 and the views with ids in slots 1–5, which the
 * private constructor casts and passes up. The dirty flag is its only state, and executeBindings
 * clears it without touching any view.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.error_layout (no variables): the root by its "layout/error_layout_0" tag, the other views by id. */
public class ErrorLayoutBindingImpl extends ErrorLayoutBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.negative_btn, 3);
        sViewsWithIds.put(R.id.positive_btn, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    /**
     * Starts as -1L, so hasPendingBindings is true even before the constructor's invalidateAll
     * sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (androidx.constraintlayout.widget.Guideline) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5]);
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
