/*
 * Binds the fragment_loading layout to typed fields for the data binding library: two TextViews
 * and a ViewStubProxy wrapping a stub for a layout that is not inflated at first. Static factories
 * either bind an existing view or inflate the layout, with the short overloads adding
 * DataBindingUtil's default component before calling the deprecated ones, which call
 * ViewDataBinding and cast the result.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.alnora.v5baseui.R;

public abstract class FragmentLoadingBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub, so the views behind it and their binding exist only after the stub is
   * inflated; until then only the stub itself is reachable.
   */
  @NonNull
  public final ViewStubProxy errorLayout;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Stores the proxy and views a concrete subclass has already built from the hierarchy.
   */
  public FragmentLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy errorLayout, TextView loadingTv, TextView tipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.loadingTv = loadingTv;
    this.tipsTv = tipsTv;
  }

  public static FragmentLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from R.layout.fragment_loading.
    return (FragmentLoadingBinding)bind(component, view, R.layout.fragment_loading);
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLoadingBinding)inflateInternal(inflater, R.layout.fragment_loading, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent or attachment; the caller adds the root to a container.
    return (FragmentLoadingBinding)inflateInternal(inflater, R.layout.fragment_loading, null, false, component);
  }
}
