/*
 * Gives typed access to the back image and the bottom view of layout_menu. Inflation and binding
 * both go through ViewDataBinding using this layout id. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so callers always receive a
 * subclass chosen for this layout.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class LayoutMenuBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  /**
   * Typed only as View, so nothing beyond base View behaviour is reachable through this field
   * without a cast.
   */
  @NonNull
  public final View bottomView;

  /**
   * Hands the first three arguments to ViewDataBinding and fixes the two view references for the
   * binding's lifetime.
   */
  public LayoutMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backIv, View bottomView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bottomView = bottomView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.<LayoutMenuBinding>inflateInternal(inflater, R.layout.layout_menu, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller must add the root to a container.
    return ViewDataBinding.<LayoutMenuBinding>inflateInternal(inflater, R.layout.layout_menu, null, false, component);
  }

  public static LayoutMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_menu hierarchy.
    return (LayoutMenuBinding)bind(component, view, R.layout.layout_menu);
  }
}
