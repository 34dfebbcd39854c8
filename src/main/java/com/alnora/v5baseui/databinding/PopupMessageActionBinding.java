/*
 * Binds the popup_message_action layout, a ConstraintLayout root with one required RecyclerView
 * under the id recycler_view. Both inflate overloads end in bind, which looks for the RecyclerView
 * below the root and otherwise throws a NullPointerException whose message carries the id's
 * resource name.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5baseui.R;

/**
 * popup_message_action
 */
public final class PopupMessageActionBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PopupMessageActionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView
    )
    {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static PopupMessageActionBinding bind(@NonNull View rootView)
    {
        int id;
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            return new PopupMessageActionBinding((ConstraintLayout) rootView, recyclerView);
        }
        // getResourceName turns the int id into its package:type/name form, so the message shows
        // which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupMessageActionBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMessageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflated with attach false even when attachToParent is true, so the inflater returns
        // this layout's root rather than the parent.
        View root = inflater.inflate(R.layout.popup_message_action, parent, false);
        if (attachToParent)
        {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
