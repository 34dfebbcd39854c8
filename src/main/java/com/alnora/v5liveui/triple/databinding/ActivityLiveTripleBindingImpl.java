/*
 * Concrete binding for activity_live_triple that finds its views once and needs no expression
 * evaluation afterwards. A static table maps each view id to a slot in the array filled by
 * mapBindings. The constructor hands those slots to the abstract binding's fields. The dirty-flag
 * methods track whether a rebind is pending, but executeBindings only clears the flag because the
 * layout has no variables or observed fields.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public class ActivityLiveTripleBindingImpl extends ActivityLiveTripleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids use slots 1 to 15; the 16 passed to mapBindings covers slots
        // 0 through 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_panel_container, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.chat_container, 4);
        sViewsWithIds.put(R.id.doc_container, 5);
        sViewsWithIds.put(R.id.menu_layout, 6);
        sViewsWithIds.put(R.id.start_class_btn, 7);
        sViewsWithIds.put(R.id.end_class_btn, 8);
        sViewsWithIds.put(R.id.resolution_btn, 9);
        sViewsWithIds.put(R.id.announcement_btn, 10);
        sViewsWithIds.put(R.id.disable_change_page_sw, 11);
        sViewsWithIds.put(R.id.switch_large_class_btn, 12);
        sViewsWithIds.put(R.id.switch_small_class_btn, 13);
        sViewsWithIds.put(R.id.back_btn, 14);
        sViewsWithIds.put(R.id.loading_container, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLiveTripleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and stores each view with a listed id in its slot
        // of a 16-element array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityLiveTripleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields. Each argument takes its slot from the table, for
        // example announcement_btn is 10, so bindings[10] fills announcementBtn.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.Switch) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.Button) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Slot 0 holds the root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after lookup, and setRootTag then marks the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings true until executeBindings runs;
                // for example, invalidateAll followed by executeBindings goes from 1 to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything, since the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate, so executing only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
