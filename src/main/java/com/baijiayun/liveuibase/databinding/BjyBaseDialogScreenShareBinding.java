package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.baijiayun.liveuibase.R;

/**
 * Holds the root and nine child views of the screen share dialog layout. Instances come only from
 * bind, so every field is non-null once built.
 */
public final class BjyBaseDialogScreenShareBinding implements b {

    @n0
    private final ConstraintLayout rootView;

    @n0
    public final AppCompatImageView screenShareAudioIv;

    @n0
    public final TextView screenShareAudioTv;

    @n0
    public final TextView screenShareErrorTipTv;

    @n0
    public final AppCompatImageView screenShareHomeIv;

    @n0
    public final TextView screenShareHomeTv;

    @n0
    public final AppCompatImageView screenShareStopIv;

    @n0
    public final TextView screenShareStopTv;

    @n0
    public final TextView titleTipTv;

    @n0
    public final TextView titleTv;

    /**
     * Private so the null checks in bind cannot be skipped.
     */
    private BjyBaseDialogScreenShareBinding(@n0 ConstraintLayout rootView, @n0 AppCompatImageView screenShareAudioIv,
                                            @n0 TextView screenShareAudioTv,
                                            @n0 TextView screenShareErrorTipTv, @n0 AppCompatImageView screenShareHomeIv,
                                            @n0 TextView screenShareHomeTv, @n0 AppCompatImageView screenShareStopIv,
                                            @n0 TextView screenShareStopTv, @n0 TextView titleTipTv, @n0 TextView titleTv) {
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
    @n0
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @n0
    public static BjyBaseDialogScreenShareBinding inflate(@n0 LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container. The caller must
        // attach it and size it.
        return inflate(inflater, null, false);
    }

    @n0
    public static BjyBaseDialogScreenShareBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built for the root. Attaching here would
        // make inflate return the parent instead of the layout root, and bind casts that root to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.bjy_base_dialog_screen_share, parent, false);
        if (attachToParent) {
            // Parent must be non-null whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @n0
    public static BjyBaseDialogScreenShareBinding bind(@n0 View rootView) {
        // Set before every lookup so that, on failure, it names the first view not found. Ids
        // after that one are never checked.
        int id;
        missingId:
        {
            id = R.id.screen_share_audio_iv;
            AppCompatImageView screenShareAudioIv = c.a(rootView, id);
            if (screenShareAudioIv != null) {
                id = R.id.screen_share_audio_tv;
                TextView screenShareAudioTv = c.a(rootView, id);
                if (screenShareAudioTv != null) {
                    id = R.id.screen_share_error_tip_tv;
                    TextView screenShareErrorTipTv = c.a(rootView, id);
                    if (screenShareErrorTipTv != null) {
                        id = R.id.screen_share_home_iv;
                        AppCompatImageView screenShareHomeIv = c.a(rootView, id);
                        if (screenShareHomeIv != null) {
                            id = R.id.screen_share_home_tv;
                            TextView screenShareHomeTv = c.a(rootView, id);
                            if (screenShareHomeTv != null) {
                                id = R.id.screen_share_stop_iv;
                                AppCompatImageView screenShareStopIv = c.a(rootView, id);
                                if (screenShareStopIv != null) {
                                    id = R.id.screen_share_stop_tv;
                                    TextView screenShareStopTv = c.a(rootView, id);
                                    if (screenShareStopTv != null) {
                                        id = R.id.title_tip_tv;
                                        TextView titleTipTv = c.a(rootView, id);
                                        if (titleTipTv != null) {
                                            id = R.id.title_tv;
                                            TextView titleTv = c.a(rootView, id);
                                            if (titleTv != null) {
                                                // The root is cast only after all nine views are
                                                // found. The cast fails if the layout root is not a
                                                // ConstraintLayout.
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
        // Gives a name of the form package:id/title_tv for the message. For example, a layout
        // lacking title_tv yields "Missing required view with ID: package:id/title_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
