/*
 * Exposes the title, content and two button text views of the o2o_error_layout layout. The binding
 * is created either by inflating that layout or by binding an already inflated view. The three
 * public factories pass DataBindingUtil's default component into the deprecated overloads, which
 * do the work through ViewDataBinding.inflateInternal and bind with the layout id. A subclass
 * passes the found views into the constructor, which only stores them.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.one2one.R;

public abstract class O2oErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTv;

  public O2oErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTv, TextView negativeBtn, TextView positiveBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTv = contentTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static O2oErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static O2oErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static O2oErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static O2oErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<O2oErrorLayoutBinding>inflateInternal(inflater, R.layout.o2o_error_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static O2oErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false yield a view with no parent.
    return ViewDataBinding.<O2oErrorLayoutBinding>inflateInternal(inflater, R.layout.o2o_error_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static O2oErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base bind builds for o2o_error_layout to this type.
    return (O2oErrorLayoutBinding)bind(component, view, R.layout.o2o_error_layout);
  }
}
