/*
 * Binds the yjy_layout_mask_content layout, a ConstraintLayout with one image view. Inflation and
 * binding follow a single path: the inflate overloads create the tree and always call bind, which
 * finds the image view or throws. Callers get the root from getRoot and the image view from
 * maskIv.
 */
package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.aimathui.R;

public final class YjyLayoutMaskContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView maskIv;

  /**
   * Called only from bind, once maskIv is known to be present.
   */
  private YjyLayoutMaskContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView maskIv) {
    this.rootView = rootView;
    this.maskIv = maskIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YjyLayoutMaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching; attachToParent true then adds it to parent, which must
   * not be null.
   */
  @NonNull
  public static YjyLayoutMaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yjy_layout_mask_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YjyLayoutMaskContentBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    // The only break out of this block means mask_iv was not found, and id still names it for the
    // message.
    missingId: {
      id = R.id.mask_iv;
      AppCompatImageView maskIv = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (maskIv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new YjyLayoutMaskContentBinding((ConstraintLayout) rootView, maskIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
