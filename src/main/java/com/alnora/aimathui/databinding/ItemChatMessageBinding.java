/*
 * Wraps a layout whose root is itself a single TextView, so getRoot() and textTv are the same view
 * object.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.aimathui.R;

public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textTv;

  private ItemChatMessageBinding(@NonNull TextView rootView, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params; the root is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    // There is no child to look up, so an explicit null check stands in for the missing-id error,
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The one view is cast twice, as the text field and as the root. A root that is not a TextView
    // throws ClassCastException.
    TextView textTv = (TextView) rootView;

    return new ItemChatMessageBinding((TextView) rootView, textTv);
  }
}
