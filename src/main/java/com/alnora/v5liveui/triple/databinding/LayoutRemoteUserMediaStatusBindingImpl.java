/*
 * Maps three views of a remote user's media status: a mic frame, an animated volume icon and a
 * user name text. They go into the superclass fields at construction. The public constructor looks
 * the ids up, and the private one casts slots 1 to 3 in order. The dirty bit set there and by
 * invalidateAll is cleared by executeBindings, which has nothing else to do.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.layout_remote_user_media_status: no variables; its views mapped by id. */
public class LayoutRemoteUserMediaStatusBindingImpl extends LayoutRemoteUserMediaStatusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers 1 to 3 must match the indexes cast in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mic_status_un_ctrl_fl, 1);
        sViewsWithIds.put(R.id.mic_volume_animation_iv, 2);
        sViewsWithIds.put(R.id.user_name_tv, 3);
    }
    /**
     * Set from the start so that the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = 1L;

    public LayoutRemoteUserMediaStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 4 slots: three ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutRemoteUserMediaStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (android.widget.TextView) b[3]);
        setRootTag(root);
        // Starts the first rebind after the fields and root tag are set.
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
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, as the layout declares none.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
