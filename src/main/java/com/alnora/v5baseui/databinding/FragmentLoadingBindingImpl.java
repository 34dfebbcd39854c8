/*
 * Concrete data binding for fragment_loading: it maps the inflated hierarchy into an array by ID,
 * hands the entries to the abstract parent as typed views and a stub proxy, and tracks pending
 * work with a dirty flag. The layout binds no variables and observes no fields, so executing
 * bindings only clears the flag and forwards to the error layout's binding once that stub has been
 * inflated.
 */
package com.alnora.v5baseui.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;

import com.alnora.v5baseui.R;

public class FragmentLoadingBindingImpl extends FragmentLoadingBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each ID view a slot in the bindings array; slot 0 is the root, so loading_tv,
        // tips_tv and error_layout take slots 1, 2 and 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_tv, 1);
        sViewsWithIds.put(R.id.tips_tv, 2);
        sViewsWithIds.put(R.id.error_layout, 3);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public FragmentLoadingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks root and fills an array of 4 entries, one for the root and three for
        // the IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[3])
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Links the proxy to this binding so a binding created when the stub inflates is tied to
        // this one.
        this.errorLayout.setContainingBinding(this);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag lets the library later find this
        // binding from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because this layout has no variables or observed fields
                // to track separately.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock invalidateAll uses, so a rebind requested meanwhile sets
            // the flag again rather than being lost.
            mDirtyFlags = 0;
        }
        // The error layout binding exists only once its stub has been inflated.
        if (errorLayout.getBinding() != null) {
            executeBindingsOn(errorLayout.getBinding());
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to one bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
