/*
 * Gives typed access to the single LottieAnimationView of layout_connect_with_teacher, which sits
 * under a ConstraintLayout root. inflate never attaches while inflating. It adds the root to
 * parent afterwards when asked, then calls bind, which looks up the animation view by id and
 * throws if it is absent.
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

public final class LayoutConnectWithTeacherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imageIv;

  private LayoutConnectWithTeacherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imageIv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectWithTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectWithTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false resolves layout params without attaching. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connect_with_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectWithTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Stored in id before the lookup so the error below can name the view if it is missing.
      id = R.id.image_iv;
      LottieAnimationView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException here.
      return new LayoutConnectWithTeacherBinding((ConstraintLayout) rootView, imageIv);
    }
    // Reached only when image_iv is not found below the root. The message carries its full
    // package:id/image_iv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
