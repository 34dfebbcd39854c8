/*
 * Concrete binding for the pre-registration dialog. The public constructor has mapBindings collect
 * the root and five ID'd children into a six-slot array. The private constructor then passes slots
 * 1 to 5 to the parent's fields and keeps slot 0 as the root ConstraintLayout. There are no
 * variables or observed fields, so the dirty flag only marks that one bind pass is pending until
 * executeBindings clears it.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.v5liveui.triple.R;

public class DialogPreRegistrationBindingImpl extends DialogPreRegistrationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child's view id to its slot in the bindings array, with slot 0 reserved for the
   * root. For example, R.id.confirm_btn goes to slot 3, which the constructor casts to Button and
   * passes as confirmBtn.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.subtitle_tv, 2);
    sViewsWithIds.put(R.id.confirm_btn, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.cancel_iv, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Pending-bind bits. Construction calls invalidateAll, which sets this to 1; executeBindings
   * resets it to 0.
   */
  private long mDirtyFlags = -1;

  public DialogPreRegistrationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 6 covers the root plus the five mapped children. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogPreRegistrationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: cancelIv comes from slot 5
    // and titleTv from slot 1.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[5]
        , (Button) bindings[3]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the instance lock, so hasPendingBindings and executeBindings read a
        // consistent value.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value, including the initial -1, counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any id and any value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag; there are no expressions to evaluate, so the views are left
      // untouched.
      mDirtyFlags = 0;
    }
  }
}
