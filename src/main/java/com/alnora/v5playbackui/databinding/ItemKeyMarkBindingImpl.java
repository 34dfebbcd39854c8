/*
 * Gives the item_key_mark row layout typed fields. Its six view ids are put in slots 1 to 6, and
 * mapBindings locates them under the row root in a 7-slot array. The constructor passes them to
 * the superclass in that slot order. No variables exist, so binding work is limited to a dirty
 * flag.
 */
package com.alnora.v5playbackui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5playbackui.R;

/** Binds R.layout.item_key_mark (no variables): the root by its "layout/item_key_mark_0" tag, the other views by id. */
public class ItemKeyMarkBindingImpl extends ItemKeyMarkBinding {
    /**
     * A view missing from the layout leaves its slot null, and the field fed from that slot is
     * then null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover_iv, 1);
        sViewsWithIds.put(R.id.masking_cl, 2);
        sViewsWithIds.put(R.id.masking_content_tv, 3);
        sViewsWithIds.put(R.id.page_index_tv, 4);
        sViewsWithIds.put(R.id.time_tv, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    /**
     * Setting every bit makes the row report pending bindings from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemKeyMarkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemKeyMarkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5],
            (android.widget.TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and requesting a rebind schedules executeBindings, which clears the
            // flag again.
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
