/*
 * Maps the two views of the mic status layout, a frame and its icon, into the superclass fields at
 * construction. The public constructor fills a three-slot array by id, and the private one casts
 * slots 1 and 2. A single dirty bit, set by construction and invalidateAll and cleared by
 * executeBindings, is the only state.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.view_mic_status: no variables; its views mapped by id. */
public class ViewMicStatusBindingImpl extends ViewMicStatusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 is the frame and slot 2 the icon, in the order the private constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mic_status_frame_layout, 1);
        sViewsWithIds.put(R.id.mic_status_iv, 2);
    }
    private long mDirtyFlags = 1L;

    public ViewMicStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots: two ids plus slot 0, which is unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewMicStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2]);
        setRootTag(root);
        // Makes the new binding pending and schedules its first pass.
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
        // Returns false because there is no variable to set.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
