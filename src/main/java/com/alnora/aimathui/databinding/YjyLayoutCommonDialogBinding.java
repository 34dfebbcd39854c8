package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/**
 * Data-binding base for yjy_layout_common_dialog. YjyLayoutCommonDialogBindingImpl does the view
 * lookup and passes all seven views to the constructor.
 */
public abstract class YjyLayoutCommonDialogBinding extends ViewDataBinding {
  @n0
  public final ConstraintLayout dialogBottomIv;

  @n0
  public final ConstraintLayout dialogCl;

  @n0
  public final ConstraintLayout dialogContainerCl;

  @n0
  public final FrameLayout dialogTopFl;

  @n0
  public final TextView dialogTopTitleTv;

  @n0
  public final Button negativeBtn;

  @n0
  public final Button positiveBtn;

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

  @n0
  public static YjyLayoutCommonDialogBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static YjyLayoutCommonDialogBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    // When attachToRoot is true the inflated view is added to root. Otherwise root, if given, is
    // used only for layout params.
    return ViewDataBinding.<YjyLayoutCommonDialogBinding>inflateInternal(inflater, R.layout.yjy_layout_common_dialog, root, attachToRoot, component);
  }

  @n0
  public static YjyLayoutCommonDialogBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static YjyLayoutCommonDialogBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    // No parent is given, so layout params declared on the root element are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<YjyLayoutCommonDialogBinding>inflateInternal(inflater, R.layout.yjy_layout_common_dialog, null, false, component);
  }

  public static YjyLayoutCommonDialogBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyLayoutCommonDialogBinding bind(@n0 View view, @p0 Object component) {
    // The result is cast to this type, so the layout id passed must be this class's own layout.
    return (YjyLayoutCommonDialogBinding)bind(component, view, R.layout.yjy_layout_common_dialog);
  }
}
