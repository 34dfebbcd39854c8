/*
 * Binds the mic-permission dialog's layout. The static table gives each view id a slot,
 * mapBindings fills an 11-slot array from the root, and the private constructor casts slots 1 to
 * 10 into the base class's typed fields. With no variables, the dirty flag is the only state: it
 * starts set, invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.ai_math_dialog_mic_not_granted: no variables; its views mapped by id. */
public class AiMathDialogMicNotGrantedBindingImpl extends AiMathDialogMicNotGrantedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirm_btn, 1);
        sViewsWithIds.put(R.id.left_iv, 2);
        sViewsWithIds.put(R.id.mic_iv, 3);
        sViewsWithIds.put(R.id.mic_layout, 4);
        sViewsWithIds.put(R.id.mic_tv, 5);
        sViewsWithIds.put(R.id.quit_btn, 6);
        sViewsWithIds.put(R.id.right_iv, 7);
        sViewsWithIds.put(R.id.root_layout, 8);
        sViewsWithIds.put(R.id.tips_tv, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
    }
    /**
     * Starts at 1 so that a binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = 1L;

    public AiMathDialogMicNotGrantedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AiMathDialogMicNotGrantedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.Button) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (androidx.appcompat.widget.AppCompatImageView) b[3],
            (androidx.constraintlayout.widget.ConstraintLayout) b[4],
            (android.widget.TextView) b[5],
            (android.widget.Button) b[6],
            (androidx.appcompat.widget.AppCompatImageView) b[7],
            (androidx.constraintlayout.widget.ConstraintLayout) b[8],
            (android.widget.TextView) b[9],
            (android.widget.TextView) b[10]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each method reads or writes the flag under the instance lock.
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
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
