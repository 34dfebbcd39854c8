/*
 * Gives typed access to the item_choice_pre_registration layout, whose children are an image view,
 * a linear layout and a text view. Either inflate overload builds the tree and passes it to bind.
 * Bind looks up the three children by id and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class ItemChoicePreRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView choiceIv;

  @NonNull
  public final LinearLayout choiceLl;

  @NonNull
  public final TextView choiceTv;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private ItemChoicePreRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView choiceIv, @NonNull LinearLayout choiceLl,
      @NonNull TextView choiceTv) {
    this.rootView = rootView;
    this.choiceIv = choiceIv;
    this.choiceLl = choiceLl;
    this.choiceTv = choiceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoicePreRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoicePreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and attaches by hand when asked.
    View root = inflater.inflate(R.layout.item_choice_pre_registration, parent, false);
    // Calls addView directly on parent, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoicePreRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break leaves id at the failing lookup, so the exception names that view.
    missingId: {
      id = R.id.choice_iv;
      AppCompatImageView choiceIv = ViewBindings.findChildViewById(rootView, id);
      if (choiceIv == null) {
        break missingId;
      }

      id = R.id.choice_ll;
      LinearLayout choiceLl = ViewBindings.findChildViewById(rootView, id);
      if (choiceLl == null) {
        break missingId;
      }

      id = R.id.choice_tv;
      TextView choiceTv = ViewBindings.findChildViewById(rootView, id);
      if (choiceTv == null) {
        break missingId;
      }

      // The item layout's root must be a ConstraintLayout, or this cast throws.
      return new ItemChoicePreRegistrationBinding((ConstraintLayout) rootView, choiceIv, choiceLl,
          choiceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
