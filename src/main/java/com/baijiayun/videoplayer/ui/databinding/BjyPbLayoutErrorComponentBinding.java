/*
 * Binds the three TextViews of the bjy_pb_layout_error_component layout, whose root is a
 * LinearLayout, to final fields. inflate builds the tree and calls bind, which finds each view by
 * id, throws naming the first id it cannot find, and otherwise constructs the binding.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbLayoutErrorComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorCodeTv;

  @NonNull
  public final TextView errorMsgTv;

  /**
   * retryBtn is held as a TextView, so whatever view carries retry_btn must be a TextView or a
   * subclass of it for the cast in bind to pass.
   */
  @NonNull
  public final TextView retryBtn;

  private BjyPbLayoutErrorComponentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorCodeTv, @NonNull TextView errorMsgTv, @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.errorCodeTv = errorCodeTv;
    this.errorMsgTv = errorMsgTv;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds the root by hand when asked;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bjy_pb_layout_error_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbLayoutErrorComponentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.error_code_tv;
      TextView errorCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (errorCodeTv == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes after the three lookups, so a root of another
      // class throws ClassCastException only once all three views exist.
      return new BjyPbLayoutErrorComponentBinding((LinearLayout) rootView, errorCodeTv, errorMsgTv,
          retryBtn);
    }
    // Reached only through a break; id then names the first of error_code_tv, error_msg_tv and
    // retry_btn that was absent, checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
