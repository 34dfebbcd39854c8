/*
 * Exposes the views of the fragment_chat layout as typed fields for the data binding library, with
 * static factories that either bind an already inflated view or inflate the layout and build the
 * binding. Each short overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload taking an explicit component, which in turn calls ViewDataBinding's internal
 * bind or inflate and casts the result. The fields mix plain views, nested ConstraintLayouts, a
 * CheckBox, image views and a FragmentContainerView.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.alnora.v5baseui.R;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout chatActionCl;

  /**
   * A FragmentContainerView, so other code can place a fragment into this slot of the layout.
   */
  @NonNull
  public final FragmentContainerView chatContainer;

  @NonNull
  public final AppCompatImageView hotWordsIv;

  @NonNull
  public final View inputBgView;

  @NonNull
  public final View inputLineView;

  @NonNull
  public final ConstraintLayout inputView;

  @NonNull
  public final CheckBox muteChatAllCb;

  @NonNull
  public final AppCompatImageView shieldIv;

  @NonNull
  public final TextView toSendTv;

  /**
   * Receives views the concrete subclass has already found in the inflated hierarchy; nothing here
   * looks them up or checks them, so the order of arguments must match the order the subclass
   * passes them in.
   */
  public FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout chatActionCl, FragmentContainerView chatContainer,
      AppCompatImageView hotWordsIv, View inputBgView, View inputLineView,
      ConstraintLayout inputView, CheckBox muteChatAllCb, AppCompatImageView shieldIv,
      TextView toSendTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatActionCl = chatActionCl;
    this.chatContainer = chatContainer;
    this.hotWordsIv = hotWordsIv;
    this.inputBgView = inputBgView;
    this.inputLineView = inputLineView;
    this.inputView = inputView;
    this.muteChatAllCb = muteChatAllCb;
    this.shieldIv = shieldIv;
    this.toSendTv = toSendTv;
  }

  public static FragmentChatBinding bind(@NonNull View view) {
    // Same as the two-argument overload with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from R.layout.fragment_chat, since the library
    // chooses the binding class from that layout ID.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, which then must not be null.
    return (FragmentChatBinding)inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, leaving layout parameters to whoever adds the
    // returned root later.
    return (FragmentChatBinding)inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }
}
