/*
 * Abstract data-binding base for layout_local_user_media_status, exposing its camera and
 * microphone status icons. A concrete subclass resolves the two image views and passes them to the
 * constructor. The short inflate and bind overloads supply DataBindingUtil.getDefaultComponent()
 * and forward to the component-taking versions. Those in turn call ViewDataBinding with this
 * layout's ID. The local video panel binding in this document holds two instances of this type.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class LayoutLocalUserMediaStatusBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cameraStatusIv;

  @NonNull
  public final AppCompatImageView micStatusIv;

  /**
   * The camera icon comes before the mic icon in this parameter list. A subclass must pass them in
   * that order or the fields get swapped.
   */
  public LayoutLocalUserMediaStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView cameraStatusIv, AppCompatImageView micStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraStatusIv = cameraStatusIv;
    this.micStatusIv = micStatusIv;
  }

  @NonNull
  public static LayoutLocalUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With the default component, this behaves like the four-argument overload under
    // DataBindingUtil's current default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLocalUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLocalUserMediaStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLocalUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID fixes which layout is inflated, and ViewDataBinding returns the binding class
    // registered for it.
    return ViewDataBinding.<LayoutLocalUserMediaStatusBinding>inflateInternal(inflater, R.layout.layout_local_user_media_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutLocalUserMediaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLocalUserMediaStatusBinding>inflateInternal(inflater, R.layout.layout_local_user_media_status, null, false, component);
  }

  @Deprecated
  public static LayoutLocalUserMediaStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for this layout ID being a subclass of this type.
    return (LayoutLocalUserMediaStatusBinding)bind(component, view, R.layout.layout_local_user_media_status);
  }
}
