package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/**
 * Abstract binding for the dialog layout kz_ai_dialog_mic_not_granted. All eight fields are filled
 * by a subclass through the constructor below.
 */
public abstract class KzAiDialogMicNotGrantedBinding extends ViewDataBinding {
  @n0
  public final AppCompatImageView micIv;

  @n0
  public final ConstraintLayout micLayout;

  @n0
  public final TextView micTv;

  @n0
  public final Button negativeBtn;

  @n0
  public final Button positiveBtn;

  @n0
  public final ConstraintLayout rootLayout;

  @n0
  public final TextView systemNotifyContentTv;

  @n0
  public final TextView systemNotifyTv;

  /**
   * The views follow _localFieldCount in field order and are assigned by position. The two Buttons
   * and the three TextViews share types, so an order slip here compiles silently.
   */
  public KzAiDialogMicNotGrantedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView micIv, ConstraintLayout micLayout, TextView micTv,
      Button negativeBtn, Button positiveBtn, ConstraintLayout rootLayout,
      TextView systemNotifyContentTv, TextView systemNotifyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.micIv = micIv;
    this.micLayout = micLayout;
    this.micTv = micTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.rootLayout = rootLayout;
    this.systemNotifyContentTv = systemNotifyContentTv;
    this.systemNotifyTv = systemNotifyTv;
  }

  @n0
  public static KzAiDialogMicNotGrantedBinding inflate(@n0 LayoutInflater layoutInflater) {
    // Without a parent, the dialog root is inflated detached and uses the default binding
    // component.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static KzAiDialogMicNotGrantedBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static KzAiDialogMicNotGrantedBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 ViewGroup parent, boolean attachToParent, @p0 Object component) {
    // Every inflate path ends here with the fixed layout id. Passing attachToParent true requires
    // a parent.
    return ViewDataBinding.<KzAiDialogMicNotGrantedBinding>inflateInternal(layoutInflater, R.layout.kz_ai_dialog_mic_not_granted, parent, attachToParent, component);
  }

  @Deprecated
  @n0
  public static KzAiDialogMicNotGrantedBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 Object component) {
    return ViewDataBinding.<KzAiDialogMicNotGrantedBinding>inflateInternal(layoutInflater, R.layout.kz_ai_dialog_mic_not_granted, null, false, component);
  }

  public static KzAiDialogMicNotGrantedBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzAiDialogMicNotGrantedBinding bind(@n0 View view, @p0 Object component) {
    // The cast holds only for a view inflated from kz_ai_dialog_mic_not_granted.
    return (KzAiDialogMicNotGrantedBinding)bind(component, view, R.layout.kz_ai_dialog_mic_not_granted);
  }
}
