/*
 * Binds the emoji dialog layout. inflate builds the view tree from R.layout.dialog_emoji, attaches
 * it to a parent only when asked, and then hands the root to bind. bind finds the delete button
 * and the emoji RecyclerView by ID and wraps them together with the root. Both children are
 * required: if either is missing, binding stops with a NullPointerException that names the missing
 * resource, so a returned binding never holds a null field.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

/**
 * 表情对话框布局绑定类
 * 包含表情RecyclerView和删除按钮
 */
public final class DialogEmojiBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout; bind throws ClassCastException if
   * the root is any other type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 表情删除按钮
   */
  @NonNull
  public final Button emojiDelete;

  /**
   * 表情RecyclerView
   */
  @NonNull
  public final RecyclerView emojiRv;

  private DialogEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull Button emojiDelete,
      @NonNull RecyclerView emojiRv) {
    this.rootView = rootView;
    this.emojiDelete = emojiDelete;
    this.emojiRv = emojiRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * 1. 解析布局获取View
   * 2. 如果需要，将View添加到父容器
   * 3. 绑定View并返回Binding对象
   */
  @NonNull
  public static DialogEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches by hand below, so bind always receives the inflated root
    // itself. parent must be non-null whenever attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmojiBinding bind(@NonNull View rootView) {
    // 通过ID查找子View
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found. For example, if emoji_rv is absent, id is R.id.emoji_rv and the exception message
    // names emoji_rv.
    missingId: {
      id = R.id.emoji_delete;
      Button emojiDelete = ViewBindings.findChildViewById(rootView, id);
      if (emojiDelete == null) {
        break missingId;
      }

      id = R.id.emoji_rv;
      RecyclerView emojiRv = ViewBindings.findChildViewById(rootView, id);
      if (emojiRv == null) {
        break missingId;
      }

      return new DialogEmojiBinding((ConstraintLayout) rootView, emojiDelete, emojiRv);
    }
    // 找不到必需的View时抛出异常
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
