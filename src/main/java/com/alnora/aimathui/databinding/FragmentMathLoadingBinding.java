/*
 * Gives typed access to the error stub, the progress bar and the two text views of
 * fragment_math_loading. Both inflate overloads inflate without attaching and then call bind,
 * which is the only path to the private constructor. bind finds each child by id and wraps them
 * together with the ConstraintLayout root. A layout lacking any of the four ids fails in bind with
 * a NullPointerException that names the first missing one.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class FragmentMathLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub itself; this binding keeps no reference to what the stub may later inflate.
   */
  @NonNull
  public final ViewStub errorLayout;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView loadingTitleTv;

  @NonNull
  public final TextView progressTv;

  private FragmentMathLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub errorLayout, @NonNull ProgressBar loadingPb,
      @NonNull TextView loadingTitleTv, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.loadingPb = loadingPb;
    this.loadingTitleTv = loadingTitleTv;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMathLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMathLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching happens
    // separately below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_math_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMathLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // Lookups run in field order, so only the first absent view is reported.
      id = R.id.error_layout;
      ViewStub errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_title_tv;
      TextView loadingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitleTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FragmentMathLoadingBinding((ConstraintLayout) rootView, errorLayout, loadingPb,
          loadingTitleTv, progressTv);
    }
    // Reached only through a break. For example, when loading_pb is absent, id still holds
    // R.id.loading_pb, and getResourceName turns it into the package:id/loading_pb form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
