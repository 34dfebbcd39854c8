/*
 * Connects the playback activity's layout to typed view fields. The static table gives each view
 * id a slot, mapBindings fills a 14-slot array from the inflated root, and the constructor hands
 * those slots to the superclass as its fields. The layout declares no variables, so a rebind only
 * sets and clears a dirty flag.
 */
package com.alnora.v5playbackui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.alnora.v5playbackui.R;

/** Binds R.layout.activity_play_back (no variables): the root by its "layout/activity_play_back_0" tag, the other views by id. */
public class ActivityPlayBackBindingImpl extends ActivityPlayBackBinding {
    /**
     * Slot 0 holds the root, so the ids take slots 1 to 13. Each slot number must match the
     * position the constructor reads it from and casts it to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_iv, 1);
        sViewsWithIds.put(R.id.chat_container, 2);
        sViewsWithIds.put(R.id.datasource_tv, 3);
        sViewsWithIds.put(R.id.definition_tv, 4);
        sViewsWithIds.put(R.id.key_mark_tv, 5);
        sViewsWithIds.put(R.id.loading_container, 6);
        sViewsWithIds.put(R.id.media_cv, 7);
        sViewsWithIds.put(R.id.menu_layout, 8);
        sViewsWithIds.put(R.id.more_iv, 9);
        sViewsWithIds.put(R.id.player_content_ll, 10);
        sViewsWithIds.put(R.id.player_view, 11);
        sViewsWithIds.put(R.id.speed_tv, 12);
        sViewsWithIds.put(R.id.title_tv, 13);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityPlayBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 14 slots are one root slot plus the 13 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivityPlayBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (android.widget.FrameLayout) bindings[2],
            (android.widget.TextView) bindings[3],
            (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[5],
            (androidx.fragment.app.FragmentContainerView) bindings[6],
            (com.alnora.v5playbackui.media.MediaControllerView) bindings[7],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[8],
            (androidx.appcompat.widget.AppCompatImageView) bindings[9],
            (android.widget.FrameLayout) bindings[10],
            (com.alnora.v5playbackui.media.MediaPlayerView) bindings[11],
            (android.widget.TextView) bindings[12],
            (android.widget.TextView) bindings[13]);
        // The root's layout tag is no longer needed once the views are found, and setRootTag then
        // stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag reads and writes are locked on the binding, because a rebind can be requested
            // from another thread.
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
