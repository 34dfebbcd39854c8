/*
 * Gives typed, final references to the eight views of the dialog_common layout: title and message
 * text, positive and negative buttons, the top and bottom LinearLayouts, and two plain views.
 * Inflation goes through the data binding library. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones, which pass
 * R.layout.dialog_common to inflateInternal, and bind wraps an existing view the same way. A
 * concrete subclass looks the views up and passes them to the constructor.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout dialogBottom;

  @NonNull
  public final LinearLayout dialogTop;

  @NonNull
  public final View line;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Arguments are positional and several share a type (four TextViews, two LinearLayouts, two
   * Views), so a swapped pair still compiles but wires the wrong view to a field.
   */
  public DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, LinearLayout dialogBottom, LinearLayout dialogTop, View line,
      TextView messageTv, TextView negativeBtn, TextView positiveBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.dialogBottom = dialogBottom;
    this.dialogTop = dialogTop;
    this.line = line;
    this.messageTv = messageTv;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so nothing is attached and the XML root's layout params are
    // dropped.
    return ViewDataBinding.<DialogCommonBinding>inflateInternal(inflater, R.layout.dialog_common, null, false, component);
  }

  public static DialogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCommonBinding)bind(component, view, R.layout.dialog_common);
  }
}
