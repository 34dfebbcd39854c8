/*
 * Wraps the mask content layout, a ConstraintLayout root with one AppCompatImageView, maskIv.
 * Inflating goes through bind, which finds the image by ID and stores it. If the image is absent,
 * bind throws an exception naming that ID.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class LayoutMaskContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView maskIv;

  /**
   * Private, so a binding can only come from bind after maskIv has been found.
   */
  private LayoutMaskContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView maskIv) {
    this.rootView = rootView;
    this.maskIv = maskIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attach false, so no container LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps parent's LayoutParams, and the view is then attached manually. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_mask_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaskContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If mask_iv is not found, the break leaves id at R.id.mask_iv for the error message.
    missingId: {
      id = R.id.mask_iv;
      AppCompatImageView maskIv = ViewBindings.findChildViewById(rootView, id);
      if (maskIv == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
      // raised.
      return new LayoutMaskContentBinding((ConstraintLayout) rootView, maskIv);
    }
    // Runs only after the lookup failed, and converts the ID to a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
