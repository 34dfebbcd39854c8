/*
 * Holds the views of the help dialog layout, which LiveMoreDialog.HelpDialog drives. mapBindings
 * fills an 8-slot array from the root tag and the seven ids below. The private constructor hands
 * each slot, cast to its widget type, to the base class. With nothing to bind, executeBindings
 * only clears the dirty flag that invalidateAll sets.
 */
package com.alnora.v5baseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5baseui.R;

/** Binds R.layout.dialog_help (no variables): the root by its "layout/dialog_help_0" tag, the other views by id. */
public class DialogHelpBindingImpl extends DialogHelpBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cancel_iv, 1);
        sViewsWithIds.put(R.id.content_wv, 2);
        sViewsWithIds.put(R.id.ll_upload_log, 3);
        sViewsWithIds.put(R.id.title_tv, 4);
        sViewsWithIds.put(R.id.upload_log_result_iv, 5);
        sViewsWithIds.put(R.id.upload_log_tv, 6);
        sViewsWithIds.put(R.id.upload_pb, 7);
    }
    private long mDirtyFlags = -1L;

    public DialogHelpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is the seven ids plus slot 0 for the root, and the null argument means no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DialogHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (com.alnora.v5livecore.widget.V5WebView) bindings[2],
            (android.widget.LinearLayout) bindings[3],
            (android.widget.TextView) bindings[4],
            (androidx.appcompat.widget.AppCompatImageView) bindings[5],
            (android.widget.TextView) bindings[6],
            (android.widget.ProgressBar) bindings[7]);
        // Clearing the root's layout tag before setRootTag lets the root point back at this
        // binding instead, so the binding can later be looked up from the view.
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
