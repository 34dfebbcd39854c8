/*
 * Typed access to the five views of R.layout.ai_math_dialog_tips, two text views and three image
 * views. Each inflate and bind overload without a component argument adds
 * DataBindingUtil.getDefaultComponent() and delegates to its deprecated twin, which calls
 * ViewDataBinding with this layout id and casts the result.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.aimathui.R;

public abstract class AiMathDialogTipsBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final AppCompatImageView leftIv;

    @NonNull
    public final AppCompatImageView rightIv;

    @NonNull
    public final AppCompatImageView tipsIconIv;

    @NonNull
    public final TextView titleTv;

    /**
     * Arguments bind by position: textView to contentTv and textView2 to titleTv; the three image
     * views in order to leftIv, rightIv, tipsIconIv. Reordering same-typed arguments compiles but
     * swaps the views.
     */
    public AiMathDialogTipsBinding(Object obj, View view, int localFieldCount, TextView textView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView2) {
        super(obj, view, localFieldCount);
        this.contentTv = textView;
        this.leftIv = appCompatImageView;
        this.rightIv = appCompatImageView2;
        this.tipsIconIv = appCompatImageView3;
        this.titleTv = textView2;
    }

    public static AiMathDialogTipsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AiMathDialogTipsBinding bind(@NonNull View view, @Nullable Object obj) {
        // The view must be the root of an inflated tips dialog layout; obj is the binding
        // component and may be null.
        return (AiMathDialogTipsBinding) ViewDataBinding.bind(obj, view, R.layout.ai_math_dialog_tips);
    }

    @Deprecated
    @NonNull
    public static AiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        // A non-null viewGroup with attachToParent false lets the root take layout params from
        // viewGroup without being added to it.
        return (AiMathDialogTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ai_math_dialog_tips, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static AiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiMathDialogTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Same as inflating with no parent: the root is returned detached and without parent
        // layout params.
        return (AiMathDialogTipsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ai_math_dialog_tips, null, false, obj);
    }
}
