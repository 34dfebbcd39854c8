/*
 * Declares the data binding type for the view_mic_status layout, holding the mic status
 * FrameLayout and its image. The static bind and inflate overloads all end in ViewDataBinding.bind
 * or inflateInternal with this layout id. The short forms fill in DataBindingUtil's default
 * component, and a concrete subclass passes the located views to the constructor.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class ViewMicStatusBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout micStatusFrameLayout;

  @NonNull
  public final AppCompatImageView micStatusIv;

  /**
   * Stores the frame and image after ViewDataBinding records the component, root and local field
   * count. The references are final and fixed for the binding's life.
   */
  public ViewMicStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout micStatusFrameLayout, AppCompatImageView micStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micStatusFrameLayout = micStatusFrameLayout;
    this.micStatusIv = micStatusIv;
  }

  public static ViewMicStatusBinding bind(@NonNull View view) {
    // The view must come from view_mic_status, or the cast in the called overload fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMicStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMicStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the library's binding for this view and layout id and casts it to this type.
    return (ViewMicStatusBinding)bind(component, view, R.layout.view_mic_status);
  }

  @Deprecated
  @NonNull
  public static ViewMicStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root contributes only
    // layout params.
    return (ViewMicStatusBinding)inflateInternal(inflater, R.layout.view_mic_status, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMicStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMicStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a
    // hierarchy.
    return (ViewMicStatusBinding)inflateInternal(inflater, R.layout.view_mic_status, null, false, component);
  }
}
