/*
 * Abstract data binding for the fragment_wait_class layout, exposing two ConstraintLayouts, a
 * LinearLayout, four TextViews and a background image as final fields. The concrete binding the
 * library creates passes these views and the root into the constructor, and the parent
 * ViewDataBinding manages the root and rebinding. Overloads without a component fill in
 * DataBindingUtil's default component. The overloads with one pass R.layout.fragment_wait_class
 * either to inflateInternal or to the library's bind lookup, and cast the result of that lookup to
 * this type.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class FragmentWaitClassBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout classTimerCl;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout dRightLl;

  @NonNull
  public final TextView mTv;

  @NonNull
  public final TextView sTv;

  @NonNull
  public final ConstraintLayout timerCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatImageView waitBg;

  /**
   * Stores the views the concrete binding found; _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public FragmentWaitClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout classTimerCl, TextView contentTv, LinearLayout dRightLl, TextView mTv,
      TextView sTv, ConstraintLayout timerCl, TextView titleTv, AppCompatImageView waitBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTimerCl = classTimerCl;
    this.contentTv = contentTv;
    this.dRightLl = dRightLl;
    this.mTv = mTv;
    this.sTv = sTv;
    this.timerCl = timerCl;
    this.titleTv = titleTv;
    this.waitBg = waitBg;
  }

  @NonNull
  public static FragmentWaitClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWaitClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWaitClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root leaves the tree detached whatever attachToRoot says.
    return ViewDataBinding.<FragmentWaitClassBinding>inflateInternal(inflater, R.layout.fragment_wait_class, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWaitClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent, so the root gets no layout params from one.
    return ViewDataBinding.<FragmentWaitClassBinding>inflateInternal(inflater, R.layout.fragment_wait_class, null, false, component);
  }

  public static FragmentWaitClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWaitClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library returns a binding made for this layout id.
    return (FragmentWaitClassBinding)bind(component, view, R.layout.fragment_wait_class);
  }
}
