/*
 * Declares the abstract data-binding type for the kz_ai_dialog_mic_not_granted layout, with typed
 * references to eight views. These are two buttons, three text views, an image and two
 * ConstraintLayouts. As in the other data-binding types here, the inflate and bind overloads go
 * through ViewDataBinding's inflateInternal and bind. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class KzAiDialogMicNotGrantedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView micIv;

  @NonNull
  public final ConstraintLayout micLayout;

  @NonNull
  public final TextView micTv;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView systemNotifyContentTv;

  @NonNull
  public final TextView systemNotifyTv;

  /**
   * Stores each view as it was passed. The base constructor records the component, the root and
   * the number of observable fields.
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

  @NonNull
  public static KzAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflates without a parent and with the default component, so the caller must attach the
    // returned root itself.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KzAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KzAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent only contributes layout params unless attachToParent is true, and the runtime
    // maps kz_ai_dialog_mic_not_granted to its binding class.
    return ViewDataBinding.<KzAiDialogMicNotGrantedBinding>inflateInternal(layoutInflater, R.layout.kz_ai_dialog_mic_not_granted, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static KzAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, which matches the single-argument inflate apart from
    // the explicit component.
    return ViewDataBinding.<KzAiDialogMicNotGrantedBinding>inflateInternal(layoutInflater, R.layout.kz_ai_dialog_mic_not_granted, null, false, component);
  }

  public static KzAiDialogMicNotGrantedBinding bind(@NonNull View view) {
    // The view must be the root of this dialog layout for the lookup by layout ID to find the
    // matching binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzAiDialogMicNotGrantedBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding that the base bind returns for the layout ID to this type.
    return (KzAiDialogMicNotGrantedBinding)bind(component, view, R.layout.kz_ai_dialog_mic_not_granted);
  }
}
