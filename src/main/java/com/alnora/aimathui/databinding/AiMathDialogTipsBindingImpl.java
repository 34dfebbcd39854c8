/*
 * Holds the five id-bearing views of the tips dialog layout in typed fields and tracks one dirty
 * bit. The layout declares no variables or expressions, so a rebind only clears that bit. The
 * public constructor walks the view tree once, and the private one casts each view it found into
 * the superclass fields. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under this object's lock.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.ai_math_dialog_tips: no variables; its views mapped by id. */
public class AiMathDialogTipsBindingImpl extends AiMathDialogTipsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * these ids run from 1 to 5 and the array length passed below is 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_tv, 1);
        sViewsWithIds.put(R.id.left_iv, 2);
        sViewsWithIds.put(R.id.right_iv, 3);
        sViewsWithIds.put(R.id.tips_icon_iv, 4);
        sViewsWithIds.put(R.id.title_tv, 5);
    }
    /**
     * Starts at 1, so a new binding reports a pending rebind until executeBindings first runs.
     */
    private long mDirtyFlags = 1L;

    public AiMathDialogTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AiMathDialogTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.TextView) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (androidx.appcompat.widget.AppCompatImageView) b[3],
            (androidx.appcompat.widget.AppCompatImageView) b[4],
            (android.widget.TextView) b[5]);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
