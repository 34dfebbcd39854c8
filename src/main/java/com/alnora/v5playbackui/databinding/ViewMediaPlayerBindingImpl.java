/*
 * Binds the media player view's layout. The duration and seek time labels, the loading and seeking
 * rows and the player view get slots 1 to 5. mapBindings fills a 6-slot array from the root, and
 * the constructor casts the slots into the superclass fields. The layout has no variables, so only
 * a dirty flag changes.
 */
package com.alnora.v5playbackui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5playbackui.R;

/** Binds R.layout.view_media_player (no variables): the root by its "layout/view_media_player_0" tag, the other views by id. */
public class ViewMediaPlayerBindingImpl extends ViewMediaPlayerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.duration_tv, 1);
        sViewsWithIds.put(R.id.loading_ll, 2);
        sViewsWithIds.put(R.id.seek_time_tv, 3);
        sViewsWithIds.put(R.id.seeking_ll, 4);
        sViewsWithIds.put(R.id.video_view, 5);
    }
    private long mDirtyFlags = -1L;

    public ViewMediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewMediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable local fields this binding watches.
        super(bindingComponent, root, 0,
            (android.widget.TextView) bindings[1],
            (android.widget.LinearLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.LinearLayout) bindings[4],
            (com.alnora.v5livecore.playback.player.widget.PlayerView) bindings[5]);
        root.setTag(null);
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
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
