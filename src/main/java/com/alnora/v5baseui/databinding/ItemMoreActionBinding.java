/*
 * Binds the item_more_action layout, a LinearLayout root with an icon image and a name text. The
 * root is exposed twice, as rootView through getRoot and as actionLl. bind checks the two children
 * in order, icon first, and throws naming the first one absent, so with both missing the message
 * names icon_iv.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class ItemMoreActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLl;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final TextView nameTv;

  private ItemMoreActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionLl,
      @NonNull AppCompatImageView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.actionLl = actionLl;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. With attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.item_more_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreActionBinding bind(@NonNull View rootView) {
    // Returns the binding once every child is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // actionLl needs no lookup because it is the root itself. The cast fails with
      // ClassCastException before any child lookup if the root is another type.
      LinearLayout actionLl = (LinearLayout) rootView;

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      // Reached only once iconIv was found. A null here jumps to the throw with id still holding
      // name_tv.
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new ItemMoreActionBinding((LinearLayout) rootView, actionLl, iconIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
