/*
 * Binds the remote video panel layout: a constraint-layout root with two containers, each
 * including a remote media status layout, plus a video container and a swap image found by id.
 * Construction maps the tree into 7 slots, links both included bindings and schedules a full bind.
 * Dirty bits track which included binding reported a full change (0x1 small, 0x2 full-size) or a
 * full invalidation (0x4). executeBindings clears them before running both children.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnora.v5liveui.triple.BR;
import com.alnora.v5liveui.triple.R;

public class RemoteVideoPanelLayoutTripleBindingImpl extends RemoteVideoPanelLayoutTripleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slots are: 0 the root, 1 and 2 the full and small containers, 3 the status layout
        // included in slot 1, 4 the one in slot 2, and 5 and 6 the views in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_remote_user_media_status"},
            new int[] {3},
            new int[] {R.layout.layout_remote_user_media_status});
        sIncludes.setIncludes(2, 
            new String[] {"layout_remote_user_media_status"},
            new int[] {4},
            new int[] {R.layout.layout_remote_user_media_status});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remote_video_view_container, 5);
        sViewsWithIds.put(R.id.remote_swap_iv, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public RemoteVideoPanelLayoutTripleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RemoteVideoPanelLayoutTripleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding) bindings[4]
            , (com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding) bindings[3]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.remoteFullViewContainer.setTag(null);
        this.remoteSmallViewContainer.setTag(null);
        // Both included bindings are linked as contained, so their rebinds run through
        // executeBindings on this binding.
        setContainedBinding(this.smallViewStubRemoteUserStatus);
        setContainedBinding(this.viewStubRemoteUserStatus);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment drops any single-child bits, since both children are
                // invalidated right after and a full rebind is requested.
                mDirtyFlags = 0x4L;
        }
        viewStubRemoteUserStatus.invalidateAll();
        smallViewStubRemoteUserStatus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are consulted only when this binding's own bits are zero. For example,
        // flags 0 with viewStubRemoteUserStatus pending still return true.
        if (viewStubRemoteUserStatus.hasPendingBindings()) {
            return true;
        }
        if (smallViewStubRemoteUserStatus.hasPendingBindings()) {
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
        viewStubRemoteUserStatus.setLifecycleOwner(lifecycleOwner);
        smallViewStubRemoteUserStatus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the small-container status binding and 1 the full-size one, the reverse of
        // the order used in invalidateAll, and each handler sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeSmallViewStubRemoteUserStatus((com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding) object, fieldId);
            case 1 :
                return onChangeViewStubRemoteUserStatus((com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSmallViewStubRemoteUserStatus(com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding SmallViewStubRemoteUserStatus, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true; any single field id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewStubRemoteUserStatus(com.alnora.v5liveui.triple.databinding.LayoutRemoteUserMediaStatusBinding ViewStubRemoteUserStatus, int fieldId) {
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
            // Flags reset before the children execute, so a change reported while they bind leaves
            // a new bit set rather than being erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewStubRemoteUserStatus);
        executeBindingsOn(smallViewStubRemoteUserStatus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): smallViewStubRemoteUserStatus
        flag 1 (0x2L): viewStubRemoteUserStatus
        flag 2 (0x4L): null
    flag mapping end*/
}
