/*
 * Concrete binding for view_media_doc_placeholder. The constructor maps the layout's views into a
 * seven-slot array and passes them to the parent constructor. It then marks itself dirty and asks
 * for a rebind. Since no variables are bound, the rebind cycle only toggles a single dirty bit:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public class ViewMediaDocPlaceholderBindingImpl extends ViewMediaDocPlaceholderBinding {

    /**
     * No included layouts are registered, so mapBindings processes only the views listed in
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id'd view to its slot in the bindings array; slot 0 is the root, slots 1 to 6
     * follow the entries below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_cl, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.audio_cover_iv, 3);
        sViewsWithIds.put(R.id.audio_name_tv, 4);
        sViewsWithIds.put(R.id.video_iv, 5);
        sViewsWithIds.put(R.id.video_fail_iv, 6);
    }
    private long mDirtyFlags;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewMediaDocPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root slot plus the six entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMediaDocPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, the fifth argument
        // videoFailIv comes from slot 6 and the sixth, videoIv, from slot 5, following the put
        // calls above. Changing a slot number in the static table requires the matching index
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // initialize
        mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses. requestRebind schedules executeBindings,
                // which resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings runs; there is no other source of
            // dirty bits.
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
        // No observable fields are registered (count 0), so this always declines to trigger a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate; resetting the flags under the same lock as invalidateAll
        // completes the rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
