/*
 * Binds the active-video-list layout, which is a ScrollView root holding a LinearLayout container
 * found by ID. Both inflate overloads end in bind. bind either returns a binding holding both
 * views or throws a NullPointerException that names R.id.video_list_container.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class FragmentActiveVideoListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up anywhere under the root. It is required, so it is never null on a returned binding.
   */
  @NonNull
  public final LinearLayout videoListContainer;

  private FragmentActiveVideoListBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout videoListContainer) {
    this.rootView = rootView;
    this.videoListContainer = videoListContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches with addView below, so bind runs on the inflated root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_active_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveVideoListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks past the return to the throw, with id still holding the ID that was
    // not found; the message uses the root's resources to resolve that ID.
    missingId: {
      id = R.id.video_list_container;
      LinearLayout videoListContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoListContainer == null) {
        break missingId;
      }

      return new FragmentActiveVideoListBinding((ScrollView) rootView, videoListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
