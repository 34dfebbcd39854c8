package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.n0;
import androidx.annotation.p0;
import androidx.viewbinding.b;

import com.alnora.v5baseui.R;
import com.alnora.v5baseui.widget.ErrorLayout;

/**
 * loading_error_view_stub.xml
 */
public final class LoadingErrorViewStubBinding implements b
{
    @n0
    private final ErrorLayout rootView;

    private LoadingErrorViewStubBinding(@n0 ErrorLayout rootView)
    {
        this.rootView = rootView;
    }

    @n0
    @Override
    public ErrorLayout getRoot()
    {
        return this.rootView;
    }

    @n0
    public static LoadingErrorViewStubBinding bind(@n0 View rootView)
    {
        // No child views are looked up, so this is the only check that rejects a null root before
        // the cast.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // The layout's top view must be an ErrorLayout, or this cast throws ClassCastException.
        return new LoadingErrorViewStubBinding((ErrorLayout) rootView);
    }

    @n0
    public static LoadingErrorViewStubBinding inflate(@n0 LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @n0
    public static LoadingErrorViewStubBinding inflate(@n0 LayoutInflater inflater, @p0 ViewGroup parent, boolean attachToParent)
    {
        // parent only lends layout params here. Attaching is done by hand so bind always receives
        // the ErrorLayout itself.
        View root = inflater.inflate(R.layout.loading_error_view_stub, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
