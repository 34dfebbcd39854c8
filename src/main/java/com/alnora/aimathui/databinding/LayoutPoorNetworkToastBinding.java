/*
 * Gives typed access to the icon and tip text of layout_poor_network_toast under a
 * ConstraintLayout root. inflate inflates detached, optionally adds the root to parent, then calls
 * bind. bind looks up both children by id, in field order, and builds the binding only when both
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class LayoutPoorNetworkToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView toastIv;

  @NonNull
  public final TextView toastTipsTv;

  private LayoutPoorNetworkToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView toastIv, @NonNull TextView toastTipsTv) {
    this.rootView = rootView;
    this.toastIv = toastIv;
    this.toastTipsTv = toastTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoorNetworkToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoorNetworkToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching comes below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_poor_network_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoorNetworkToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is kept up to date before each lookup so that a break leaves it pointing at the view
      // that failed.
      id = R.id.toast_iv;
      AppCompatImageView toastIv = ViewBindings.findChildViewById(rootView, id);
      if (toastIv == null) {
        break missingId;
      }

      id = R.id.toast_tips_tv;
      // Reached only if toast_iv was found. If both views are absent, only toast_iv is reported.
      TextView toastTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (toastTipsTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutPoorNetworkToastBinding((ConstraintLayout) rootView, toastIv, toastTipsTv);
    }
    // Turns the failing id into its package:id/name resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
