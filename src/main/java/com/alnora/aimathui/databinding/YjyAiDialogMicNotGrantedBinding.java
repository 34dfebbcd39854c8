/*
 * Gives typed access to the views of the yjy_ai_dialog_mic_not_granted layout, plus static methods
 * that inflate or bind that layout through the Android data binding library. Every entry point
 * ends in the library, which creates the concrete subclass for that layout id and passes the views
 * it found to the constructor. The constructor stores each view in a final field. No listeners or
 * text are set here, including on negativeBtn and positiveBtn.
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

/**
 * Abstract, so an instance comes from a subclass, normally through bind or inflate below.
 */
public abstract class YjyAiDialogMicNotGrantedBinding extends ViewDataBinding {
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
   * Two Buttons, three TextViews and two ConstraintLayouts share types, so a swapped argument in
   * the subclass call would still compile; the order must match.
   */
  public YjyAiDialogMicNotGrantedBinding(Object _bindingComponent, View _root,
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

  /**
   * Uses DataBindingUtil's default component, null unless one was registered with
   * setDefaultComponent.
   */
  public static YjyAiDialogMicNotGrantedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YjyAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyAiDialogMicNotGrantedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root inflated from yjy_ai_dialog_mic_not_granted; the
    // library's result for that layout id is cast.
    return (YjyAiDialogMicNotGrantedBinding)bind(component, view, R.layout.yjy_ai_dialog_mic_not_granted);
  }

  @Deprecated
  @NonNull
  public static YjyAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (YjyAiDialogMicNotGrantedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_mic_not_granted, root, attachToRoot, component);
  }

  @NonNull
  public static YjyAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the XML root are not applied until the view
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YjyAiDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (YjyAiDialogMicNotGrantedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_mic_not_granted, null, false, component);
  }
}
