package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;

import com.alnora.v5playbackui.R;

/**
 * The layout root is itself a TextView with no child views, so bind does no id lookups.
 */
public final class ItemMediaSettingBinding implements b {
  @n0
  private final TextView rootView;

  private ItemMediaSettingBinding(@n0 TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @n0
  public TextView getRoot() {
    return rootView;
  }

  @n0
  public static ItemMediaSettingBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ItemMediaSettingBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the TextView itself. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ItemMediaSettingBinding bind(@n0 View rootView) {
    // A null view fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView makes this cast throw ClassCastException.
    return new ItemMediaSettingBinding((TextView) rootView);
  }
}
