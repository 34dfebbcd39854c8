/*
 * Binds the raise-hand request layout to typed fields: a ConstraintLayout root with an accept
 * label, a rounded avatar image, a close icon and a name label. Both inflate overloads end in
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * view it could not find. Callers then read the public final fields directly; nothing here sets
 * listeners or text.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.alnora.v5liveui.triple.R;

public final class ViewRaiseHandRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView acceptTv;

    @NonNull
    public final ShapeableImageView avatarSiv;

    @NonNull
    public final AppCompatImageView closeIv;

    @NonNull
    public final TextView nameTv;

    private ViewRaiseHandRequestBinding(@NonNull ConstraintLayout rootView, @NonNull TextView acceptTv,
            @NonNull ShapeableImageView avatarSiv, @NonNull AppCompatImageView closeIv,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.acceptTv = acceptTv;
        this.avatarSiv = avatarSiv;
        this.closeIv = closeIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRaiseHandRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRaiseHandRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params. When attachToParent is true the view is added by hand below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_raise_hand_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRaiseHandRequestBinding bind(@NonNull View rootView) {
        // id holds the last view looked up, so it names the missing one on failure.
        int id;
        // Labelled block: a missing child breaks out to the throw below, and success returns from
        // inside, so code after the block runs only on failure. Lookups go in the order accept,
        // avatar, close, name; if both avatar and name are absent, the message names avatar_siv.
        missingId: {
            id = R.id.accept_tv;
            TextView acceptTv = ViewBindings.findChildViewById(rootView, id);
            if (acceptTv == null) {
                break missingId;
            }

            id = R.id.avatar_siv;
            ShapeableImageView avatarSiv = ViewBindings.findChildViewById(rootView, id);
            if (avatarSiv == null) {
                break missingId;
            }

            id = R.id.close_iv;
            AppCompatImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout; any other view type fails here
            // with a ClassCastException, not the missing-id error.
            return new ViewRaiseHandRequestBinding((ConstraintLayout) rootView, acceptTv,
                    avatarSiv, closeIv, nameTv);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
