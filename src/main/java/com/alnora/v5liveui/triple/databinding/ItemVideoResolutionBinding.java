package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5liveui.triple.R;

public final class ItemVideoResolutionBinding implements b {
  @n0
  private final RelativeLayout rootView;

  @n0
  public final TextView resolutionTv;

  private ItemVideoResolutionBinding(@n0 RelativeLayout rootView, @n0 TextView resolutionTv) {
    this.rootView = rootView;
    this.resolutionTv = resolutionTv;
  }

  @Override
  @n0
  public RelativeLayout getRoot() {
    return rootView;
  }

  @n0
  public static ItemVideoResolutionBinding inflate(@n0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @n0
  public static ItemVideoResolutionBinding inflate(@n0 LayoutInflater inflater,
      @p0 ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; inflating without attaching keeps root equal to the
    // layout's own root view.
    View root = inflater.inflate(R.layout.item_video_resolution, parent, false);
    // parent must be non-null here, otherwise addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @n0
  public static ItemVideoResolutionBinding bind(@n0 View rootView) {
    // Look up the required child view; if missing, it is reported by its ID.
    int id;
    missingId: {
      // id is assigned before the lookup so the error path below can name it.
      id = R.id.resolution_tv;
      TextView resolutionTv = c.a(rootView, id);
      if (resolutionTv == null) {
        break missingId;
      }

      // The cast requires item_video_resolution to keep a RelativeLayout as its root.
      return new ItemVideoResolutionBinding((RelativeLayout) rootView, resolutionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
