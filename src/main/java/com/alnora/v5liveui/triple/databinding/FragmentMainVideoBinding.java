/*
 * Holds typed references to the two id-bearing views of the fragment_main_video layout and offers
 * static factories that build this binding through the data binding library. The overloads that
 * take no component fill in DataBindingUtil's default component and fall through to the overloads
 * that do take one. Those hand the layout id to the library, which creates the concrete binding.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class FragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Binding of the included layout, built from the included view rather than holding that view
   * itself.
   */
  @NonNull
  public final ViewVideoUnopenedBinding videoUnopenedLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the concrete binding
   * passes zero.
   */
  public FragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout videoContainer, ViewVideoUnopenedBinding videoUnopenedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoContainer = videoContainer;
    this.videoUnopenedLayout = videoUnopenedLayout;
  }

  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root stays detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with a null root it stays
    // detached.
    return ViewDataBinding.<FragmentMainVideoBinding>inflateInternal(inflater, R.layout.fragment_main_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainVideoBinding>inflateInternal(inflater, R.layout.fragment_main_video, null, false, component);
  }

  public static FragmentMainVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a binding created for this layout id.
    return (FragmentMainVideoBinding)bind(component, view, R.layout.fragment_main_video);
  }
}
