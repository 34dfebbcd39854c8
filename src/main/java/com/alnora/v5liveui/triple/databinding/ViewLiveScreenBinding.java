package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5liveui.triple.R;

/**
 * View binding for R.layout.view_live_screen: a ConstraintLayout root with one TextureView.
 */
public final class ViewLiveScreenBinding implements b {
  @n0
  private final ConstraintLayout rootView;

  @n0
  public final TextureView videoTextureView;

  private ViewLiveScreenBinding(@n0 ConstraintLayout rootView, @n0 TextureView videoTextureView) {
    this.rootView = rootView;
    this.videoTextureView = videoTextureView;
  }

  @Override
  @n0
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @n0
  public static ViewLiveScreenBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ViewLiveScreenBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent,
      boolean attachToParent) {
    // Attach is done separately so bind receives the layout root, not the parent. The parent must
    // be non-null when attaching.
    View root = inflater.inflate(R.layout.view_live_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ViewLiveScreenBinding bind(@n0 View rootView) {
    int id;
    // Only one view is required. If it is absent, the exception names video_texture_view.
    missingId: {
      id = R.id.video_texture_view;
      TextureView videoTextureView = c.a(rootView, id);
      if (videoTextureView == null) {
        break missingId;
      }

      return new ViewLiveScreenBinding((ConstraintLayout) rootView, videoTextureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
