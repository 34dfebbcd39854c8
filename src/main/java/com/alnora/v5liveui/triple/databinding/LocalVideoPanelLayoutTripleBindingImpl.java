/*
 * Binds the local video panel layout: a constraint-layout root with two containers, each including
 * a media status layout, plus three views found by id. Construction maps the views into an 8-slot
 * array, links both included bindings and schedules a full bind. Dirty bits record which included
 * binding changed (0x1, 0x2) or that everything was invalidated (0x4). executeBindings clears them
 * and pushes pending work into both children.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnora.v5liveui.triple.BR;
import com.alnora.v5liveui.triple.R;

public class LocalVideoPanelLayoutTripleBindingImpl extends LocalVideoPanelLayoutTripleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 8 slots are: 0 the root, 1 and 2 the two containers, 3 the status layout included
        // inside slot 1, 4 the one inside slot 2, and 5 to 7 the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_local_user_media_status"},
            new int[] {3},
            new int[] {R.layout.layout_local_user_media_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_local_user_media_status"},
            new int[] {4},
            new int[] {R.layout.layout_local_user_media_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.local_video_view_container, 5);
        sViewsWithIds.put(R.id.swap_iv, 6);
        sViewsWithIds.put(R.id.small_tips_tv, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public LocalVideoPanelLayoutTripleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LocalVideoPanelLayoutTripleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: the two included bindings, which
        // onFieldChange receives as ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.localFullViewContainer.setTag(null);
        this.localSmallViewContainer.setTag(null);
        // Marks the included binding as contained by this one, so its rebinds are driven from
        // executeBindings here rather than running on their own.
        setContainedBinding(this.localUserStatusView);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        setContainedBinding(this.smallLocalUserStatusView);
        // Tags the root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because a full invalidation replaces any
                // single-child bits and both children are invalidated next anyway.
                mDirtyFlags = 0x4L;
        }
        localUserStatusView.invalidateAll();
        smallLocalUserStatusView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first under the lock, and children are asked only when this
            // binding is clean. For example, flags 0 with localUserStatusView still pending
            // returns true through the child check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (localUserStatusView.hasPendingBindings()) {
            return true;
        }
        if (smallLocalUserStatusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        localUserStatusView.setLifecycleOwner(lifecycleOwner);
        smallLocalUserStatusView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocalUserStatusView((com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding) object, fieldId);
            case 1 :
                return onChangeSmallLocalUserStatusView((com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalUserStatusView(com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding LocalUserStatusView, int fieldId) {
        // Only a change of every field (BR._all) marks the child dirty. A change of one specific
        // field returns false and leaves the bits alone; OR keeps other bits, so 0x2 becomes 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSmallLocalUserStatusView(com.alnora.v5liveui.triple.databinding.LayoutLocalUserMediaStatusBinding SmallLocalUserStatusView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the children run, so a change reported during their bind
            // sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(localUserStatusView);
        executeBindingsOn(smallLocalUserStatusView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): localUserStatusView
        flag 1 (0x2L): smallLocalUserStatusView
        flag 2 (0x4L): null
    flag mapping end*/
}
