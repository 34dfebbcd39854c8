/*
 * Gives typed access to the five views of the ai_math_fragment_chat layout, either by inflating
 * that layout or by attaching to a view already inflated from it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so every instance these factories
 * return is a subclass picked by the data binding library for this layout.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alnora.aimathui.R;

public abstract class AiMathFragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout chatInputLayout;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final TextView inputEt;

  @NonNull
  public final AppCompatImageView placeholderIv;

  @NonNull
  public final TextView placeholderTv;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The view fields are final, so a
   * binding keeps the same five views for its whole life.
   */
  public AiMathFragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout chatInputLayout, RecyclerView chatList, TextView inputEt,
      AppCompatImageView placeholderIv, TextView placeholderTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInputLayout = chatInputLayout;
    this.chatList = chatList;
    this.inputEt = inputEt;
    this.placeholderIv = placeholderIv;
    this.placeholderTv = placeholderTv;
  }

  @NonNull
  public static AiMathFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root lets the layout's own params be resolved against it, even when attachToRoot
    // is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiMathFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AiMathFragmentChatBinding>inflateInternal(inflater, R.layout.ai_math_fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static AiMathFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AiMathFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<AiMathFragmentChatBinding>inflateInternal(inflater, R.layout.ai_math_fragment_chat, null, false, component);
  }

  public static AiMathFragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AiMathFragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an ai_math_fragment_chat hierarchy, and the looked-up binding
    // is cast to this type.
    return (AiMathFragmentChatBinding)bind(component, view, R.layout.ai_math_fragment_chat);
  }
}
