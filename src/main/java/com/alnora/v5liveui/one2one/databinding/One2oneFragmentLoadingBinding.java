/*
 * Gives typed access to the loading text view and the error stub of the one2one_fragment_loading
 * layout, created by inflating that layout or by binding an existing view. The public factories
 * add DataBindingUtil's default component and defer to the deprecated overloads, which call
 * inflateInternal or bind with the layout id. The error view is held as a ViewStubProxy, so its
 * content can be inflated later on demand, while the text view exists from the start.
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
import androidx.databinding.ViewStubProxy;

import com.alnora.v5liveui.one2one.R;

public abstract class One2oneFragmentLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final ViewStubProxy o2oErrorLayout;

  public One2oneFragmentLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView loadingTv, ViewStubProxy o2oErrorLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingTv = loadingTv;
    this.o2oErrorLayout = o2oErrorLayout;
  }

  @NonNull
  public static One2oneFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static One2oneFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static One2oneFragmentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static One2oneFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only lends
    // layout parameters.
    return ViewDataBinding.<One2oneFragmentLoadingBinding>inflateInternal(inflater, R.layout.one2one_fragment_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static One2oneFragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here root is null and attachToRoot is false, so the returned root has no parent.
    return ViewDataBinding.<One2oneFragmentLoadingBinding>inflateInternal(inflater, R.layout.one2one_fragment_loading, null, false, component);
  }

  @Deprecated
  @NonNull
  public static One2oneFragmentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the binding for one2one_fragment_loading, and the result is cast to
    // this type.
    return (One2oneFragmentLoadingBinding)bind(component, view, R.layout.one2one_fragment_loading);
  }
}
