/*
 * Binds the video panel layout: three image views, a name text view and a SurfaceView, found by id
 * and passed in that order to the base binding. The layout has no variables, so a rebind only
 * clears the dirty flag that construction and invalidateAll set.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.R;

/** Binding of R.layout.video_panel_layout: no variables; its views mapped by id. */
public class VideoPanelLayoutBindingImpl extends VideoPanelLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow the order of the constructor's casts, with camera_status_iv in b[1] and
     * video_surface_view in b[5], so mapBindings fills a 6-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_status_iv, 1);
        sViewsWithIds.put(R.id.mic_status_iv, 2);
        sViewsWithIds.put(R.id.place_holder_iv, 3);
        sViewsWithIds.put(R.id.user_name_tv, 4);
        sViewsWithIds.put(R.id.video_surface_view, 5);
    }
    /**
     * The binding starts dirty, and executeBindings sets this to 0.
     */
    private long mDirtyFlags = 1L;

    public VideoPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private VideoPanelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (androidx.appcompat.widget.AppCompatImageView) b[3],
            (android.widget.TextView) b[4],
            (android.view.SurfaceView) b[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag access is synchronized on this binding, which keeps invalidation and binding
        // consistent across threads.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This only clears the flag, since there is nothing to bind.
            mDirtyFlags = 0;
        }
    }
}
