/*
 * Concrete binding for view_live_video. At construction it maps the layout's views into a slot
 * array and builds the parent type's fields from those slots. It then marks itself dirty and
 * requests a rebind. The layout has no bound variables, so the dirty-flag cycle just sets one bit
 * on invalidation and clears it in executeBindings.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public class ViewLiveVideoBindingImpl extends ViewLiveVideoBinding {

    /**
     * Null means mapBindings handles no included layouts through this table; the include is bound
     * manually from its slot instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 is reserved for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_unopened_layout, 1);
        sViewsWithIds.put(R.id.video_texture_view, 2);
        sViewsWithIds.put(R.id.video_logo_iv, 3);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 is the root slot plus the three id'd views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 become the logo and TextureView. Slot 1 is wrapped with
        // ViewVideoUnopenedBinding.bind only when it was found; otherwise null is passed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.TextureView) bindings[2]
            , (bindings[1] != null) ? com.alnora.v5liveui.triple.databinding.ViewVideoUnopenedBinding.bind((android.view.View) bindings[1]) : null
            );
        // initialize
        mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag; setRootTag then associates this binding with the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set, because nothing else can become dirty. requestRebind
                // then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is outstanding. After executeBindings clears the flags,
            // this returns false until the next invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (local field count 0), so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate; clearing the flags under the same lock as invalidateAll is
        // the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
