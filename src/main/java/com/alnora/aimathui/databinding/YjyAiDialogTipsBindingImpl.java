/*
 * Fills in the yjy_ai_dialog_tips binding: the inflated tree is mapped into five slots, and the
 * four id-mapped views are handed to the parent. The layout has no includes, observed fields or
 * expressions. The dirty-flag word exists only to report pending work until the first
 * executeBindings clears it.
 */
package com.alnora.aimathui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class YjyAiDialogTipsBindingImpl extends YjyAiDialogTipsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapping fills only the root slot and the id-mapped slots.
        sIncludes = null;
        // Ids map to slots 1 to 4; slot 0 is the root, which brings the total to the five slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnora.aimathui.R.id.root_layout, 1);
        sViewsWithIds.put(com.alnora.aimathui.R.id.system_notify_tv, 2);
        sViewsWithIds.put(com.alnora.aimathui.R.id.system_notify_content_tv, 3);
        sViewsWithIds.put(com.alnora.aimathui.R.id.system_notify_iv, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public YjyAiDialogTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private YjyAiDialogTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange can ignore its
        // input.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tree's root is a FrameLayout in slot 0; rootLayout is the ConstraintLayout in slot
        // 1, a separate view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind is scheduled only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists; setting it makes hasPendingBindings report true until the
                // next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is stored for any variableId, and the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No expression applies to any view, so a pass only clears the flags under the lock; after it,
     * hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
