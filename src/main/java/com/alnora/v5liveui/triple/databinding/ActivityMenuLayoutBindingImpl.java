/*
 * Holds the sixteen id-mapped views of the menu layout and a single dirty bit. The public
 * constructor has the base class walk the inflated view tree once, filling one array slot per
 * mapped id. It then passes those slots, in slot order, to the superclass fields. No variables or
 * observable fields exist, so a rebind pass only clears the dirty bit. hasPendingBindings reports
 * true from construction, or from invalidateAll, until that pass runs.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.activity_menu_layout: no variables; its views mapped by id. */
public class ActivityMenuLayoutBindingImpl extends ActivityMenuLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array given to the private constructor. The slot
     * numbers must match the casts there, so adding or reordering an entry means changing both
     * places.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.active_control_container, 1);
        sViewsWithIds.put(R.id.announcement_iv, 2);
        sViewsWithIds.put(R.id.announcement_ll, 3);
        sViewsWithIds.put(R.id.announcement_tv, 4);
        sViewsWithIds.put(R.id.back_iv, 5);
        sViewsWithIds.put(R.id.bottom_view, 6);
        sViewsWithIds.put(R.id.clicker_iv, 7);
        sViewsWithIds.put(R.id.clicker_ll, 8);
        sViewsWithIds.put(R.id.clicker_tv, 9);
        sViewsWithIds.put(R.id.full_screen_iv, 10);
        sViewsWithIds.put(R.id.menu_layout_guideline, 11);
        sViewsWithIds.put(R.id.more_iv, 12);
        sViewsWithIds.put(R.id.pre_registration_iv, 13);
        sViewsWithIds.put(R.id.pre_registration_ll, 14);
        sViewsWithIds.put(R.id.pre_registration_tv, 15);
        sViewsWithIds.put(R.id.title_tv, 16);
    }
    /**
     * Bit 1 means a rebind is due. It starts set so that a new binding counts as pending until its
     * first pass.
     */
    private long mDirtyFlags = 1L;

    public ActivityMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: the 16 ids above plus slot 0, which the private constructor
        // never reads. An id missing from the inflated layout leaves its slot null, so that
        // superclass field is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.FrameLayout) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (android.widget.LinearLayout) b[3],
            (android.widget.TextView) b[4],
            (androidx.appcompat.widget.AppCompatImageView) b[5],
            (android.view.View) b[6],
            (androidx.appcompat.widget.AppCompatImageView) b[7],
            (android.widget.LinearLayout) b[8],
            (android.widget.TextView) b[9],
            (androidx.appcompat.widget.AppCompatImageView) b[10],
            (androidx.constraintlayout.widget.Guideline) b[11],
            (androidx.appcompat.widget.AppCompatImageView) b[12],
            (androidx.appcompat.widget.AppCompatImageView) b[13],
            (android.widget.LinearLayout) b[14],
            (android.widget.TextView) b[15],
            (android.widget.TextView) b[16]);
        // Tags the root with this binding so that the library's lookup from a view back to its
        // binding finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The flag is set before the rebind is requested, so the scheduled pass sees pending work.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
