/*
 * Binds the layout shown when video is off: a ConstraintLayout root holding a background
 * container, a hint label, a local-video hint label and an icon. inflate always ends in bind,
 * which resolves each child by id and either builds the binding or throws, naming the first
 * missing view. Unlike the other fields, videoUnopenedCl is the root itself, so it and getRoot
 * return the same object.
 */
package com.alnora.v5liveui.triple.databinding;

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

import com.alnora.v5liveui.triple.R;

public final class ViewVideoUnopenedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView localVideoUnopenedHintTv;

    @NonNull
    public final ConstraintLayout videoBgCl;

    /**
     * Not a child lookup: bind assigns the root view here, so changes made through this field
     * affect the whole layout.
     */
    @NonNull
    public final ConstraintLayout videoUnopenedCl;

    @NonNull
    public final TextView videoUnopenedHintTv;

    @NonNull
    public final AppCompatImageView videoUnopenedIv;

    private ViewVideoUnopenedBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView localVideoUnopenedHintTv, @NonNull ConstraintLayout videoBgCl,
            @NonNull ConstraintLayout videoUnopenedCl, @NonNull TextView videoUnopenedHintTv,
            @NonNull AppCompatImageView videoUnopenedIv) {
        this.rootView = rootView;
        this.localVideoUnopenedHintTv = localVideoUnopenedHintTv;
        this.videoBgCl = videoBgCl;
        this.videoUnopenedCl = videoUnopenedCl;
        this.videoUnopenedHintTv = videoUnopenedHintTv;
        this.videoUnopenedIv = videoUnopenedIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVideoUnopenedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVideoUnopenedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at inflate time. Attaching is done below and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_video_unopened, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVideoUnopenedBinding bind(@NonNull View rootView) {
        // id holds the last view looked up, so it names the missing one on failure.
        int id;
        // On failure the block exits with id still holding the lookup that returned null; on
        // success it returns from inside. Lookups go in the order local hint, background, hint,
        // icon. If both the background and the icon are absent, the message names video_bg_cl.
        missingId: {
            id = R.id.local_video_unopened_hint_tv;
            TextView localVideoUnopenedHintTv = ViewBindings.findChildViewById(rootView, id);
            if (localVideoUnopenedHintTv == null) {
                break missingId;
            }

            id = R.id.video_bg_cl;
            ConstraintLayout videoBgCl = ViewBindings.findChildViewById(rootView, id);
            if (videoBgCl == null) {
                break missingId;
            }

            // No id is assigned at this step because nothing is looked up, so this view is never
            // the one reported. The cast fails with a ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout videoUnopenedCl = (ConstraintLayout) rootView;

            id = R.id.video_unopened_hint_tv;
            TextView videoUnopenedHintTv = ViewBindings.findChildViewById(rootView, id);
            if (videoUnopenedHintTv == null) {
                break missingId;
            }

            id = R.id.video_unopened_iv;
            AppCompatImageView videoUnopenedIv = ViewBindings.findChildViewById(rootView, id);
            if (videoUnopenedIv == null) {
                break missingId;
            }

            return new ViewVideoUnopenedBinding((ConstraintLayout) rootView,
                    localVideoUnopenedHintTv, videoBgCl, videoUnopenedCl, videoUnopenedHintTv,
                    videoUnopenedIv);
        }
        // Runs only after a break; getResourceName expands id into its full package:type/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
