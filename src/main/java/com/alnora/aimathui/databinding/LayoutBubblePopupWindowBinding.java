/*
 * Declares the binding for the bubble popup window layout, which exposes a single TextView,
 * bubbleTv. The inflate overloads all reach ViewDataBinding.inflateInternal with this layout's
 * resource ID. The bind overloads reach ViewDataBinding.bind, which returns the binding for the
 * view. A subclass supplies the rebind logic.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class LayoutBubblePopupWindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView bubbleTv;

  /**
   * Passes the component, root and observable field count to ViewDataBinding and stores the text
   * view as given.
   */
  public LayoutBubblePopupWindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bubbleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleTv = bubbleTv;
  }

  @NonNull
  public static LayoutBubblePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, so no parent
    // is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBubblePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the popup's view is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBubblePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout via DataBindingUtil and returns its binding, typed by
    // the explicit argument.
    return ViewDataBinding.<LayoutBubblePopupWindowBinding>inflateInternal(inflater, R.layout.layout_bubble_popup_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutBubblePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and no attach.
    return ViewDataBinding.<LayoutBubblePopupWindowBinding>inflateInternal(inflater, R.layout.layout_bubble_popup_window, null, false, component);
  }

  public static LayoutBubblePopupWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBubblePopupWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns.
    return (LayoutBubblePopupWindowBinding)bind(component, view, R.layout.layout_bubble_popup_window);
  }
}
