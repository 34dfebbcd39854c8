/*
 * Wraps the item_msg_unknow layout, exposing only its ConstraintLayout root and no child views.
 * inflate creates the tree, optionally adds it to parent, and calls bind, which has nothing to
 * look up.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.R;

public final class ItemMsgUnknowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemMsgUnknowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgUnknowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgUnknowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters, not attachment. attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.item_msg_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgUnknowBinding bind(@NonNull View rootView) {
    // A null rootView fails fast with a NullPointerException naming the parameter, before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemMsgUnknowBinding((ConstraintLayout) rootView);
  }
}
