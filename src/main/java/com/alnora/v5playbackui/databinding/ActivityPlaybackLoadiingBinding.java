/*
 * Wraps the activity_playback_loadiing layout, whose root is a LinearLayout with one required
 * TextView, and keeps both in final fields. Both inflate overloads end in bind, which checks that
 * the text view exists before the binding is built.
 */
package com.alnora.v5playbackui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5playbackui.R;

public final class ActivityPlaybackLoadiingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingTv;

  private ActivityPlaybackLoadiingBinding(@NonNull LinearLayout rootView, @NonNull TextView loadingTv) {
    this.rootView = rootView;
    this.loadingTv = loadingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackLoadiingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackLoadiingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so it takes LayoutParams from parent while
    // the returned view stays the layout's own root. addView then attaches it only when asked, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback_loadiing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackLoadiingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If loading_tv is not found, the break skips the constructor and falls through to the throw.
    // At that point id still holds R.id.loading_tv, so the message names that view, for example
    // "<package>:id/loading_tv".
    missingId: {
      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only works
      // on the root of this layout.
      return new ActivityPlaybackLoadiingBinding((LinearLayout) rootView, loadingTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
