/*
 * Gives typed access to the yjy_fragment_loading layout, a ConstraintLayout holding a progress bar
 * and a tips text view. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind. Each path goes through the same lookup, which either
 * yields both views or throws.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class YjyFragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTipsTv;

  /**
   * Reachable only through bind, after both lookups have returned non-null views.
   */
  private YjyFragmentLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar loadingPb,
      @NonNull TextView loadingTipsTv) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.loadingTipsTv = loadingTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YjyFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; attachment happens through addView only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static YjyFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yjy_fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YjyFragmentLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break here leaves it naming the lookup that failed; for
    // example, a missing loading_tips_tv reports that name, not loading_pb.
    missingId: {
      id = R.id.loading_pb;
      ProgressBar loadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_tips_tv;
      TextView loadingTipsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingTipsTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new YjyFragmentLoadingBinding((ConstraintLayout) rootView, loadingPb, loadingTipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
