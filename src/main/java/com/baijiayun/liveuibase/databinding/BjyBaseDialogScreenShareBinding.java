/*
 * Binds the bjy_base_dialog_screen_share layout to typed view references. The inflate overloads
 * inflate that layout and pass its root to bind. bind looks up nine required child views by id and
 * hands them, with the root cast to ConstraintLayout, to the private constructor. Nothing is
 * looked up again after construction, so callers read the public final fields directly and get the
 * root through getRoot. A missing child makes bind throw before any object exists, so every field
 * of a constructed binding is non-null.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Holds references into one view tree and never reassigns them, so an instance stays tied to that
 * tree for its whole life.
 */
public final class BjyBaseDialogScreenShareBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot, typed to match the ConstraintLayout cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView screenShareAudioIv;

    @NonNull
    public final TextView screenShareAudioTv;

    @NonNull
    public final TextView screenShareErrorTipTv;

    @NonNull
    public final AppCompatImageView screenShareHomeIv;

    @NonNull
    public final TextView screenShareHomeTv;

    @NonNull
    public final AppCompatImageView screenShareStopIv;

    @NonNull
    public final TextView screenShareStopTv;

    @NonNull
    public final TextView titleTipTv;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so instances only come from bind, which checks each view for null first.
     */
    private BjyBaseDialogScreenShareBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView screenShareAudioIv,
                                            @NonNull TextView screenShareAudioTv,
                                            @NonNull TextView screenShareErrorTipTv, @NonNull AppCompatImageView screenShareHomeIv,
                                            @NonNull TextView screenShareHomeTv, @NonNull AppCompatImageView screenShareStopIv,
                                            @NonNull TextView screenShareStopTv, @NonNull TextView titleTipTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.screenShareAudioIv = screenShareAudioIv;
        this.screenShareAudioTv = screenShareAudioTv;
        this.screenShareErrorTipTv = screenShareErrorTipTv;
        this.screenShareHomeIv = screenShareHomeIv;
        this.screenShareHomeTv = screenShareHomeTv;
        this.screenShareStopIv = screenShareStopIv;
        this.screenShareStopTv = screenShareStopTv;
        this.titleTipTv = titleTipTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseDialogScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseDialogScreenShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent; a non-null parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.bjy_base_dialog_screen_share, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyBaseDialogScreenShareBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed check it holds the id of the first view that
        // was not found.
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first null. For example, if
            // screen_share_home_iv is absent, the three earlier lookups succeed, id is left at
            // R.id.screen_share_home_iv, and control leaves the block.
            id = R.id.screen_share_audio_iv;
            AppCompatImageView screenShareAudioIv = ViewBindings.findChildViewById(rootView, id);
            if (screenShareAudioIv != null) {
                id = R.id.screen_share_audio_tv;
                TextView screenShareAudioTv = ViewBindings.findChildViewById(rootView, id);
                if (screenShareAudioTv != null) {
                    id = R.id.screen_share_error_tip_tv;
                    TextView screenShareErrorTipTv = ViewBindings.findChildViewById(rootView, id);
                    if (screenShareErrorTipTv != null) {
                        id = R.id.screen_share_home_iv;
                        AppCompatImageView screenShareHomeIv = ViewBindings.findChildViewById(rootView, id);
                        if (screenShareHomeIv != null) {
                            id = R.id.screen_share_home_tv;
                            TextView screenShareHomeTv = ViewBindings.findChildViewById(rootView, id);
                            if (screenShareHomeTv != null) {
                                id = R.id.screen_share_stop_iv;
                                AppCompatImageView screenShareStopIv = ViewBindings.findChildViewById(rootView, id);
                                if (screenShareStopIv != null) {
                                    id = R.id.screen_share_stop_tv;
                                    TextView screenShareStopTv = ViewBindings.findChildViewById(rootView, id);
                                    if (screenShareStopTv != null) {
                                        id = R.id.title_tip_tv;
                                        TextView titleTipTv = ViewBindings.findChildViewById(rootView, id);
                                        if (titleTipTv != null) {
                                            id = R.id.title_tv;
                                            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
                                            if (titleTv != null) {
                                                // The cast throws ClassCastException if the given
                                                // root is not a ConstraintLayout; it is reached only
                                                // after all nine children are found.
                                                return new BjyBaseDialogScreenShareBinding((ConstraintLayout) rootView,
                                                        screenShareAudioIv, screenShareAudioTv, screenShareErrorTipTv,
                                                        screenShareHomeIv, screenShareHomeTv, screenShareStopIv,
                                                        screenShareStopTv, titleTipTv, titleTv);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName yields the full name, such as
        // package:id/title_tv, which is appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
