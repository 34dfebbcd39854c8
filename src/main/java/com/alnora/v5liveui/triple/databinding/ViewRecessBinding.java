/*
 * Data-binding class for the recess layout, with two text fields for time and title. The
 * non-deprecated overloads fetch DataBindingUtil.getDefaultComponent and pass it to their
 * deprecated counterparts. Those counterparts do the real work against R.layout.view_recess
 * through ViewDataBinding. The class is abstract, so callers never construct it; they get an
 * instance back from the inflate and bind helpers.
 */
package com.alnora.v5liveui.triple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnora.v5liveui.triple.R;

public abstract class ViewRecessBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged; it is the number of observable
     * fields the concrete binding tracks.
     */
    public ViewRecessBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView timeTv, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ViewRecessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRecessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // attachToRoot goes straight to the library here, unlike the view-binding classes, which
        // add the view to the parent themselves.
        return ViewDataBinding.<ViewRecessBinding>inflateInternal(inflater, R.layout.view_recess, root, attachToRoot, component);
    }

    @NonNull
    public static ViewRecessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewRecessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRecessBinding>inflateInternal(inflater, R.layout.view_recess, null, false, component);
    }

    public static ViewRecessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRecessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from view_recess, since ViewDataBinding.bind is asked to
        // bind it against that layout id.
        return (ViewRecessBinding)ViewDataBinding.bind(component, view, R.layout.view_recess);
    }
}
