/*
 * Binds the item_message_menu layout: a RelativeLayout root holding one Button. inflate creates
 * the tree without attaching it, optionally adds it to the parent, then calls bind. bind finds the
 * button or throws, so callers never get a binding with a null button.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class ItemMessageMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button menuNameBtn;

  private ItemMessageMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button menuNameBtn) {
    this.rootView = rootView;
    this.menuNameBtn = menuNameBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageMenuBinding bind(@NonNull View rootView) {
    // Returns the binding once every child is found; otherwise reports the first missing ID.
    int id;
    missingId: {
      // id is set before the lookup so that, after a break, it names the view that was missing.
      id = R.id.menu_name_btn;
      Button menuNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuNameBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemMessageMenuBinding((RelativeLayout) rootView, menuNameBtn);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/menu_name_btn, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
