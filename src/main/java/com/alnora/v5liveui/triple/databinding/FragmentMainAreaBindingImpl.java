/*
 * Concrete binding for the main-area layout. mapBindings collects four views into an array: slot 0
 * is the FrameLayout root, and slots 1 to 3 follow sViewsWithIds. So pptFragmentContainer comes
 * from slot 1, mediaDocHolderView from slot 2 and screenPanel from slot 3. With no variables or
 * observed fields, binding work reduces to setting and clearing a one-bit dirty flag.
 */
package com.alnora.v5liveui.triple.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5liveui.triple.R;
import com.alnora.v5liveui.triple.video.LiveMediaDocPlaceholderView;
import com.alnora.v5liveui.triple.video.LiveRemoteScreenPanel;

public class FragmentMainAreaBindingImpl extends FragmentMainAreaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each child's view id to its slot in the bindings array, with slot 0 reserved for the
   * root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ppt_fragment_container, 1);
    sViewsWithIds.put(R.id.media_doc_holder_view, 2);
    sViewsWithIds.put(R.id.screen_panel, 3);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Pending-bind bits: starts at -1, is set to 1 by invalidateAll during construction, and is
   * reset to 0 by executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentMainAreaBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 4 covers the root plus the three mapped children; sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentMainAreaBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order, so slot 2 is passed before
    // slot 1.
    super(bindingComponent, root, 0
        , (LiveMediaDocPlaceholderView) bindings[2]
        , (FragmentContainerView) bindings[1]
        , (LiveRemoteScreenPanel) bindings[3]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks the library to schedule a bind pass; here that pass only clears the flag.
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
      // Clears the flag and leaves the views untouched, since there is nothing to evaluate.
      mDirtyFlags = 0;
    }
  }
}
