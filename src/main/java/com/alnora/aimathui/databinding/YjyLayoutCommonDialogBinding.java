/*
 * Declares the data binding type for the yjy_layout_common_dialog layout: seven public view fields
 * covering the title area, content container, bottom area and the two buttons. The class is
 * abstract; inflate and bind hand off to ViewDataBinding, which builds the generated
 * implementation registered for the layout ID. The overloads without a component argument pass
 * DataBindingUtil's default component, and the deprecated overloads take one explicitly. Callers
 * read views through the fields once a binding exists.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class YjyLayoutCommonDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dialogBottomIv;

  @NonNull
  public final ConstraintLayout dialogCl;

  @NonNull
  public final ConstraintLayout dialogContainerCl;

  @NonNull
  public final FrameLayout dialogTopFl;

  @NonNull
  public final TextView dialogTopTitleTv;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  /**
   * Takes the views already found by the implementation class; _localFieldCount sizes the base
   * class's tracking of observable fields.
   */
  public YjyLayoutCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogBottomIv, ConstraintLayout dialogCl, ConstraintLayout dialogContainerCl,
      FrameLayout dialogTopFl, TextView dialogTopTitleTv, Button negativeBtn, Button positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBottomIv = dialogBottomIv;
    this.dialogCl = dialogCl;
    this.dialogContainerCl = dialogContainerCl;
    this.dialogTopFl = dialogTopFl;
    this.dialogTopTitleTv = dialogTopTitleTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  /**
   * Forwards to the four-argument overload with the default binding component.
   */
  @NonNull
  public static YjyLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YjyLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout ID and returns the binding the data binding mapper
    // produces for it, typed through the explicit type argument.
    return ViewDataBinding.<YjyLayoutCommonDialogBinding>inflateInternal(inflater, R.layout.yjy_layout_common_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static YjyLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YjyLayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attach-capable overload with root null and attachToRoot false, so the view is
    // created unattached.
    return ViewDataBinding.<YjyLayoutCommonDialogBinding>inflateInternal(inflater, R.layout.yjy_layout_common_dialog, null, false, component);
  }

  /**
   * Wraps an existing view tree rather than inflating a new one, again using the default
   * component.
   */
  public static YjyLayoutCommonDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyLayoutCommonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning this type's implementation for the layout ID.
    return (YjyLayoutCommonDialogBinding)bind(component, view, R.layout.yjy_layout_common_dialog);
  }
}
