/*
 * Builds the activity's binding from an inflated root. mapBindings fills a 16-slot array, using
 * sViewsWithIds to place the views with ids and sIncludes to bind the included menu layout in slot
 * 10. The private constructor then passes each slot, cast to its view type, to the superclass. The
 * layout has no variables and observes no fields, so invalidating, pending checks and executing
 * only pass through to the menu binding. mDirtyFlags is a single dirty bit, read and written under
 * the instance lock.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.activity_live_student_triple: no variables; its views mapped by id, its included bindings below the root. */
public class ActivityLiveStudentTripleBindingImpl extends ActivityLiveStudentTripleBinding {
    /**
     * 16 slots: index 0 is the root and 1 to 15 are the views beneath it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The leading 0 places the activity_menu_layout include under the root view; its binding
        // fills slot 10.
        sIncludes.setIncludes(0, new String[] {"activity_menu_layout"}, new int[] {10}, new int[] {R.layout.activity_menu_layout});
        sViewsWithIds.put(R.id.active_video_container, 1);
        sViewsWithIds.put(R.id.chat_container, 2);
        sViewsWithIds.put(R.id.cl_right, 3);
        sViewsWithIds.put(R.id.common_float_hint_view, 4);
        sViewsWithIds.put(R.id.inner_main_container, 5);
        sViewsWithIds.put(R.id.inner_video_container, 6);
        sViewsWithIds.put(R.id.loading_container, 7);
        sViewsWithIds.put(R.id.main_container, 8);
        sViewsWithIds.put(R.id.main_video_swap_iv, 9);
        // Slot 10 belongs to the include, so the numbering jumps from 9 to 11.
        sViewsWithIds.put(R.id.mic_status_view, 11);
        sViewsWithIds.put(R.id.product_float_container, 12);
        sViewsWithIds.put(R.id.recess_view, 13);
        sViewsWithIds.put(R.id.root_layout, 14);
        sViewsWithIds.put(R.id.video_container, 15);
    }
    /**
     * Starts dirty so the first executeBindings runs.
     */
    private long mDirtyFlags = 1L;

    public ActivityLiveStudentTripleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityLiveStudentTripleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) b[1],
            (android.widget.FrameLayout) b[2],
            (androidx.constraintlayout.widget.ConstraintLayout) b[3],
            (com.alnora.v5liveui.triple.base.widget.CommonFloatHintView) b[4],
            (android.widget.FrameLayout) b[5],
            (android.widget.FrameLayout) b[6],
            (androidx.fragment.app.FragmentContainerView) b[7],
            (android.widget.FrameLayout) b[8],
            (androidx.appcompat.widget.AppCompatImageView) b[9],
            (com.alnora.v5liveui.triple.databinding.ActivityMenuLayoutBinding) b[10],
            (com.alnora.v5liveui.triple.video.LiveMicStatusView) b[11],
            (android.widget.FrameLayout) b[12],
            (com.alnora.v5liveui.triple.base.widget.RecessView) b[13],
            (androidx.constraintlayout.widget.ConstraintLayout) b[14],
            (android.widget.FrameLayout) b[15]);
        // Makes this binding the container of the included menu binding.
        setContainedBinding(menuLayout);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating this binding also invalidates the included menu binding.
        menuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending if either this binding or the menu binding still has work.
        return menuLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner.
        menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared under the lock; with no expressions of its own, only the menu
            // binding is executed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(menuLayout);
    }
}
