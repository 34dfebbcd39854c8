/*
 * Binds the item_user_menu layout, exposing its RelativeLayout root and a single button as fields.
 * The inflate overloads create the tree and hand it to bind, which finds the button by ID. If the
 * button is absent, bind throws a NullPointerException that names it. If the root is not a
 * RelativeLayout, the cast fails instead.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class ItemUserMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button menuNameBtn;

  private ItemUserMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button menuNameBtn) {
    this.rootView = rootView;
    this.menuNameBtn = menuNameBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps one code path for both cases.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_user_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMenuBinding bind(@NonNull View rootView) {
    // Look up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_name_btn;
      Button menuNameBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuNameBtn == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's own RelativeLayout root, not some other view
      // that merely contains the button.
      return new ItemUserMenuBinding((RelativeLayout) rootView, menuNameBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
