/*
 * Declares the abstract data-binding type for the kz_ai_math_dialog_tips layout, exposing a
 * ConstraintLayout, two text views and an image. KzAiMathDialogTipsBindingImpl fills these fields.
 * Each static entry point routes to ViewDataBinding's inflateInternal or bind with this layout's
 * ID. Where the caller gives no component, DataBindingUtil.getDefaultComponent() is used.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class KzAiMathDialogTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView systemNotifyContentTv;

  @NonNull
  public final AppCompatImageView systemNotifyIv;

  @NonNull
  public final TextView systemNotifyTv;

  /**
   * The arguments arrive in the order of these parameters, which the implementing subclass matches
   * against its array of mapped views.
   */
  public KzAiMathDialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView systemNotifyContentTv, AppCompatImageView systemNotifyIv,
      TextView systemNotifyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.systemNotifyContentTv = systemNotifyContentTv;
    this.systemNotifyIv = systemNotifyIv;
    this.systemNotifyTv = systemNotifyTv;
  }

  @NonNull
  public static KzAiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates without a parent and with the default component.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KzAiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KzAiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates kz_ai_math_dialog_tips and creates the binding bound to it. The parent
    // is used for layout params and is attached to only when attachToParent is true.
    return ViewDataBinding.<KzAiMathDialogTipsBinding>inflateInternal(layoutInflater, R.layout.kz_ai_math_dialog_tips, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static KzAiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached.
    return ViewDataBinding.<KzAiMathDialogTipsBinding>inflateInternal(layoutInflater, R.layout.kz_ai_math_dialog_tips, null, false, component);
  }

  public static KzAiMathDialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzAiMathDialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the base bind returns for this layout ID.
    return (KzAiMathDialogTipsBinding)bind(component, view, R.layout.kz_ai_math_dialog_tips);
  }
}
