/*
 * Gathers the seven id-mapped views of the student control layout, including a countdown progress
 * bar, into the superclass fields. Lookup happens once, in the public constructor. The private
 * constructor casts each array slot to the type the superclass expects, so a layout whose view
 * type differs throws ClassCastException there. The only state is one dirty bit: construction and
 * invalidateAll set it, and executeBindings clears it without binding anything else.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/** Binding of R.layout.fragment_student_active_control: no variables; its views mapped by id. */
public class FragmentStudentActiveControlBindingImpl extends FragmentStudentActiveControlBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot numbers here are the indexes the private constructor casts from. Keep the two in
     * the same order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hang_up_rl, 1);
        sViewsWithIds.put(R.id.raise_hands_iv, 2);
        sViewsWithIds.put(R.id.raise_hands_ll, 3);
        sViewsWithIds.put(R.id.raise_hands_state_ll, 4);
        sViewsWithIds.put(R.id.raise_hands_tv, 5);
        sViewsWithIds.put(R.id.request_pb, 6);
        sViewsWithIds.put(R.id.state_content_tv, 7);
    }
    /**
     * Starting at 1 keeps hasPendingBindings true until the first rebind pass has run.
     */
    private long mDirtyFlags = 1L;

    public FragmentStudentActiveControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots: seven ids plus slot 0, which goes unused.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentStudentActiveControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
        super(bindingComponent, root, 0,
            (android.widget.RelativeLayout) b[1],
            (androidx.appcompat.widget.AppCompatImageView) b[2],
            (android.widget.LinearLayout) b[3],
            (android.widget.LinearLayout) b[4],
            (android.widget.TextView) b[5],
            (com.alnora.v5liveui.triple.base.widget.CountDownCircleProgressBar) b[6],
            (android.widget.TextView) b[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The dirty bit is set before the rebind is scheduled, so the pass it triggers is not
        // skipped as clean.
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
        // No variable id is known here. Returning false tells the caller the value was not taken.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
