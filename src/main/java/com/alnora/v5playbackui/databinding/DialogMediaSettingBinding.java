/*
 * Wraps the dialog_media_setting layout: a FrameLayout root holding a settings list, a title and a
 * LinearLayout, each kept in a final field. inflate inflates without attaching, adds the root to a
 * parent if asked, and calls bind. bind looks up the three child views in a fixed order and builds
 * the binding only when all of them exist.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5playbackui.R;

public final class DialogMediaSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView settingRv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout viewLl;

  private DialogMediaSettingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView settingRv,
      @NonNull TextView titleTv, @NonNull LinearLayout viewLl) {
    this.rootView = rootView;
    this.settingRv = settingRv;
    this.titleTv = titleTv;
    this.viewLl = viewLl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the result. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_media_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order setting_rv, title_tv, view_ll, and each one sets id first, so a
    // break leaves id at the first view that was not found.
    missingId: {
      id = R.id.setting_rv;
      RecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
      if (settingRv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_ll;
      LinearLayout viewLl = ViewBindings.findChildViewById(rootView, id);
      if (viewLl == null) {
        break missingId;
      }

      return new DialogMediaSettingBinding((FrameLayout) rootView, settingRv, titleTv, viewLl);
    }
    // For example, if setting_rv and title_tv are found but view_ll is not, id is R.id.view_ll and
    // the exception reads "Missing required view with ID: <package>:id/view_ll".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
