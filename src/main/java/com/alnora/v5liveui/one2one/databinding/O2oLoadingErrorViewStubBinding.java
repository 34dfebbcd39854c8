/*
 * Wraps the o2o_loading_error_view_stub layout, whose root is an O2OErrorLayout, using view
 * binding rather than data binding. Both inflate overloads end in bind, which casts the root and
 * keeps it as the only reference.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5liveui.one2one.R;
import com.alnora.v5liveui.one2one.widget.O2OErrorLayout;

public final class O2oLoadingErrorViewStubBinding implements ViewBinding {
  @NonNull
  private final O2OErrorLayout rootView;

  private O2oLoadingErrorViewStubBinding(@NonNull O2OErrorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public O2OErrorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oLoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oLoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true.
    // In that case parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.o2o_loading_error_view_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oLoadingErrorViewStubBinding bind(@NonNull View rootView) {
    // The explicit check throws even when callers ignore the @NonNull annotation. The cast below
    // throws ClassCastException if the root is not an O2OErrorLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new O2oLoadingErrorViewStubBinding((O2OErrorLayout) rootView);
  }
}
