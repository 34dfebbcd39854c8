/*
 * Binds the dialog_base_right layout, whose ConstraintLayout root must hold a FrameLayout with id
 * view_container. Both inflate overloads inflate the layout detached, add it to the parent if
 * asked, then hand the root to bind. bind finds the container and builds the holder.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class DialogBaseRightBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout viewContainer;

    private DialogBaseRightBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout viewContainer) {
        this.rootView = rootView;
        this.viewContainer = viewContainer;
    }

    @NonNull
    public static DialogBaseRightBinding bind(@NonNull View rootView) {
        // A missing container fails at once with its resource name, so a layout edit that drops or
        // renames it shows up at bind time.
        int id = R.id.view_container;
        FrameLayout viewContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
        if (viewContainer == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The cast assumes rootView is this layout's ConstraintLayout root; any other view
            // type throws ClassCastException.
            return new DialogBaseRightBinding((ConstraintLayout)rootView, viewContainer);
        }
    }

    @NonNull
    public static DialogBaseRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind searches the right tree; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_base_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
