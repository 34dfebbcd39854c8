/*
 * Maps four views of the remote video panel by id: a camera status icon, a video container and a
 * mic frame and icon. They go into the superclass fields. The lookup and casts happen once in the
 * two constructors, the public one filling a five-slot array and the private one reading slots 1
 * to 4. Afterwards the only state is a dirty bit, which invalidateAll sets and executeBindings
 * clears.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.video_panel_remote_layout_triple: no variables; its views mapped by id. */
public class VideoPanelRemoteLayoutTripleBindingImpl extends VideoPanelRemoteLayoutTripleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The order of the slots is the order of the superclass arguments. A mismatch would hand a
     * view to the wrong field or fail a cast.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.camera_status_iv, 1);
        sViewsWithIds.put(R.id.local_video_view_container, 2);
        sViewsWithIds.put(R.id.mic_status_fl, 3);
        sViewsWithIds.put(R.id.mic_status_iv, 4);
    }
    private long mDirtyFlags = 1L;

    public VideoPanelRemoteLayoutTripleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: the four ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoPanelRemoteLayoutTripleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) b[1],
            (android.widget.FrameLayout) b[2],
            (android.widget.FrameLayout) b[3],
            (androidx.appcompat.widget.AppCompatImageView) b[4]);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock makes this read see a clear or set done on another thread.
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No data is bound, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
