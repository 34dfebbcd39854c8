/*
 * Holds non-null references to the views of the fragment_ppt layout: a brush tool bar, a
 * PPTLayout, four page and step buttons and the layout that holds them. inflate creates the tree
 * without attaching, adds the root to the parent itself when asked, and passes that root to bind.
 * bind looks up each view by id in a fixed order and builds the binding only when all seven are
 * present. Otherwise it throws a NullPointerException naming the first missing id, so a binding
 * never holds an absent view.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5live.baseui.widget.BrushToolBar;
import com.alnora.v5livecore.ppt.PPTLayout;
import com.alnora.v5liveui.triple.R;

public final class FragmentPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrushToolBar drawToolsBar;

  @NonNull
  public final Button nextPageBtn;

  @NonNull
  public final Button nextStepBtn;

  @NonNull
  public final LinearLayout pptActionLayout;

  @NonNull
  public final PPTLayout pptLayout;

  @NonNull
  public final Button prePageBtn;

  @NonNull
  public final Button preStepBtn;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private FragmentPptBinding(@NonNull ConstraintLayout rootView, @NonNull BrushToolBar drawToolsBar,
      @NonNull Button nextPageBtn, @NonNull Button nextStepBtn,
      @NonNull LinearLayout pptActionLayout, @NonNull PPTLayout pptLayout,
      @NonNull Button prePageBtn, @NonNull Button preStepBtn) {
    this.rootView = rootView;
    this.drawToolsBar = drawToolsBar;
    this.nextPageBtn = nextPageBtn;
    this.nextStepBtn = nextStepBtn;
    this.pptActionLayout = pptActionLayout;
    this.pptLayout = pptLayout;
    this.prePageBtn = prePageBtn;
    this.preStepBtn = preStepBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching here would make inflate return the
    // parent instead of the layout root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_ppt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are looked up in this fixed order, which only decides which id is reported when
      // several are missing.
      id = R.id.draw_tools_bar;
      BrushToolBar drawToolsBar = ViewBindings.findChildViewById(rootView, id);
      if (drawToolsBar == null) {
        break missingId;
      }

      id = R.id.next_page_btn;
      Button nextPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextPageBtn == null) {
        break missingId;
      }

      id = R.id.next_step_btn;
      Button nextStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextStepBtn == null) {
        break missingId;
      }

      id = R.id.ppt_action_layout;
      LinearLayout pptActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (pptActionLayout == null) {
        break missingId;
      }

      id = R.id.ppt_layout;
      PPTLayout pptLayout = ViewBindings.findChildViewById(rootView, id);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.pre_page_btn;
      Button prePageBtn = ViewBindings.findChildViewById(rootView, id);
      if (prePageBtn == null) {
        break missingId;
      }

      id = R.id.pre_step_btn;
      Button preStepBtn = ViewBindings.findChildViewById(rootView, id);
      if (preStepBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new FragmentPptBinding((ConstraintLayout) rootView, drawToolsBar, nextPageBtn,
          nextStepBtn, pptActionLayout, pptLayout, prePageBtn, preStepBtn);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
