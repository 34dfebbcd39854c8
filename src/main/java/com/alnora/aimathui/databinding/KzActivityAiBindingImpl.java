/*
 * Binds the KZ class screen: twenty id-bearing views plus the included menu layout, whose own
 * binding is nested inside this one. Each lifecycle call here is passed on to that nested binding.
 * invalidateAll marks both dirty, hasPendingBindings is true while either is, setLifecycleOwner
 * hands the owner down, and executeBindings runs the menu's bindings in the same pass. The layout
 * has no variables, so this binding's own work is only clearing its dirty bit.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.kz_activity_ai: no variables; its views mapped by id, its included bindings below the root. */
public class KzActivityAiBindingImpl extends KzActivityAiBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Declares one include under slot 0, the root. The layout_menu include fills slot 9, which
        // is why the id map below skips 9 and jumps from 8 to 10.
        sIncludes.setIncludes(0, new String[] {"layout_menu"}, new int[] {9}, new int[] {R.layout.layout_menu});
        sViewsWithIds.put(R.id.class_16_9_container, 1);
        sViewsWithIds.put(R.id.dhuman_group, 2);
        sViewsWithIds.put(R.id.dhuman_texture_view, 3);
        sViewsWithIds.put(R.id.image_ppt, 4);
        sViewsWithIds.put(R.id.image_ppt_view, 5);
        sViewsWithIds.put(R.id.loading_container, 6);
        sViewsWithIds.put(R.id.main_container, 7);
        sViewsWithIds.put(R.id.mask_container, 8);
        sViewsWithIds.put(R.id.mic_recording_iv, 10);
        sViewsWithIds.put(R.id.placeholder, 11);
        sViewsWithIds.put(R.id.placeholder_layout, 12);
        sViewsWithIds.put(R.id.player_view, 13);
        sViewsWithIds.put(R.id.retry_button, 14);
        sViewsWithIds.put(R.id.rock_mask_iv, 15);
        sViewsWithIds.put(R.id.seek_bar, 16);
        sViewsWithIds.put(R.id.video_mask_iv, 17);
        sViewsWithIds.put(R.id.vt_player_view, 18);
        sViewsWithIds.put(R.id.web_view_container, 19);
        sViewsWithIds.put(R.id.xk_mask_iv1, 20);
        sViewsWithIds.put(R.id.xk_mask_iv2, 21);
    }
    private long mDirtyFlags = 1L;

    public KzActivityAiBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 22 slots: the root at 0, the include at 9, and the twenty ids at 1 to 8
        // and 10 to 21. Slot 9 arrives as a LayoutMenuBinding, not a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private KzActivityAiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) b[1],
            (androidx.constraintlayout.widget.Group) b[2],
            (android.view.TextureView) b[3],
            (androidx.appcompat.widget.AppCompatImageView) b[4],
            (android.view.View) b[5],
            (androidx.fragment.app.FragmentContainerView) b[6],
            (androidx.constraintlayout.widget.ConstraintLayout) b[7],
            (android.widget.FrameLayout) b[8],
            (com.alnora.aimathui.databinding.LayoutMenuBinding) b[9],
            (com.airbnb.lottie.LottieAnimationView) b[10],
            (androidx.appcompat.widget.AppCompatImageView) b[11],
            (androidx.constraintlayout.widget.ConstraintLayout) b[12],
            (com.alnora.v5livecore.playback.player.widget.PlayerView) b[13],
            (android.widget.Button) b[14],
            (androidx.appcompat.widget.AppCompatImageView) b[15],
            (androidx.appcompat.widget.AppCompatSeekBar) b[16],
            (androidx.appcompat.widget.AppCompatImageView) b[17],
            (android.view.TextureView) b[18],
            (android.widget.FrameLayout) b[19],
            (androidx.appcompat.widget.AppCompatImageView) b[20],
            (androidx.appcompat.widget.AppCompatImageView) b[21]);
        // Links the menu binding to this one so its rebinds run as part of this binding's pass. It
        // comes after super, which receives the slot-9 binding.
        setContainedBinding(menuLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Marks the nested menu dirty too, so a full invalidation refreshes both before the one
        // rebind is requested.
        menuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Once this binding is clean, the answer falls to the menu's pending state.
        return menuLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the menu observes the same lifecycle as the screen.
        menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the menu's pending bindings now, inside this pass, rather than on their own
        // schedule.
        executeBindingsOn(menuLayout);
    }
}
