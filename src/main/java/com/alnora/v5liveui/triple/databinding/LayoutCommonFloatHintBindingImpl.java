/*
 * Maps the five views of the floating hint layout by id: a cancel icon, an end-of-class frame, a
 * content container and title and message text views. They are handed to the superclass fields
 * once, at construction. Only a dirty bit changes afterwards: invalidateAll sets it, and
 * executeBindings clears it with nothing else to bind.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.layout_common_float_hint: no variables; its views mapped by id. */
public class LayoutCommonFloatHintBindingImpl extends LayoutCommonFloatHintBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot is the array index read for the matching superclass field. Both lists must
     * stay in the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_iv, 1);
        sViewsWithIds.put(R.id.class_end_fl, 2);
        sViewsWithIds.put(R.id.content_view, 3);
        sViewsWithIds.put(R.id.message_tv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    private long mDirtyFlags = 1L;

    public LayoutCommonFloatHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: five ids plus slot 0, which goes unused. A missing id leaves a null
        // field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutCommonFloatHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) b[1],
            (android.widget.FrameLayout) b[2],
            (androidx.constraintlayout.widget.ConstraintLayout) b[3],
            (android.widget.TextView) b[4],
            (android.widget.TextView) b[5]);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so hasPendingBindings is true right
        // after construction.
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
            // Non-zero means a rebind is still outstanding.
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
            // Clearing the bit is the whole pass, since no expression reads data.
            mDirtyFlags = 0;
        }
    }
}
