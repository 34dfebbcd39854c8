/*
 * Gives typed access to the image and text of layout_response_waitting. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and bind resolves through the same
 * id. The component-free overloads pass DataBindingUtil.getDefaultComponent(). The class is
 * abstract, so the instances returned are subclasses chosen for this layout.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class LayoutResponseWaittingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView chatPopIv;

  @NonNull
  public final TextView chatPopTv;

  /**
   * Forwards the first three arguments to ViewDataBinding and stores the two views in final
   * fields.
   */
  public LayoutResponseWaittingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView chatPopIv, TextView chatPopTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatPopIv = chatPopIv;
    this.chatPopTv = chatPopTv;
  }

  @NonNull
  public static LayoutResponseWaittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params even when attachToRoot is false. With true, the
    // hierarchy is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResponseWaittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutResponseWaittingBinding>inflateInternal(inflater, R.layout.layout_response_waitting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutResponseWaittingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResponseWaittingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place getRoot() in a container.
    return ViewDataBinding.<LayoutResponseWaittingBinding>inflateInternal(inflater, R.layout.layout_response_waitting, null, false, component);
  }

  public static LayoutResponseWaittingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutResponseWaittingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_response_waitting hierarchy. The looked-up binding is
    // cast to this type.
    return (LayoutResponseWaittingBinding)bind(component, view, R.layout.layout_response_waitting);
  }
}
