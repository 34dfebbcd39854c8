/*
 * Declares the data-binding holder for the main-area layout, exposing pptFragmentContainer, a
 * LiveMediaDocPlaceholderView and a LiveRemoteScreenPanel. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_main_area. When
 * no component is given, DataBindingUtil.getDefaultComponent() is used.
 * FragmentMainAreaBindingImpl maps the views and passes them into the constructor.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5liveui.triple.R;
import com.alnora.v5liveui.triple.video.LiveMediaDocPlaceholderView;
import com.alnora.v5liveui.triple.video.LiveRemoteScreenPanel;

public abstract class FragmentMainAreaBinding extends ViewDataBinding {
  @NonNull
  public final LiveMediaDocPlaceholderView mediaDocHolderView;

  @NonNull
  public final FragmentContainerView pptFragmentContainer;

  @NonNull
  public final LiveRemoteScreenPanel screenPanel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The three views are stored exactly as
   * given, without any null check.
   */
  public FragmentMainAreaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LiveMediaDocPlaceholderView mediaDocHolderView,
      FragmentContainerView pptFragmentContainer, LiveRemoteScreenPanel screenPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaDocHolderView = mediaDocHolderView;
    this.pptFragmentContainer = pptFragmentContainer;
    this.screenPanel = screenPanel;
  }

  @NonNull
  public static FragmentMainAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the caller's parent and attach choice and only fills in the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal performs the inflation, the optional attach and the binding for this layout
    // id.
    return ViewDataBinding.<FragmentMainAreaBinding>inflateInternal(inflater, R.layout.fragment_main_area, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMainAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload, with a null parent and no attach.
    return ViewDataBinding.<FragmentMainAreaBinding>inflateInternal(inflater, R.layout.fragment_main_area, null, false, component);
  }

  public static FragmentMainAreaBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainAreaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library select the binding for this layout; the result is cast to
    // this type.
    return (FragmentMainAreaBinding)bind(component, view, R.layout.fragment_main_area);
  }
}
