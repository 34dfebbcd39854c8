/*
 * Typed entry points for the permission dialog's content layout. inflate creates the view with the
 * default data-binding component and returns its binding. bind wraps a view already inflated from
 * that layout. Only the root exists, so the class adds no view fields.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.layout_permission_dialog_content: no variables, no views besides its root. */
public abstract class LayoutPermissionDialogContentBinding extends ViewDataBinding {
  public LayoutPermissionDialogContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutPermissionDialogContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters from it.
    return ViewDataBinding.<LayoutPermissionDialogContentBinding>inflateInternal(inflater, R.layout.layout_permission_dialog_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPermissionDialogContentBinding bind(View view) {
    return (LayoutPermissionDialogContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_permission_dialog_content);
  }
}
