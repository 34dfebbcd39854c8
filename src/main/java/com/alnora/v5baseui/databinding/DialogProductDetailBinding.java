/*
 * Binds the dialog_product_detail layout with the view binding library, checking that its web view
 * and title text exist. inflate always inflates without attaching, adds the root to the parent
 * itself when asked, and hands the result to bind. bind looks up each required child by id. It
 * either builds the binding around the root ConstraintLayout or throws, naming the first missing
 * id.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;
import com.alnora.v5livecore.widget.V5WebView;

public final class DialogProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final V5WebView contentWv;

  @NonNull
  public final TextView tvTitle;

  private DialogProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull V5WebView contentWv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentWv = contentWv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_product_detail, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it holds the id that was
    // not found.
    missingId: {
      id = R.id.content_wv;
      V5WebView contentWv = ViewBindings.findChildViewById(rootView, id);
      if (contentWv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if rootView is not a ConstraintLayout.
      return new DialogProductDetailBinding((ConstraintLayout) rootView, contentWv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
