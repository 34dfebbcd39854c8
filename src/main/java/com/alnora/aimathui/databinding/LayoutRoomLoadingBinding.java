/*
 * View binding of the room-loading layout that keeps only its root. inflate builds the view and,
 * if asked, adds it to a parent. Both paths end in bind, which wraps a non-null root.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alnora.aimathui.R;

/** View binding of R.layout.layout_room_loading (included as loading_layout in activity_aimath): its root only. */
public final class LayoutRoomLoadingBinding implements ViewBinding {
  private final View rootView;

  private LayoutRoomLoadingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutRoomLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_room_loading, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static LayoutRoomLoadingBinding bind(View rootView) {
    if (rootView == null) throw new NullPointerException("rootView");
    return new LayoutRoomLoadingBinding(rootView);
  }
}
