/*
 * Gives the common math dialog layout typed entry points. inflate builds the view through the
 * data-binding library's default component and returns its binding. bind attaches a binding to a
 * view already inflated from this layout. Only the root exists, so there are no view fields.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/** Binding of R.layout.layout_math_common_dialog: no variables, no views besides its root. */
public abstract class LayoutMathCommonDialogBinding extends ViewDataBinding {
  public LayoutMathCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutMathCommonDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutMathCommonDialogBinding>inflateInternal(inflater, R.layout.layout_math_common_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMathCommonDialogBinding bind(View view) {
    // Calls the inherited static bind with this layout's id, so the cast result belongs to
    // layout_math_common_dialog.
    return (LayoutMathCommonDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_math_common_dialog);
  }
}
