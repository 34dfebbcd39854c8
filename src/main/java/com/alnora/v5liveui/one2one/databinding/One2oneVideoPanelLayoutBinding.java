/*
 * Binds the one2one_video_panel_layout layout, a ConstraintLayout holding a local and a remote
 * video panel, using view binding. Both inflate overloads end in bind, which looks up each
 * required child by id and builds the binding only if both are found. When a child is missing,
 * bind turns the id into its resource name and throws. A layout that drops either panel therefore
 * fails at binding time.
 */
package com.alnora.v5liveui.one2one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.one2one.R;
import com.alnora.v5liveui.one2one.video.LocalVideoPanel;
import com.alnora.v5liveui.one2one.video.RemoteVideoPanel;

public final class One2oneVideoPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LocalVideoPanel localVideoPanel;

  @NonNull
  public final RemoteVideoPanel remoteVideoPanel;

  private One2oneVideoPanelLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LocalVideoPanel localVideoPanel, @NonNull RemoteVideoPanel remoteVideoPanel) {
    this.rootView = rootView;
    this.localVideoPanel = localVideoPanel;
    this.remoteVideoPanel = remoteVideoPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static One2oneVideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static One2oneVideoPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent by hand when asked, in which case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.one2one_video_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static One2oneVideoPanelLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in order, local panel then remote panel, so if both are missing the error names
    // the local one. Each break skips the constructor and lands on the throw below.
    missingId: {
      id = R.id.local_video_panel;
      LocalVideoPanel localVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (localVideoPanel == null) {
        break missingId;
      }

      id = R.id.remote_video_panel;
      RemoteVideoPanel remoteVideoPanel = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoPanel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and a root of another type throws ClassCastException
      // here.
      return new One2oneVideoPanelLayoutBinding((ConstraintLayout) rootView, localVideoPanel,
          remoteVideoPanel);
    }
    // getResourceName gives the id in package:type/entry form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
