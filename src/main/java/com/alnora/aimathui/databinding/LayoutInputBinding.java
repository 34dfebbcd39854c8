/*
 * Gives typed access to the confirm text view, the edit field and the ConstraintLayout container
 * of layout_input. All inflate overloads end in ViewDataBinding.inflateInternal with this layout
 * id, and bind resolves through the same id. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so each returned instance is a
 * subclass selected for this layout.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class LayoutInputBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final ConstraintLayout inputRoot;

  /**
   * Passes the first three arguments through to ViewDataBinding and stores the three views in
   * final fields.
   */
  public LayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmBtn, EditText inputEt, ConstraintLayout inputRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.inputEt = inputEt;
    this.inputRoot = inputRoot;
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated layout_input. With attachToRoot true, the
    // hierarchy is also added to root.
    return ViewDataBinding.<LayoutInputBinding>inflateInternal(inflater, R.layout.layout_input, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so nothing is attached and the caller decides where the root goes.
    return ViewDataBinding.<LayoutInputBinding>inflateInternal(inflater, R.layout.layout_input, null, false, component);
  }

  public static LayoutInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_input. The looked-up binding is cast to this type.
    return (LayoutInputBinding)bind(component, view, R.layout.layout_input);
  }
}
