/*
 * Wraps the yjy_class_end layout: it inflates the layout or takes an existing view tree, looks up
 * the two image views under the root, and exposes them as final fields next to the
 * ConstraintLayout root. Both inflate overloads end in bind, so an instance exists only after both
 * lookups succeed.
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

public final class YjyClassEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView endTextIv;

  @NonNull
  public final AppCompatImageView exitIv;

  /**
   * Private, so instances come only from bind, which has already checked that neither view is
   * null.
   */
  private YjyClassEndBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView endTextIv,
      @NonNull AppCompatImageView exitIv) {
    this.rootView = rootView;
    this.endTextIv = endTextIv;
    this.exitIv = exitIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YjyClassEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself; attachToParent true needs a non-null parent, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static YjyClassEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.yjy_class_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YjyClassEndBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and leaves id holding the ID of the view
    // that was not found.
    missingId: {
      id = R.id.end_text_iv;
      AppCompatImageView endTextIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (endTextIv == null) {
        break missingId;
      }

      id = R.id.exit_iv;
      AppCompatImageView exitIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (exitIv == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new YjyClassEndBinding((ConstraintLayout) rootView, endTextIv, exitIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
