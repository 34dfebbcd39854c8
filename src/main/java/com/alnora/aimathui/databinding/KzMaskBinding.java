/*
 * Wraps the mask layout, a ConstraintLayout root with a Lottie animation view and two image views,
 * one left and one right. Either inflate overload produces a root view and hands it to bind. bind
 * resolves the three children in a fixed order and returns a binding only if all of them exist;
 * otherwise it throws, naming the first absent ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;

public final class KzMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView kzLoadingIv;

  @NonNull
  public final AppCompatImageView leftIv;

  @NonNull
  public final AppCompatImageView rightIv;

  /**
   * Only bind calls this, once all three children are known to be non-null.
   */
  private KzMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView kzLoadingIv, @NonNull AppCompatImageView leftIv,
      @NonNull AppCompatImageView rightIv) {
    this.rootView = rootView;
    this.kzLoadingIv = kzLoadingIv;
    this.leftIv = leftIv;
    this.rightIv = rightIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KzMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attach false, so no LayoutParams from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KzMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so LayoutParams come from parent when one is given, then adds the view
    // only on request. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.kz_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KzMaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in this order: kz_loading_iv, then left_iv, then right_iv. If kz_loading_iv
    // is absent, id still holds R.id.kz_loading_iv at the break, and the later two are never
    // searched.
    missingId: {
      id = R.id.kz_loading_iv;
      LottieAnimationView kzLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (kzLoadingIv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      AppCompatImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      AppCompatImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new KzMaskBinding((ConstraintLayout) rootView, kzLoadingIv, leftIv, rightIv);
    }
    // Converts the failed ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
