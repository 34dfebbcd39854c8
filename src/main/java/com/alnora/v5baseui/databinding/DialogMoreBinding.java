/*
 * Gives a typed, final reference to the viewCl LinearLayout of the dialog_more layout through the
 * data binding library. Overloads without a component use DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated ones, which pass R.layout.dialog_more to inflateInternal. bind
 * wraps an already inflated view. The field is set once, when a concrete subclass calls the
 * constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

public abstract class DialogMoreBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout viewCl;

  /**
   * viewCl is the only view handed in, and _localFieldCount is passed through to ViewDataBinding.
   */
  public DialogMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout viewCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewCl = viewCl;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogMoreBinding>inflateInternal(inflater, R.layout.dialog_more, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the result is detached and the XML root's layout params are not
    // applied.
    return ViewDataBinding.<DialogMoreBinding>inflateInternal(inflater, R.layout.dialog_more, null, false, component);
  }

  public static DialogMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding by layout id, and the cast assumes the view came from
    // dialog_more.
    return (DialogMoreBinding)bind(component, view, R.layout.dialog_more);
  }
}
