package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5playbackui.R;

/**
 * Wraps dialog_media_setting, a FrameLayout root with setting_rv, title_tv and view_ll beneath it.
 */
public final class DialogMediaSettingBinding implements b {
  @n0
  private final FrameLayout rootView;

  @n0
  public final RecyclerView settingRv;

  @n0
  public final TextView titleTv;

  @n0
  public final LinearLayout viewLl;

  private DialogMediaSettingBinding(@n0 FrameLayout rootView, @n0 RecyclerView settingRv,
      @n0 TextView titleTv, @n0 LinearLayout viewLl) {
    this.rootView = rootView;
    this.settingRv = settingRv;
    this.titleTv = titleTv;
    this.viewLl = viewLl;
  }

  @Override
  @n0
  public FrameLayout getRoot() {
    return rootView;
  }

  @n0
  public static DialogMediaSettingBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static DialogMediaSettingBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind always gets the layout root. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_media_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static DialogMediaSettingBinding bind(@n0 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked in the order setting_rv, title_tv, view_ll. The first null one stops the
    // checks, so only that id is reported even if later ones are also absent.
    missingId: {
      id = R.id.setting_rv;
      RecyclerView settingRv = c.a(rootView, id);
      if (settingRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = c.a(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_ll;
      LinearLayout viewLl = c.a(rootView, id);
      if (viewLl == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. A non-FrameLayout root throws
      // ClassCastException here.
      return new DialogMediaSettingBinding((FrameLayout) rootView, settingRv, titleTv, viewLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
