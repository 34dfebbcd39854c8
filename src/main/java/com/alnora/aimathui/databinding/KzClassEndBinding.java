package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

/**
 * A view binding for a layout resource named @layout/kz_class_end.
 * The identifier in the name of the corresponding layout file has been used to name this class.
 *
 * This class instances are usually created within an inflater method and filled with the
 * layout's children. This class also contains convenient typed references to all the Views
 * that are given an ID in the XML.
 */
public final class KzClassEndBinding implements ViewBinding {
  /**
   * Every field below is required. Construction goes only through bind(), which fails unless all
   * four children exist.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatImageView imgClassEnd;

  @NonNull
  public final AppCompatImageView imgQuit;

  /**
   * The two Guidelines share a type and are assigned by position, so guideline and guideline2 must
   * stay in this order.
   */
  private KzClassEndBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull AppCompatImageView imgClassEnd,
      @NonNull AppCompatImageView imgQuit) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgClassEnd = imgClassEnd;
    this.imgQuit = imgQuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KzClassEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KzClassEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against the parent yet left detached. It is added below only when
    // asked, so that path needs a non-null parent.
    View root = inflater.inflate(R.layout.kz_class_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KzClassEndBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is guideline, guideline2, class-end image, then quit image. id always holds
    // the current lookup, so the exception names the first one found missing.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.img_class_end;
      AppCompatImageView imgClassEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgClassEnd == null) {
        break missingId;
      }

      id = R.id.img_quit;
      AppCompatImageView imgQuit = ViewBindings.findChildViewById(rootView, id);
      if (imgQuit == null) {
        break missingId;
      }

      // The root of kz_class_end must be a ConstraintLayout, or this cast throws.
      return new KzClassEndBinding((ConstraintLayout) rootView, guideline, guideline2, imgClassEnd,
          imgQuit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
