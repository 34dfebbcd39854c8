/*
 * Gives typed access to the four views of the yjy_ai_dialog_tips layout, plus static methods that
 * inflate it or bind an existing tree through the Android data binding library. Each method passes
 * R.layout.yjy_ai_dialog_tips to the library, which builds the concrete subclass and hands the
 * views it found to the constructor for storage.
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

public abstract class YjyAiDialogTipsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView systemNotifyContentTv;

  @NonNull
  public final AppCompatImageView systemNotifyIv;

  @NonNull
  public final TextView systemNotifyTv;

  /**
   * Two TextViews share a type, so systemNotifyContentTv and systemNotifyTv must arrive in this
   * order or they would be swapped without a compile error.
   */
  public YjyAiDialogTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView systemNotifyContentTv,
      AppCompatImageView systemNotifyIv, TextView systemNotifyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.systemNotifyContentTv = systemNotifyContentTv;
    this.systemNotifyIv = systemNotifyIv;
    this.systemNotifyTv = systemNotifyTv;
  }

  /**
   * The default component is null unless one was registered with setDefaultComponent.
   */
  public static YjyAiDialogTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YjyAiDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyAiDialogTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root inflated from yjy_ai_dialog_tips; the library's binding
    // for it is cast.
    return (YjyAiDialogTipsBinding)bind(component, view, R.layout.yjy_ai_dialog_tips);
  }

  @Deprecated
  @NonNull
  public static YjyAiDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (YjyAiDialogTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_tips, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so layout parameters on the XML root are not applied yet.
   */
  @NonNull
  public static YjyAiDialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static YjyAiDialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (YjyAiDialogTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_tips, null, false, component);
  }
}
