package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

/**
 * Exposes the five views of layout_common_float_hint; get instances through the static inflate and
 * bind methods, which pass that layout ID.
 */
public abstract class LayoutCommonFloatHintBinding extends ViewDataBinding {
  @n0
  public final AppCompatImageView cancelIv;

  @n0
  public final FrameLayout classEndFl;

  @n0
  public final ConstraintLayout contentView;

  @n0
  public final TextView messageTv;

  @n0
  public final TextView titleTv;

  public LayoutCommonFloatHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelIv, FrameLayout classEndFl, ConstraintLayout contentView,
      TextView messageTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.classEndFl = classEndFl;
    this.contentView = contentView;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @n0
  public static LayoutCommonFloatHintBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads all pass DataBindingUtil.getDefaultComponent(), so every path
    // uses the same default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static LayoutCommonFloatHintBinding inflate(@n0 LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonFloatHintBinding bind(@n0 View view) {
    // view must be the root of an inflated layout_common_float_hint.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static LayoutCommonFloatHintBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    return ViewDataBinding.<LayoutCommonFloatHintBinding>inflateInternal(inflater, R.layout.layout_common_float_hint, root, attachToRoot, component);
  }

  @Deprecated
  @n0
  public static LayoutCommonFloatHintBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    return ViewDataBinding.<LayoutCommonFloatHintBinding>inflateInternal(inflater, R.layout.layout_common_float_hint, null, false, component);
  }

  @Deprecated
  public static LayoutCommonFloatHintBinding bind(@n0 View view, @p0 Object component) {
    // The layout ID decides which binding is created; a view from another layout does not match
    // it.
    return (LayoutCommonFloatHintBinding)bind(component, view, R.layout.layout_common_float_hint);
  }
}
