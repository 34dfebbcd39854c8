/*
 * Binds the dialog_class_product_list layout: a ConstraintLayout root holding a RecyclerView and a
 * title TextView, both required. inflate creates the root detached, adds it to the parent if
 * asked, and passes it to bind. bind looks up both children and, if either is missing, throws an
 * exception naming the first missing id.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

public final class DialogClassProductListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTitle;

    private DialogClassProductListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogClassProductListBinding bind(@NonNull View rootView) {
        // The fully qualified R is the same class as the imported one. id keeps the last id looked
        // up, so the exception names recycler_view when that is absent, otherwise tv_title.
        int id = com.alnora.v5baseui.R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // The root cast assumes the layout's top-level view is a ConstraintLayout.
                return new DialogClassProductListBinding((ConstraintLayout)rootView, recyclerView, tvTitle);
            }
        }

        // Reached only after a null lookup, with id still holding the missing view's id.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DialogClassProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClassProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root itself comes back for bind to search; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_class_product_list, parent, false);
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
