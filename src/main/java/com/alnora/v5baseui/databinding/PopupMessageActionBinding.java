package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.b;
import androidx.viewbinding.c;

import com.alnora.v5baseui.R;

/**
 * popup_message_action
 */
public final class PopupMessageActionBinding implements b
{
    @n0
    private final ConstraintLayout rootView;

    @n0
    public final RecyclerView recyclerView;

    private PopupMessageActionBinding(
            @n0 ConstraintLayout rootView,
            @n0 RecyclerView recyclerView
    )
    {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @n0
    @Override
    public ConstraintLayout getRoot()
    {
        return this.rootView;
    }

    @n0
    public static PopupMessageActionBinding bind(@n0 View rootView)
    {
        int id;
        missingId:
        {
            // This is the only required child. If it is absent, id is still set when the block is
            // left, so the message names recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = c.a(rootView, id);
            if (recyclerView == null) break missingId;

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // lookup.
            return new PopupMessageActionBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @n0
    public static PopupMessageActionBinding inflate(@n0 LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @n0
    public static PopupMessageActionBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent)
    {
        // parent supplies layout params only. The manual addView means bind gets the popup root,
        // never the parent.
        View root = inflater.inflate(R.layout.popup_message_action, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
