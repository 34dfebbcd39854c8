/*
 * Gives typed, final references to seven views of the dialog_help layout: a title, a web view, a
 * cancel image, and the upload-log LinearLayout, text, result image and progress bar. Overloads
 * without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which give R.layout.dialog_help to inflateInternal. bind wraps a view that already
 * exists. The fields are assigned once, by a concrete subclass calling the constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;
import com.alnora.v5livecore.widget.V5WebView;

public abstract class DialogHelpBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelIv;

  @NonNull
  public final V5WebView contentWv;

  @NonNull
  public final LinearLayout llUploadLog;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppCompatImageView uploadLogResultIv;

  @NonNull
  public final TextView uploadLogTv;

  @NonNull
  public final ProgressBar uploadPb;

  /**
   * Arguments are matched by position. cancelIv and uploadLogResultIv share a type, as do titleTv
   * and uploadLogTv, so swapping either pair compiles but binds the wrong view.
   */
  public DialogHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelIv, V5WebView contentWv, LinearLayout llUploadLog, TextView titleTv,
      AppCompatImageView uploadLogResultIv, TextView uploadLogTv, ProgressBar uploadPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelIv = cancelIv;
    this.contentWv = contentWv;
    this.llUploadLog = llUploadLog;
    this.titleTv = titleTv;
    this.uploadLogResultIv = uploadLogResultIv;
    this.uploadLogTv = uploadLogTv;
    this.uploadPb = uploadPb;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is left detached and its XML layout params go
    // unused.
    return ViewDataBinding.<DialogHelpBinding>inflateInternal(inflater, R.layout.dialog_help, null, false, component);
  }

  public static DialogHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library builds for dialog_help.
    return (DialogHelpBinding)bind(component, view, R.layout.dialog_help);
  }
}
