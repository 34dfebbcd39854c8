/*
 * Maps the video player screen's layout to typed fields. Its eight view ids get slots 1 to 8 in
 * the static table, and mapBindings finds them under the root and fills a 9-slot array. The
 * constructor then casts each slot to its field's type. With no layout variables, a rebind request
 * just sets and later clears a dirty flag.
 */
package com.alnora.v5playbackui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5playbackui.R;

/** Binds R.layout.activity_video_player (no variables): the root by its "layout/activity_video_player_0" tag, the other views by id. */
public class ActivityVideoPlayerBindingImpl extends ActivityVideoPlayerBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.datasource_tv, 2);
        sViewsWithIds.put(R.id.definition_tv, 3);
        sViewsWithIds.put(R.id.media_cv, 4);
        sViewsWithIds.put(R.id.menu_layout, 5);
        sViewsWithIds.put(R.id.player_view, 6);
        sViewsWithIds.put(R.id.speed_tv, 7);
        sViewsWithIds.put(R.id.title_tv, 8);
    }
    private long mDirtyFlags = -1L;

    public ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The nine slots are the root at 0 plus the eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityVideoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (android.widget.TextView) bindings[2],
            (android.widget.TextView) bindings[3],
            (com.alnora.v5playbackui.media.MediaControllerView) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (com.alnora.v5playbackui.media.MediaPlayerView) bindings[6],
            (android.widget.TextView) bindings[7],
            (android.widget.TextView) bindings[8]);
        // The layout tag is cleared once mapping is done, and setRootTag keeps this binding
        // reachable from the root view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, since the layout has no variables to set.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so running the bindings only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
