/*
 * Wraps the item_media_setting layout, whose root is itself a TextView, so the binding holds only
 * that root and does no child lookups. inflate inflates without attaching, adds the view to a
 * parent if asked, and passes it to bind.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5playbackui.R;

public final class ItemMediaSettingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemMediaSettingBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand. attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_media_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSettingBinding bind(@NonNull View rootView) {
    // This explicit check throws NullPointerException("rootView") even though the parameter is
    // annotated @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless rootView is a TextView.
    return new ItemMediaSettingBinding((TextView) rootView);
  }
}
