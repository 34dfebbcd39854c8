/*
 * Builds the concrete binding for the common math dialog. The public constructor walks the
 * inflated hierarchy once with mapBindings and collects eight views into an array indexed by the
 * numbers in sViewsWithIds. The private constructor then casts each slot into the parent's fields.
 * Nothing is stored by setVariable and executeBindings applies nothing. So the cycle of
 * invalidateAll, requestRebind and executeBindings only sets and clears a single dirty bit.
 */
package com.alnora.aimathui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public class KzLayoutMathCommonDialogBindingImpl extends KzLayoutMathCommonDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view ID to its slot in the bindings array. Slots 1 to 7 go to these views and slot
    // 0 holds the root, which is why mapBindings is asked for 8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_cl, 1);
    sViewsWithIds.put(R.id.dialog_top_fl, 2);
    sViewsWithIds.put(R.id.dialog_top_title_tv, 3);
    sViewsWithIds.put(R.id.dialog_container_cl, 4);
    sViewsWithIds.put(R.id.dialog_bottom_iv, 5);
    sViewsWithIds.put(R.id.negative_btn, 6);
    sViewsWithIds.put(R.id.positive_btn, 7);
  }


    /**
     * The dialog's root, taken from slot 0.
     */
    @NonNull
    private final FrameLayout rootFrameLayout;

  /**
   * Starts at -1, every bit set, and the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public KzLayoutMathCommonDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private KzLayoutMathCommonDialogBindingImpl(DataBindingComponent bindingComponent,
                                              View root, Object[] bindings) {
    // Slots follow sViewsWithIds. For example, dialog_bottom_iv maps to 5, so bindings[5] becomes
    // dialogBottomIv. The 0 passed here means no observable fields are tracked.
    super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[6]
            , (Button) bindings[7]
    );
        this.rootFrameLayout = (FrameLayout) bindings[0];
        // Clears the root's plain view tag. setRootTag then links this binding to root.
        this.rootFrameLayout.setTag(null);
    setRootTag(root);
    // Marks the binding pending, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is only read and written while holding the lock on this, so a set here cannot
    // interleave with the clear in executeBindings.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared it.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields, nothing is observed, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind here. Afterwards hasPendingBindings reports false
      // until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
