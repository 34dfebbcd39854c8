package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;

/**
 * Binding for yjy_fragment_mask_loading, whose only required child is a Lottie animation view.
 */
public final class YjyFragmentMaskLoadingBinding implements b {
  @n0
  private final ConstraintLayout rootView;

  @n0
  public final LottieAnimationView loadingIv;

  private YjyFragmentMaskLoadingBinding(@n0 ConstraintLayout rootView,
      @n0 LottieAnimationView loadingIv) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
  }

  @Override
  @n0
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0
  public static YjyFragmentMaskLoadingBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static YjyFragmentMaskLoadingBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. When attachToParent is true, parent must be non-null or
    // addView below throws.
    View root = inflater.inflate(R.layout.yjy_fragment_mask_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static YjyFragmentMaskLoadingBinding bind(@n0 View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.loading_iv;
      LottieAnimationView loadingIv = (LottieAnimationView) c.a(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root in the layout file.
      return new YjyFragmentMaskLoadingBinding((ConstraintLayout) rootView, loadingIv);
    }
    // Reached only when loadingIv was not found, so id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
