/*
 * Implements the common dialog binding for a layout that declares no binding variables and no
 * expressions. At construction, mapBindings walks the view tree once, filling an eight-slot array:
 * slot 0 is the FrameLayout root and slots 1 to 7 are the IDed views listed in sViewsWithIds. The
 * constructor hands those views to the base class, then marks the binding dirty. The dirty flag,
 * read and written under the instance lock, is the only state; executeBindings just clears it.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public class YjyLayoutCommonDialogBindingImpl extends YjyLayoutCommonDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; for example, dialog_bottom_iv is
        // slot 5, which the constructor passes as the first view argument, dialogBottomIv.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_cl, 1);
        sViewsWithIds.put(R.id.dialog_top_fl, 2);
        sViewsWithIds.put(R.id.dialog_top_title_tv, 3);
        sViewsWithIds.put(R.id.dialog_container_cl, 4);
        sViewsWithIds.put(R.id.dialog_bottom_iv, 5);
        sViewsWithIds.put(R.id.negative_btn, 6);
        sViewsWithIds.put(R.id.positive_btn, 7);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public YjyLayoutCommonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: one for the root plus the seven IDed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private YjyLayoutCommonDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag on the root view once the bindings have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: 1 after invalidateAll, 0 after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable IDs are handled; the call returns true without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
