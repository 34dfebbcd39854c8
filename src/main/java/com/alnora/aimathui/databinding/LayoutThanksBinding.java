/*
 * Gives typed access to the guideline, the two star images, the thanks text and the thumb image of
 * layout_thanks under a ConstraintLayout root. inflate inflates detached, optionally attaches the
 * root, then calls bind. bind finds the five children by id in field order and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class LayoutThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout-only helper, but it is still a child view and must exist for bind to
   * succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView leftStarIv;

  @NonNull
  public final AppCompatImageView rightStarIv;

  @NonNull
  public final TextView thanksTv;

  @NonNull
  public final AppCompatImageView thumbIv;

  private LayoutThanksBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView leftStarIv, @NonNull AppCompatImageView rightStarIv,
      @NonNull TextView thanksTv, @NonNull AppCompatImageView thumbIv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftStarIv = leftStarIv;
    this.rightStarIv = rightStarIv;
    this.thanksTv = thanksTv;
    this.thumbIv = thumbIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params. It must be non-null when attachToParent is true, because
    // the root is added to it below.
    View root = inflater.inflate(R.layout.layout_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThanksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the view that was not found.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_star_iv;
      AppCompatImageView leftStarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftStarIv == null) {
        break missingId;
      }

      id = R.id.right_star_iv;
      AppCompatImageView rightStarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightStarIv == null) {
        break missingId;
      }

      // For example, if thanks_tv is absent while the three views before it exist, the break
      // happens here with id equal to R.id.thanks_tv. thumb_iv is never checked.
      id = R.id.thanks_tv;
      TextView thanksTv = ViewBindings.findChildViewById(rootView, id);
      if (thanksTv == null) {
        break missingId;
      }

      id = R.id.thumb_iv;
      AppCompatImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutThanksBinding((ConstraintLayout) rootView, guideline, leftStarIv, rightStarIv,
          thanksTv, thumbIv);
    }
    // Reached only through a break. Yields the package:id/name form of the missing id, such as
    // package:id/thanks_tv in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
