/*
 * Binds one activity layout's views into typed fields and keeps its two included child bindings in
 * step with it. The constructor resolves the view tree into a 24-slot array using the static
 * include and id tables, passes each slot to the parent class, and then calls invalidateAll.
 * Change notices from the children and invalidateAll set bits in mDirtyFlags under a lock.
 * executeBindings takes and clears those bits, styles the retry button only when bit 0x4 is set,
 * and then runs the children's pending bindings. Lifecycle owners and pending-state checks are
 * passed through to both children.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.BR;
import com.alnora.aimathui.R;
import com.alnora.v5baseui.drawable.Drawables;

public class ActivityAimathBindingImpl extends ActivityAimathBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 24 is the slot count of the bindings array and must match the 24 passed to
        // mapBindings in the public constructor. Slot 0, the root, holds two includes whose
        // bindings land in slots 5 and 6, in the same order as the names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"layout_response_waitting", "layout_menu"},
            new int[] {5, 6},
            new int[] {R.layout.layout_response_waitting, R.layout.layout_menu});
        // Maps view ids to slots 3 to 23. Slots 0, 1 and 2 are not listed here, and the
        // constructor clears the tags on those three views after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countdown_view, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.main_container, 7);
        sViewsWithIds.put(R.id.vt_player_view, 8);
        sViewsWithIds.put(R.id.player_view, 9);
        sViewsWithIds.put(R.id.web_view_container, 10);
        sViewsWithIds.put(R.id.image_ppt, 11);
        sViewsWithIds.put(R.id.placeholder_layout, 12);
        sViewsWithIds.put(R.id.placeholder, 13);
        sViewsWithIds.put(R.id.ratio_guide_view, 14);
        sViewsWithIds.put(R.id.dhuman_texture_view, 15);
        sViewsWithIds.put(R.id.mask_container, 16);
        sViewsWithIds.put(R.id.mic_recording_top, 17);
        sViewsWithIds.put(R.id.mic_recording_bottom, 18);
        sViewsWithIds.put(R.id.mic_volume_lottie, 19);
        sViewsWithIds.put(R.id.mic_recording_iv, 20);
        sViewsWithIds.put(R.id.mic_tips_tv, 21);
        sViewsWithIds.put(R.id.seek_bar, 22);
        sViewsWithIds.put(R.id.loading_container, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAimathBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array that the private constructor then reads
        // by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityAimathBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange.
        // Slots 3 and 4 are wrapped with bind only when the view was found, so those two fields
        // can be null.
        super(bindingComponent, root, 2
            , (bindings[3] != null) ? com.alnora.aimathui.databinding.LayoutCountdownBinding.bind((android.view.View) bindings[3]) : null
            , (android.view.TextureView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (bindings[4] != null) ? com.alnora.aimathui.databinding.LayoutRoomLoadingBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[16]
            , (com.alnora.aimathui.databinding.LayoutMenuBinding) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.alnora.v5livecore.playback.player.widget.PlayerView) bindings[9]
            , (android.view.View) bindings[14]
            , (com.alnora.aimathui.databinding.LayoutResponseWaittingBinding) bindings[5]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[22]
            , (android.view.TextureView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.mainContainer169.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each included binding to this one as its container, so their work runs through
        // this binding's executeBindings.
        setContainedBinding(this.menuLayout);
        setContainedBinding(this.responseWaitting);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4, so the first pass styles the
        // retry button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, which clears bits 0x1 and 0x2. The children are
        // invalidated directly on the next lines instead.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        responseWaitting.invalidateAll();
        menuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if any bit is set here or if either child reports its own pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (responseWaitting.hasPendingBindings()) {
            return true;
        }
        if (menuLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps no value, since executeBindings reads no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to both children so they observe with it too.
        super.setLifecycleOwner(lifecycleOwner);
        responseWaitting.setLifecycleOwner(lifecycleOwner);
        menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 and 1 follow the local field numbering. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuLayout((com.alnora.aimathui.databinding.LayoutMenuBinding) object, fieldId);
            case 1 :
                return onChangeResponseWaitting((com.alnora.aimathui.databinding.LayoutResponseWaittingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuLayout(com.alnora.aimathui.databinding.LayoutMenuBinding MenuLayout, int fieldId) {
        // Only BR._all marks this binding dirty. Any other fieldId returns false and requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeMenuLayout, but sets bit 0x2.
     */
    private boolean onChangeResponseWaitting(com.alnora.aimathui.databinding.LayoutResponseWaittingBinding ResponseWaitting, int fieldId) {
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
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x4 drives work here. After invalidateAll the flags are 0x4, and 0x4 & 0x4 is
        // nonzero, so the button is styled. A later menu change sets only 0x1, and 0x1 & 0x4 is 0,
        // so the button is skipped.
        if ((dirtyFlags & 0x4L) != 0) {
            // background drawable of the retry button
            Drawables.e(this.retryButton,
                    this.retryButton.getResources().getInteger(com.alnora.v5baseui.R.integer.shapeMode_rectangle),
                    getColorFromResource(this.retryButton, R.color.color_1D1D1F), 0, 0.0F, 0.0F, 0.0F,
                    22.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null,
                    null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0, null, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0,
                    null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0, null, 0, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, 0, 0, null, null, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, null, null, null, null, null, null, null);
        }
        // Both children are run on every pass, whatever bits were set, after the button step.
        executeBindingsOn(responseWaitting);
        executeBindingsOn(menuLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuLayout
        flag 1 (0x2L): responseWaitting
        flag 2 (0x4L): null
    flag mapping end*/
}
