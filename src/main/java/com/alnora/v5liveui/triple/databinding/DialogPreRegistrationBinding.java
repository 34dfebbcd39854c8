/*
 * Declares the data-binding holder for the pre-registration dialog: five public child views plus
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal, and every bind
 * overload ends in ViewDataBinding.bind, all with R.layout.dialog_pre_registration. Overloads that
 * take no component fall back to DataBindingUtil.getDefaultComponent().
 * DialogPreRegistrationBindingImpl maps the views and passes them into this constructor.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.v5liveui.triple.R;

public abstract class DialogPreRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount is the number of observed local fields and goes straight to ViewDataBinding.
   * The five views are stored exactly as given, without any null check.
   */
  public DialogPreRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelIv, Button confirmBtn, RecyclerView recyclerView,
      TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.confirmBtn = confirmBtn;
    this.recyclerView = recyclerView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogPreRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal performs the inflation, the optional attach and the binding, all for this
    // layout id.
    return ViewDataBinding.<DialogPreRegistrationBinding>inflateInternal(inflater, R.layout.dialog_pre_registration, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogPreRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, but with a null parent and attachToParent false.
    return ViewDataBinding.<DialogPreRegistrationBinding>inflateInternal(inflater, R.layout.dialog_pre_registration, null, false, component);
  }

  public static DialogPreRegistrationBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPreRegistrationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library select the binding for this layout; the result is cast to
    // this type.
    return (DialogPreRegistrationBinding)bind(component, view, R.layout.dialog_pre_registration);
  }
}
