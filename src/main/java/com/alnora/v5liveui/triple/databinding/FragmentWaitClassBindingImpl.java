/*
 * Collects the eight id-mapped views of the wait-class screen, such as timer containers, text
 * views and a background image, into the superclass fields. The public constructor fills a
 * nine-slot array from the view tree, and the private one casts slots 1 to 8 in order. No
 * variables are declared. A rebind pass therefore only clears the dirty bit that construction and
 * invalidateAll set.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.fragment_wait_class: no variables; its views mapped by id. */
public class FragmentWaitClassBindingImpl extends FragmentWaitClassBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table. Each slot number must agree with the cast at the same index in the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.class_timer_cl, 1);
        sViewsWithIds.put(R.id.content_tv, 2);
        sViewsWithIds.put(R.id.d_right_ll, 3);
        sViewsWithIds.put(R.id.m_tv, 4);
        sViewsWithIds.put(R.id.s_tv, 5);
        sViewsWithIds.put(R.id.timer_cl, 6);
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.wait_bg, 8);
    }
    /**
     * A value of 1 means the views await their first pass.
     */
    private long mDirtyFlags = 1L;

    public FragmentWaitClassBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 9 slots are the eight ids plus slot 0, which is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWaitClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) b[1],
            (android.widget.TextView) b[2],
            (android.widget.LinearLayout) b[3],
            (android.widget.TextView) b[4],
            (android.widget.TextView) b[5],
            (androidx.constraintlayout.widget.ConstraintLayout) b[6],
            (android.widget.TextView) b[7],
            (androidx.appcompat.widget.AppCompatImageView) b[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bit is read and written under this object's lock, so a flag set here is not lost to
        // a concurrent clear.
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
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
