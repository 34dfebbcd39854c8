package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/**
 * Binding base for R.layout.view_mic_status: a FrameLayout wrapping the mic status image.
 */
public abstract class ViewMicStatusBinding extends ViewDataBinding {
  @n0
  public final FrameLayout micStatusFrameLayout;

  @n0
  public final AppCompatImageView micStatusIv;

  /**
   * The views are stored once and never reassigned.
   */
  public ViewMicStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout micStatusFrameLayout, AppCompatImageView micStatusIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micStatusFrameLayout = micStatusFrameLayout;
    this.micStatusIv = micStatusIv;
  }

  public static ViewMicStatusBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static ViewMicStatusBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMicStatusBinding bind(@n0 View view, @p0 Object component) {
    // The cast holds only when the view was inflated from view_mic_status.
    return (ViewMicStatusBinding)bind(component, view, R.layout.view_mic_status);
  }

  @Deprecated
  @n0
  public static ViewMicStatusBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup root,
      boolean attachToRoot, @p0 Object component) {
    return (ViewMicStatusBinding)inflateInternal(inflater, R.layout.view_mic_status, root, attachToRoot, component);
  }

  @n0
  public static ViewMicStatusBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static ViewMicStatusBinding inflate(@n0 LayoutInflater inflater, @p0 Object component) {
    // A null root and no attach mean the inflated root gets no parent layout params.
    return (ViewMicStatusBinding)inflateInternal(inflater, R.layout.view_mic_status, null, false, component);
  }
}
