/*
 * Fills in the yjy_activity_ai binding. It maps the inflated tree into a 26-slot array, links two
 * included layouts to this binding, and on a full rebind applies a background drawable to the
 * retry button. A single dirty-flag word, guarded by synchronized(this), carries one bit per
 * include and one bit for a full rebind. The include handlers set their bits, invalidateAll resets
 * the word, and executeBindings snapshots and clears it, acts on the full-rebind bit, then runs
 * any pending work in both includes.
 */
package com.alnora.aimathui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnora.aimathui.BR;
import com.alnora.aimathui.R;

public class YjyActivityAiBindingImpl extends YjyActivityAiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 matches the slot count passed to mapBindings: slot 0 is the root, 1 the retry button,
        // 2 and 3 the includes, 4 to 25 the id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        // Inside the root, in slot 0, layout_response_waitting binds into slot 2 and layout_menu
        // into slot 3; the constructor casts those slots to the two include binding types.
        sIncludes.setIncludes(0, 
            new String[] {"layout_response_waitting", "layout_menu"},
            new int[] {2, 3},
            new int[] {com.alnora.aimathui.R.layout.layout_response_waitting,
                com.alnora.aimathui.R.layout.layout_menu});
        // Views found by id get fixed slots 4 to 25. Slot 1, the retry button, is not listed here
        // and is found through its binding tag during mapping instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.alnora.aimathui.R.id.main_container, 4);
        sViewsWithIds.put(com.alnora.aimathui.R.id.vt_player_view, 5);
        sViewsWithIds.put(com.alnora.aimathui.R.id.player_view, 6);
        sViewsWithIds.put(com.alnora.aimathui.R.id.web_view_container, 7);
        sViewsWithIds.put(com.alnora.aimathui.R.id.interactive_cl, 8);
        sViewsWithIds.put(com.alnora.aimathui.R.id.doc_bg_iv, 9);
        sViewsWithIds.put(com.alnora.aimathui.R.id.image_ppt, 10);
        sViewsWithIds.put(com.alnora.aimathui.R.id.local_texture_cl, 11);
        sViewsWithIds.put(com.alnora.aimathui.R.id.localtexture_guideline_start, 12);
        sViewsWithIds.put(com.alnora.aimathui.R.id.localtexture_guideline_top, 13);
        sViewsWithIds.put(com.alnora.aimathui.R.id.local_texture_view, 14);
        sViewsWithIds.put(com.alnora.aimathui.R.id.dhuman_guideline_start, 15);
        sViewsWithIds.put(com.alnora.aimathui.R.id.dhuman_guideline_top, 16);
        sViewsWithIds.put(com.alnora.aimathui.R.id.dhuman_texture_view, 17);
        sViewsWithIds.put(com.alnora.aimathui.R.id.mic_guideline_top, 18);
        sViewsWithIds.put(com.alnora.aimathui.R.id.mic_recording_iv, 19);
        sViewsWithIds.put(com.alnora.aimathui.R.id.placeholder_layout, 20);
        sViewsWithIds.put(com.alnora.aimathui.R.id.placeholder, 21);
        sViewsWithIds.put(com.alnora.aimathui.R.id.ratio_guide_view, 22);
        sViewsWithIds.put(com.alnora.aimathui.R.id.mask_container, 23);
        sViewsWithIds.put(com.alnora.aimathui.R.id.seek_bar, 24);
        sViewsWithIds.put(com.alnora.aimathui.R.id.loading_container, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and fills all 26 slots from tags, this id table and the includes
     * before the private constructor casts them.
     */
    public YjyActivityAiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot assigned above, for example slot 15 for dhuman_guideline_start. A
     * slot changed in the table without changing the matching cast here would bind the wrong view
     * or throw ClassCastException.
     */
    private YjyActivityAiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.view.TextureView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.TextureView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[23]
            , (com.alnora.aimathui.databinding.LayoutMenuBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.alnora.v5livecore.playback.player.widget.PlayerView) bindings[6]
            , (android.view.View) bindings[22]
            , (com.alnora.aimathui.databinding.LayoutResponseWaittingBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[24]
            , (android.view.TextureView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            );
        // The root ConstraintLayout in slot 0 is a separate view from mainContainer in slot 4.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate this view during mapping; the retry button's tag is
        // cleared the same way below, and setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        // Links each include to this outer binding, so rebinding an include is driven from here.
        setContainedBinding(this.menuLayout);
        setContainedBinding(this.responseWaitting);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Must run last: it calls into both includes and schedules the first rebind, so every
        // field has to be assigned before it.
        invalidateAll();
    }

    /**
     * Replaces the flags with only the full-rebind bit 0x4, dropping any include bits, because a
     * full pass covers them; both includes are invalidated as well so their own bindings rerun.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        responseWaitting.invalidateAll();
        menuLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock first, then each include in turn, and returns
     * true as soon as any of them has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Nothing is stored for any variableId, and the result is always true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner down to both includes so their observation follows one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        responseWaitting.setLifecycleOwner(lifecycleOwner);
        menuLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes by local field id: 0 goes to the menu include and 1 to the waiting include; any other
     * id changes nothing and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuLayout((com.alnora.aimathui.databinding.LayoutMenuBinding) object, fieldId);
            case 1 :
                return onChangeResponseWaitting((com.alnora.aimathui.databinding.LayoutResponseWaittingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuLayout(com.alnora.aimathui.databinding.LayoutMenuBinding MenuLayout, int fieldId) {
        // Only field BR._all marks the include dirty. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the menu handler, but it sets bit 0x2.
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

    /**
     * Reads and clears the flags in one locked step, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit restyles the retry button. For example, a menu change sets 0x1;
        // 0x1 & 0x4 is 0, so the drawable is skipped while the include calls below still run.
        if ((dirtyFlags & 0x4L) != 0) {
                // The drawable is built from a shape mode read from an integer resource, the
                // color_1D1D1F color resource and the value 22f in the eighth argument; every
                // other argument is zero or null.
                com.alnora.v5baseui.drawable.Drawables.e(this.retryButton,retryButton.getResources().getInteger(com.alnora.v5baseui.R.integer.shapeMode_rectangle),androidx.databinding.ViewDataBinding.getColorFromResource(retryButton, R.color.color_1D1D1F),0,0f,0f,0f
                ,22f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,0,null,0
                ,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,0,0,null,null
                ,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
                ,null,null,null,null
                ,null,null,null);
        }
        // Runs pending bindings in both includes on every pass, whichever bits were set in this
        // binding.
        androidx.databinding.ViewDataBinding.executeBindingsOn(responseWaitting);
        androidx.databinding.ViewDataBinding.executeBindingsOn(menuLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuLayout
        flag 1 (0x2L): responseWaitting
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
