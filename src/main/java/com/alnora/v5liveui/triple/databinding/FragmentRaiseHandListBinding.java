/*
 * Holds non-null references to the list and the switch in the fragment_raise_hand_list layout,
 * under a ConstraintLayout root. inflate creates the tree detached, attaches it to the parent
 * itself when asked, and passes the root to bind. bind looks up the list first and then the
 * switch, and throws a NullPointerException naming the first one absent, so a binding never holds
 * a missing view.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class FragmentRaiseHandListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView raiseHandList;

  @NonNull
  public final Switch raiseHandSwitch;

  private FragmentRaiseHandListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView raiseHandList, @NonNull Switch raiseHandSwitch) {
    this.rootView = rootView;
    this.raiseHandList = raiseHandList;
    this.raiseHandSwitch = raiseHandSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaiseHandListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaiseHandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the inflated result; a true flag would return the
    // parent.
    View root = inflater.inflate(R.layout.fragment_raise_hand_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaiseHandListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.raise_hand_list;
      RecyclerView raiseHandList = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandList == null) {
        break missingId;
      }

      id = R.id.raise_hand_switch;
      Switch raiseHandSwitch = ViewBindings.findChildViewById(rootView, id);
      if (raiseHandSwitch == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRaiseHandListBinding((ConstraintLayout) rootView, raiseHandList,
          raiseHandSwitch);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
