/*
 * Wraps the user-action dialog layout, whose root is a LinearLayout, without exposing any child
 * views. inflate builds the tree from R.layout.dialog_user_action and attaches it to parent only
 * when asked. bind does no ID lookups and simply casts the root.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5liveui.triple.R;

public final class DialogUserActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogUserActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserActionBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, since there are no child IDs to look up; a root that is
    // not a LinearLayout fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogUserActionBinding((LinearLayout) rootView);
  }
}
