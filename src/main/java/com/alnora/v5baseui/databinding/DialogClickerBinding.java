/*
 * Gives typed, final references to the cancel image and container frame of the dialog_clicker
 * layout, built on the data binding library's ViewDataBinding. The inflate overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which pass R.layout.dialog_clicker to inflateInternal. bind follows the same route
 * for a view that is already inflated. Instances come only from a concrete subclass, which looks
 * the views up and hands them to the constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

public abstract class DialogClickerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final FrameLayout containerFl;

  /**
   * Views arrive already looked up, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  public DialogClickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelIv, FrameLayout containerFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.containerFl = containerFl;
  }

  @NonNull
  public static DialogClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogClickerBinding>inflateInternal(inflater, R.layout.dialog_clicker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogClickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogClickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the XML root's layout params are not applied and the view is left
    // unattached.
    return ViewDataBinding.<DialogClickerBinding>inflateInternal(inflater, R.layout.dialog_clicker, null, false, component);
  }

  public static DialogClickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogClickerBinding)bind(component, view, R.layout.dialog_clicker);
  }
}
