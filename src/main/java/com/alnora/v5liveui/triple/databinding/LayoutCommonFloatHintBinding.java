/*
 * Abstract data-binding base for layout_common_float_hint. It holds a cancel icon, a FrameLayout,
 * the content ConstraintLayout, and title and message text views as final fields. A concrete
 * subclass supplies those views through the constructor. The short inflate and bind overloads fill
 * in DataBindingUtil.getDefaultComponent() and delegate to the component-taking versions. Every
 * path therefore ends in ViewDataBinding.inflateInternal or the base bind, which pick the concrete
 * class from the layout ID.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class LayoutCommonFloatHintBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final FrameLayout classEndFl;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it as the number of observable
   * fields it tracks. The five views must already be resolved when the subclass calls this.
   */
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

  @NonNull
  public static LayoutCommonFloatHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps behaviour the same as the four-argument call with
    // DataBindingUtil's current default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonFloatHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonFloatHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonFloatHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, so attaching is decided by the inflater, not
    // by this class.
    return ViewDataBinding.<LayoutCommonFloatHintBinding>inflateInternal(inflater, R.layout.layout_common_float_hint, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonFloatHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCommonFloatHintBinding>inflateInternal(inflater, R.layout.layout_common_float_hint, null, false, component);
  }

  @Deprecated
  public static LayoutCommonFloatHintBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding class to build. The cast assumes that
    // class extends this one.
    return (LayoutCommonFloatHintBinding)bind(component, view, R.layout.layout_common_float_hint);
  }
}
