/*
 * Binds the yjy_fragment_mask_loading layout, whose ConstraintLayout root holds a single Lottie
 * animation view. The inflate overloads create the view tree and pass it to bind, which finds the
 * animation view and builds the binding. A layout without that view makes bind throw instead of
 * returning a binding with a null field.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;

public final class YjyFragmentMaskLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView loadingIv;

  /**
   * Instances come only from bind, so loadingIv is never null.
   */
  private YjyFragmentMaskLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loadingIv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YjyFragmentMaskLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and added to parent only on request; requesting attachment
   * with a null parent fails in addView.
   */
  @NonNull
  public static YjyFragmentMaskLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yjy_fragment_mask_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YjyFragmentMaskLoadingBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    // With one lookup, a break here always means loading_iv is missing.
    missingId: {
      id = R.id.loading_iv;
      LottieAnimationView loadingIv = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new YjyFragmentMaskLoadingBinding((ConstraintLayout) rootView, loadingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
