/*
 * Binds the fragment_chat_list layout to typed fields through the data binding library: a
 * ChatRecyclerView, a LinearLayout and the nested binding of an included layout. Static factories
 * either wrap an existing view or inflate the layout, with the short overloads filling in
 * DataBindingUtil's default component and the deprecated ones doing the actual call into
 * ViewDataBinding and casting the result.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5baseui.R;
import com.alnora.v5baseui.chat.ChatRecyclerView;

public abstract class FragmentChatListBinding extends ViewDataBinding {
  @NonNull
  public final ChatRecyclerView chatListRv;

  /**
   * Holds a whole LayoutChatListEmptyBinding rather than a single view; its own getRoot() gives
   * the included layout's root view.
   */
  @NonNull
  public final LayoutChatListEmptyBinding emptyView;

  @NonNull
  public final LinearLayout newMessageLl;

  /**
   * Stores references a concrete subclass has already resolved, including the nested binding
   * created for the included layout.
   */
  public FragmentChatListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChatRecyclerView chatListRv, LayoutChatListEmptyBinding emptyView,
      LinearLayout newMessageLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatListRv = chatListRv;
    this.emptyView = emptyView;
    this.newMessageLl = newMessageLl;
  }

  public static FragmentChatListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatListBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from R.layout.fragment_chat_list, because the cast depends on
    // the layout ID the library looks up.
    return (FragmentChatListBinding)bind(component, view, R.layout.fragment_chat_list);
  }

  @Deprecated
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChatListBinding)inflateInternal(inflater, R.layout.fragment_chat_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root to a container.
    return (FragmentChatListBinding)inflateInternal(inflater, R.layout.fragment_chat_list, null, false, component);
  }
}
