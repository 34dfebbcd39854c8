/*
 * Gives typed, final references to the web view and upload progress bar of the dialog_feedback
 * layout, on top of the data binding library's ViewDataBinding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which hand
 * R.layout.dialog_feedback to inflateInternal. bind does the same for an already inflated view.
 * The fields are set once, by a concrete subclass through the constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;
import com.alnora.v5livecore.widget.V5WebView;

public abstract class DialogFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final V5WebView contentWv;

  @NonNull
  public final ProgressBar uploadPb;

  /**
   * contentWv comes before uploadPb here, whatever slots the subclass found them in.
   */
  public DialogFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      V5WebView contentWv, ProgressBar uploadPb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentWv = contentWv;
    this.uploadPb = uploadPb;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view stays unattached and ignores the XML root's layout params.
    return ViewDataBinding.<DialogFeedbackBinding>inflateInternal(inflater, R.layout.dialog_feedback, null, false, component);
  }

  public static DialogFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the view, and the result is then
    // cast to this type.
    return (DialogFeedbackBinding)bind(component, view, R.layout.dialog_feedback);
  }
}
