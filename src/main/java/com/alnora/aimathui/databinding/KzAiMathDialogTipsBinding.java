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
 * Abstract binding for kz_ai_math_dialog_tips. Four views are exposed, while the outer root of the
 * layout is not a field here.
 */
public abstract class KzAiMathDialogTipsBinding extends ViewDataBinding {
  @n0
  public final ConstraintLayout rootLayout;

  @n0
  public final TextView systemNotifyContentTv;

  @n0
  public final AppCompatImageView systemNotifyIv;

  @n0
  public final TextView systemNotifyTv;

  /**
   * The subclass passes views positionally in field order. Both TextViews share a type, so mixing
   * the title and the content compiles without error.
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

  @n0
  public static KzAiMathDialogTipsBinding inflate(@n0 LayoutInflater layoutInflater) {
    // This uses the default component and no parent, so the root is returned detached.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @n0
  public static KzAiMathDialogTipsBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    return inflate(layoutInflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @n0
  public static KzAiMathDialogTipsBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 ViewGroup parent, boolean attachToParent, @p0 Object component) {
    // A true attachToParent with a null parent is not valid input.
    return ViewDataBinding.<KzAiMathDialogTipsBinding>inflateInternal(layoutInflater, R.layout.kz_ai_math_dialog_tips, parent, attachToParent, component);
  }

  @Deprecated
  @n0
  public static KzAiMathDialogTipsBinding inflate(@n0 LayoutInflater layoutInflater,
      @p0 Object component) {
    return ViewDataBinding.<KzAiMathDialogTipsBinding>inflateInternal(layoutInflater, R.layout.kz_ai_math_dialog_tips, null, false, component);
  }

  public static KzAiMathDialogTipsBinding bind(@n0 View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KzAiMathDialogTipsBinding bind(@n0 View view, @p0 Object component) {
    // The cast requires the view to come from kz_ai_math_dialog_tips.
    return (KzAiMathDialogTipsBinding)bind(component, view, R.layout.kz_ai_math_dialog_tips);
  }
}
