package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5playbackui.R;

/**
 * Wraps the activity_playback_loadiing layout, whose root must be a LinearLayout holding a
 * TextView with id loading_tv.
 */
public final class ActivityPlaybackLoadiingBinding implements b {
  @n0
  private final LinearLayout rootView;

  @n0
  public final TextView loadingTv;

  private ActivityPlaybackLoadiingBinding(@n0 LinearLayout rootView, @n0 TextView loadingTv) {
    this.rootView = rootView;
    this.loadingTv = loadingTv;
  }

  @Override
  @n0
  public LinearLayout getRoot() {
    return rootView;
  }

  @n0
  public static ActivityPlaybackLoadiingBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ActivityPlaybackLoadiingBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the view afterwards, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_playback_loadiing, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ActivityPlaybackLoadiingBinding bind(@n0 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.loading_tv;
      TextView loadingTv = c.a(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      return new ActivityPlaybackLoadiingBinding((LinearLayout) rootView, loadingTv);
    }
    // Only reached through break, with id still holding the lookup that returned null, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
