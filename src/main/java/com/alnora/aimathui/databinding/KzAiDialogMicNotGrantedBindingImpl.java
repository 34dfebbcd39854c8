/*
 * Binds the eight id-bearing views of the KZ microphone-permission dialog to typed fields. The
 * layout declares no variables, so setVariable refuses every id. executeBindings only clears the
 * dirty bit that the constructor and invalidateAll set, and hasPendingBindings reads that bit
 * under the same lock.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.kz_ai_dialog_mic_not_granted: no variables; its views mapped by id. */
public class KzAiDialogMicNotGrantedBindingImpl extends KzAiDialogMicNotGrantedBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids take slots 1 to 8 in the order listed below. With slot 0 for the root, the array
     * length passed to mapBindings is 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mic_iv, 1);
        sViewsWithIds.put(R.id.mic_layout, 2);
        sViewsWithIds.put(R.id.mic_tv, 3);
        sViewsWithIds.put(R.id.negative_btn, 4);
        sViewsWithIds.put(R.id.positive_btn, 5);
        sViewsWithIds.put(R.id.root_layout, 6);
        sViewsWithIds.put(R.id.system_notify_content_tv, 7);
        sViewsWithIds.put(R.id.system_notify_tv, 8);
    }
    private long mDirtyFlags = 1L;

    public KzAiDialogMicNotGrantedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private KzAiDialogMicNotGrantedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) b[1],
            (androidx.constraintlayout.widget.ConstraintLayout) b[2],
            (android.widget.TextView) b[3],
            (android.widget.Button) b[4],
            (android.widget.Button) b[5],
            (androidx.constraintlayout.widget.ConstraintLayout) b[6],
            (android.widget.TextView) b[7],
            (android.widget.TextView) b[8]);
        setRootTag(root);
        // The first invalidateAll, inside the constructor, sets the dirty bit and schedules the
        // first rebind, so the binding is pending from the moment it exists.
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
