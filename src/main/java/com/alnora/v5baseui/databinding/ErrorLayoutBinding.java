/*
 * Gives typed access to the views of the error_layout resource through the data binding library.
 * The abstract class only holds view references, while its static factories hand inflation or
 * binding to ViewDataBinding, which builds the concrete binding for this layout and returns it
 * through a cast. The overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated counterparts.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

public abstract class ErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the views already located by a concrete subclass and stores them as final fields; the
   * component, root and local field count go to ViewDataBinding unchanged.
   */
  public ErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, Guideline guideline, TextView negativeBtn, TextView positiveBtn,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.guideline = guideline;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTv = titleTv;
  }

  public static ErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.error_layout, because the library
    // picks the binding class by that layout ID.
    return (ErrorLayoutBinding)bind(component, view, R.layout.error_layout);
  }

  @Deprecated
  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the root only supplies layout parameters and the new view is not
    // added to it.
    return (ErrorLayoutBinding)inflateInternal(inflater, R.layout.error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout parameters from any container
    // until the caller adds it somewhere.
    return (ErrorLayoutBinding)inflateInternal(inflater, R.layout.error_layout, null, false, component);
  }
}
