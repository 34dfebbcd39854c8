/*
 * Declares typed fields for the views of the common math dialog, a top frame with a title, a
 * container, and a bottom area with negative and positive buttons. It leaves the binding logic to
 * a subclass. Each inflate overload funnels into ViewDataBinding.inflateInternal with this
 * layout's resource ID, and each bind overload funnels into ViewDataBinding.bind. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so they act like the
 * deprecated ones given that component.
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

public abstract class KzLayoutMathCommonDialogBinding extends ViewDataBinding {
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
   * Public, so a subclass can pass in views it has already located. _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding, and the seven views are stored unchanged.
   */
  public KzLayoutMathCommonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ConstraintLayout dialogBottomIv, ConstraintLayout dialogCl,
                                            ConstraintLayout dialogContainerCl, FrameLayout dialogTopFl,
                                            TextView dialogTopTitleTv, Button negativeBtn, Button positiveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogBottomIv = dialogBottomIv;
    this.dialogCl = dialogCl;
    this.dialogContainerCl = dialogContainerCl;
    this.dialogTopFl = dialogTopFl;
    this.dialogTopTitleTv = dialogTopTitleTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @NonNull
  public static KzLayoutMathCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, so the dialog is inflated with no parent and
    // no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KzLayoutMathCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KzLayoutMathCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout through DataBindingUtil and returns the binding tied to
    // it. The explicit type argument gives the result its declared type.
    return ViewDataBinding.<KzLayoutMathCommonDialogBinding>inflateInternal(inflater, R.layout.kz_layout_math_common_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KzLayoutMathCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload called with a null parent and attach false.
    return ViewDataBinding.<KzLayoutMathCommonDialogBinding>inflateInternal(inflater, R.layout.kz_layout_math_common_dialog, null, false, component);
  }

  public static KzLayoutMathCommonDialogBinding bind(@NonNull View view) {
    // Uses the default component, matching the deprecated overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzLayoutMathCommonDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast is needed. The layout ID
    // tells it which binding the view belongs to.
    return (KzLayoutMathCommonDialogBinding)bind(component, view, R.layout.kz_layout_math_common_dialog);
  }
}
