/*
 * Wraps a layout whose root is itself an ErrorLayout with no child views kept. Its inflate
 * overloads inflate detached, optionally attach, and then call bind. bind checks for null and
 * casts the root.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.aimathui.R;
import com.alnora.v5baseui.widget.ErrorLayout;

public final class MathLoadingErrorViewStubBinding implements ViewBinding {
  @NonNull
  private final ErrorLayout rootView;

  private MathLoadingErrorViewStubBinding(@NonNull ErrorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MathLoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MathLoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only resolves layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.math_loading_error_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MathLoadingErrorViewStubBinding bind(@NonNull View rootView) {
    // There is no child to find by id, so a null root is the only missing-view case. It fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ErrorLayout throws ClassCastException.
    return new MathLoadingErrorViewStubBinding((ErrorLayout) rootView);
  }
}
