package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5liveui.triple.R;

public final class ItemUserMenuBinding implements b {
  @n0
  private final RelativeLayout rootView;

  @n0
  public final Button menuNameBtn;

  private ItemUserMenuBinding(@n0 RelativeLayout rootView, @n0 Button menuNameBtn) {
    this.rootView = rootView;
    this.menuNameBtn = menuNameBtn;
  }

  @Override
  @n0
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0
  public static ItemUserMenuBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ItemUserMenuBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_user_menu, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ItemUserMenuBinding bind(@n0 View rootView) {
    // Look up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_name_btn;
      Button menuNameBtn = c.a(rootView, id);
      if (menuNameBtn == null) {
        break missingId;
      }

      // Ties this binding to a RelativeLayout root in item_user_menu; another root type throws
      // ClassCastException.
      return new ItemUserMenuBinding((RelativeLayout) rootView, menuNameBtn);
    }
    // Turns the numeric ID into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
