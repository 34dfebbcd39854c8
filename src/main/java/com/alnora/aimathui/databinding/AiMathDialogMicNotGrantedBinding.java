/*
 * Typed access to the ten views of R.layout.ai_math_dialog_mic_not_granted, each marked @NonNull.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated twins that take the component explicitly. Those twins call
 * ViewDataBinding.bind or inflateInternal with this layout id and cast the result to this type.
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

public abstract class AiMathDialogMicNotGrantedBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmBtn;

    @NonNull
    public final AppCompatImageView leftIv;

    @NonNull
    public final AppCompatImageView micIv;

    @NonNull
    public final ConstraintLayout micLayout;

    @NonNull
    public final TextView micTv;

    @NonNull
    public final Button quitBtn;

    @NonNull
    public final AppCompatImageView rightIv;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tipsTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Arguments bind by position: button to confirmBtn and button2 to quitBtn; the three image
     * views in order to leftIv, micIv, rightIv; constraintLayout and constraintLayout2 to
     * micLayout and rootLayout; textView, textView2, textView3 to micTv, tipsTv, titleTv. Swapping
     * same-typed arguments compiles but points fields at the wrong views.
     */
    public AiMathDialogMicNotGrantedBinding(Object obj, View view, int localFieldCount, Button button, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, TextView textView, Button button2, AppCompatImageView appCompatImageView3, ConstraintLayout constraintLayout2, TextView textView2, TextView textView3) {
        super(obj, view, localFieldCount);
        this.confirmBtn = button;
        this.leftIv = appCompatImageView;
        this.micIv = appCompatImageView2;
        this.micLayout = constraintLayout;
        this.micTv = textView;
        this.quitBtn = button2;
        this.rightIv = appCompatImageView3;
        this.rootLayout = constraintLayout2;
        this.tipsTv = textView2;
        this.titleTv = textView3;
    }

    public static AiMathDialogMicNotGrantedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AiMathDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true also adds the root to viewGroup; with a non-null viewGroup and
        // false, viewGroup only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AiMathDialogMicNotGrantedBinding bind(@NonNull View view, @Nullable Object obj) {
        // obj is the binding component and may be null; the view must be the root of an inflated
        // mic-not-granted dialog layout.
        return (AiMathDialogMicNotGrantedBinding) ViewDataBinding.bind(obj, view, R.layout.ai_math_dialog_mic_not_granted);
    }

    @Deprecated
    @NonNull
    public static AiMathDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (AiMathDialogMicNotGrantedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ai_math_dialog_mic_not_granted, viewGroup, attachToParent, obj);
    }

    @NonNull
    public static AiMathDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Reaches inflateInternal through the deprecated two-argument overload with the default
        // component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AiMathDialogMicNotGrantedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // No parent and no attach, so the root comes back detached and without parent layout
        // params; the caller must place it, for example in a dialog.
        return (AiMathDialogMicNotGrantedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ai_math_dialog_mic_not_granted, null, false, obj);
    }
}
