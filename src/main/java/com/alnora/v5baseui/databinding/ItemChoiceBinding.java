/*
 * Binds the item_choice layout with plain view binding: an image view, a FrameLayout and two
 * TextViews under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * every child by ID, fails on the first one missing and only then creates the instance through the
 * private constructor, so a returned binding never holds a null view.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class ItemChoiceBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView choiceIv;

  @NonNull
  public final FrameLayout choiceLl;

  @NonNull
  public final TextView choiceTv;

  @NonNull
  public final TextView descTv;

  /**
   * Private so instances exist only after bind has found every view.
   */
  private ItemChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView choiceIv,
      @NonNull FrameLayout choiceLl, @NonNull TextView choiceTv, @NonNull TextView descTv) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.choiceLl = choiceLl;
    this.choiceTv = choiceTv;
    this.descTv = descTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root has no container layout parameters until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup as a direct bind call, so a layout missing a required ID throws here.
    return bind(root);
  }

  @NonNull
  public static ItemChoiceBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    // The block exits early on the first null with id still set to that ID, so if both choice_ll
    // and desc_tv are absent the error names choice_ll.
    missingId: {
      id = R.id.choice_iv;
      AppCompatImageView choiceIv = ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.choice_ll;
      FrameLayout choiceLl = ViewBindings.findChildViewById(rootView, id);
      if (choiceLl == null) {
        break missingId;
      }

      id = R.id.choice_tv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with a ClassCastException if the root is any other
      // type.
      return new ItemChoiceBinding((ConstraintLayout) rootView, choiceIv, choiceLl, choiceTv,
          descTv);
    }
    // Converts the failed numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
