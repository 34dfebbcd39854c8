/*
 * Binds the loading_error_view_stub layout, whose root is an ErrorLayout and which has no id-bound
 * children, so bind only checks for null and casts. The inflate overloads inflate without
 * attaching, add the view to the parent only when asked, then call bind.
 */
package com.alnora.v5baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alnora.v5baseui.R;
import com.alnora.v5baseui.widget.ErrorLayout;

/**
 * loading_error_view_stub.xml
 */
public final class LoadingErrorViewStubBinding implements ViewBinding
{
    @NonNull
    private final ErrorLayout rootView;

    private LoadingErrorViewStubBinding(@NonNull ErrorLayout rootView)
    {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public ErrorLayout getRoot()
    {
        return this.rootView;
    }

    @NonNull
    public static LoadingErrorViewStubBinding bind(@NonNull View rootView)
    {
        // With no child lookup to fail on, this explicit check is what rejects a null view.
        if (rootView == null)
        {
            throw new NullPointerException("rootView");
        }

        // A view that is not an ErrorLayout causes a ClassCastException here.
        return new LoadingErrorViewStubBinding((ErrorLayout) rootView);
    }

    @NonNull
    public static LoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingErrorViewStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.loading_error_view_stub, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }
}
