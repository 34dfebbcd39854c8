/*
 * Concrete binding for activity_live_one2_one. Its public constructor walks the inflated view tree
 * once, collects the views listed in sViewsWithIds into an array by slot, and hands them to the
 * parent's fields. It declares no variables and observes no fields, so a rebind only clears the
 * dirty flag and forwards to the video stub's binding once that stub has been inflated.
 * mDirtyFlags is shared state, read and written while synchronized on this.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnora.v5liveui.one2one.R;

public class ActivityLiveOne2OneBindingImpl extends ActivityLiveOne2OneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to the slot its view takes in the bindings array. Slot 0 is the root, which
        // is why mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.cocos_webview, 1);
        sViewsWithIds.put(R.id.video_frame_stub, 2);
        sViewsWithIds.put(R.id.back_btn, 3);
        sViewsWithIds.put(R.id.loading_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLiveOne2OneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root and fills an Object array of 5 slots using sViewsWithIds.
        // sIncludes is null, so no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLiveOne2OneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning nothing is observed. Slots are cast to the types
        // the parent expects, and slot 2, the raw ViewStub, is wrapped in a ViewStubProxy.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.alnora.v5liveui.one2one.CocosWebView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        // Links the proxy to this binding so that the stub's binding, once inflated, can be
        // reached from executeBindings.
        this.videoFrameStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the binding dirty, and requestRebind then schedules
                // executeBindings.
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
        // No variables exist, so any id is ignored and true is returned.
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
            mDirtyFlags = 0;
        }
        // Before the stub is inflated, getBinding returns null and nothing is forwarded.
        // Afterwards, the nested binding runs in the same pass.
        if (videoFrameStub.getBinding() != null) {
            executeBindingsOn(videoFrameStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
