package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

/**
 * Holds view references for the yjy_ai_dialog_tips layout. The outermost view is not among these
 * fields; rootLayout sits inside it.
 */
public abstract class YjyAiDialogTipsBinding extends ViewDataBinding {
  @n0
  public final ConstraintLayout rootLayout;

  @n0
  public final TextView systemNotifyContentTv;

  @n0
  public final AppCompatImageView systemNotifyIv;

  @n0
  public final TextView systemNotifyTv;

  /**
   * Stores the views found by the subclass. The implementation passes zero local fields, since
   * nothing is observed.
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
   * The view must be the root of an inflated yjy_ai_dialog_tips hierarchy.
   */
  public static YjyAiDialogTipsBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static YjyAiDialogTipsBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YjyAiDialogTipsBinding bind(@n0 View view, @p0 Object component) {
    return (YjyAiDialogTipsBinding)bind(component, view, R.layout.yjy_ai_dialog_tips);
  }

  @Deprecated
  @n0
  public static YjyAiDialogTipsBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup root, boolean attachToRoot, @p0 Object component) {
    return (YjyAiDialogTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_tips, root, attachToRoot, component);
  }

  @n0
  public static YjyAiDialogTipsBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static YjyAiDialogTipsBinding inflate(@n0 LayoutInflater inflater,
      @p0 Object component) {
    // With a null root and no attaching, the view comes back unattached and without layout
    // parameters from a container.
    return (YjyAiDialogTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.yjy_ai_dialog_tips, null, false, component);
  }
}
