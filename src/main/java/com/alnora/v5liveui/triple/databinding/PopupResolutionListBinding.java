/*
 * Gives typed access to the popup_resolution_list resource, exposing its single RecyclerView.
 * inflate creates the tree, and bind verifies the list is present before wrapping it with the
 * root.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5liveui.triple.R;

public final class PopupResolutionListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PopupResolutionListBinding(@NonNull ConstraintLayout rootView,

                                       @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupResolutionListBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and no attach, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupResolutionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root even when attaching. With
        // attachToParent true, a null parent throws when addView runs.
        View root = inflater.inflate(R.layout.popup_resolution_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupResolutionListBinding bind(@NonNull View rootView) {
        int id;
        // A null from ViewBindings.findChildViewById breaks out with the id still set, so the NullPointerException reports
        // recycler_view by its resource name.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view is cast to ConstraintLayout, so binding a view tree with another root
            // type fails with ClassCastException.
            return new PopupResolutionListBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
