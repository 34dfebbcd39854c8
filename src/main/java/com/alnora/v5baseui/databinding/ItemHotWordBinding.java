/*
 * Wraps the item_hot_word layout, whose root view is itself the TextView, so the binding has no
 * children to look up. inflate builds the view and passes it to bind, which only checks for null
 * and casts.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.R;

public final class ItemHotWordBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hotWordsTv;

  private ItemHotWordBinding(@NonNull TextView rootView, @NonNull TextView hotWordsTv) {
    this.rootView = rootView;
    this.hotWordsTv = hotWordsTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. It is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotWordBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // hotWordsTv and rootView are the same object. A root of any other type throws
    // ClassCastException here.
    TextView hotWordsTv = (TextView) rootView;

    return new ItemHotWordBinding((TextView) rootView, hotWordsTv);
  }
}
