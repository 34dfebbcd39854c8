/*
 * A view binding for the brush toolbar layout, which holds typed references to its root
 * LinearLayout and its eighteen Button children. inflate creates the layout and then calls bind.
 * bind looks up each button by its resource id, in a fixed order, and builds the binding only when
 * every one is found. If any lookup fails, the id of the first missing view is turned into its
 * resource name and thrown in a NullPointerException. The resulting object holds these references
 * and does not change them later.
 */
package com.alnora.v5live.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alnora.v5live.baseui.R;

public final class BrushToolbarLayoutBinding implements ViewBinding {
    /**
     * This is the view bind received, cast to LinearLayout, and getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Every button field is non-null, because bind calls the constructor only after all eighteen
     * lookups have succeeded.
     */
    @NonNull
    public final Button arrow;
    @NonNull
    public final Button clearShapes;
    @NonNull
    public final Button doodle;
    @NonNull
    public final Button dottedMode;
    @NonNull
    public final Button eraseMode;
    @NonNull
    public final Button fillMode;
    @NonNull
    public final Button laserBtn;
    @NonNull
    public final Button line;
    @NonNull
    public final Button normalMode;
    @NonNull
    public final Button oval;
    @NonNull
    public final Button pptMode;
    @NonNull
    public final Button rectangle;
    @NonNull
    public final Button selectMode;
    @NonNull
    public final Button shapeMode;
    @NonNull
    public final Button solidMode;
    @NonNull
    public final Button strokeMode;
    @NonNull
    public final Button text;
    @NonNull
    public final Button triangle;

    /**
     * This is private, so the only way to build an instance is bind, which checks every argument
     * for null first.
     */
    private BrushToolbarLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button arrow, @NonNull Button clearShapes, @NonNull Button doodle, @NonNull Button dottedMode, @NonNull Button eraseMode, @NonNull Button fillMode, @NonNull Button laserBtn, @NonNull Button line, @NonNull Button normalMode, @NonNull Button oval, @NonNull Button pptMode, @NonNull Button rectangle, @NonNull Button selectMode, @NonNull Button shapeMode, @NonNull Button solidMode, @NonNull Button strokeMode, @NonNull Button text, @NonNull Button triangle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.clearShapes = clearShapes;
        this.doodle = doodle;
        this.dottedMode = dottedMode;
        this.eraseMode = eraseMode;
        this.fillMode = fillMode;
        this.laserBtn = laserBtn;
        this.line = line;
        this.normalMode = normalMode;
        this.oval = oval;
        this.pptMode = pptMode;
        this.rectangle = rectangle;
        this.selectMode = selectMode;
        this.shapeMode = shapeMode;
        this.solidMode = solidMode;
        this.strokeMode = strokeMode;
        this.text = text;
        this.triangle = triangle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the same LinearLayout passed to bind, not a copy or a newly inflated view.
        return this.rootView;
    }

    @NonNull
    public static BrushToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates without a parent and does not attach, so the caller must add the
        // root to a hierarchy.
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static BrushToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false. A non-null parent is used only to
        // supply layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.brush_toolbar_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            // The root is added before bind runs. If a required button is missing, the root stays
            // attached to parent when the exception is thrown.
            parent.addView(root);
        }

        // bind does the view lookups in both cases, whether or not the root was attached.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, and each id must resolve to a Button; otherwise the casts
     * throw ClassCastException. The nested checks stop at the first null lookup, in declaration
     * order.
     */
    @NonNull
    public static BrushToolbarLayoutBinding bind(@NonNull View rootView) {
        // id always holds the resource id being looked up, so after a failed lookup it names the
        // view that was missing.
        int id = R.id.arrow;
        // ViewBindings.findChildViewById searches rootView's descendants and returns null when
        // nothing has the id.
        Button arrow = (Button)ViewBindings.findChildViewById(rootView, id);
        if (arrow != null) {
            id = R.id.clear_shapes;
            Button clearShapes = (Button)ViewBindings.findChildViewById(rootView, id);
            if (clearShapes != null) {
                id = R.id.doodle;
                Button doodle = (Button)ViewBindings.findChildViewById(rootView, id);
                if (doodle != null) {
                    id = R.id.dotted_mode;
                    Button dottedMode = (Button)ViewBindings.findChildViewById(rootView, id);
                    if (dottedMode != null) {
                        id = R.id.erase_mode;
                        Button eraseMode = (Button)ViewBindings.findChildViewById(rootView, id);
                        if (eraseMode != null) {
                            id = R.id.fill_mode;
                            Button fillMode = (Button)ViewBindings.findChildViewById(rootView, id);
                            if (fillMode != null) {
                                id = R.id.laser_btn;
                                Button laserBtn = (Button)ViewBindings.findChildViewById(rootView, id);
                                if (laserBtn != null) {
                                    id = R.id.line;
                                    Button line = (Button)ViewBindings.findChildViewById(rootView, id);
                                    if (line != null) {
                                        id = R.id.normal_mode;
                                        Button normalMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                        if (normalMode != null) {
                                            id = R.id.oval;
                                            Button oval = (Button)ViewBindings.findChildViewById(rootView, id);
                                            if (oval != null) {
                                                id = R.id.ppt_mode;
                                                Button pptMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                                if (pptMode != null) {
                                                    id = R.id.rectangle;
                                                    Button rectangle = (Button)ViewBindings.findChildViewById(rootView, id);
                                                    if (rectangle != null) {
                                                        id = R.id.select_mode;
                                                        Button selectMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                                        if (selectMode != null) {
                                                            id = R.id.shape_mode;
                                                            Button shapeMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                                            if (shapeMode != null) {
                                                                id = R.id.solid_mode;
                                                                Button solidMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                if (solidMode != null) {
                                                                    id = R.id.stroke_mode;
                                                                    Button strokeMode = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                    if (strokeMode != null) {
                                                                        id = R.id.text;
                                                                        Button text = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                        if (text != null) {
                                                                            id = R.id.triangle;
                                                                            Button triangle = (Button)ViewBindings.findChildViewById(rootView, id);
                                                                            // triangle is the last lookup, so reaching this
                                                                            // point means every earlier button was found.
                                                                            if (triangle != null) {
                                                                                // The arguments must stay in constructor order,
                                                                                // since all of them share the type Button and a swap
                                                                                // would still compile.
                                                                                return new BrushToolbarLayoutBinding((LinearLayout)rootView, arrow, clearShapes, doodle, dottedMode, eraseMode, fillMode, laserBtn, line, normalMode, oval, pptMode, rectangle, selectMode, shapeMode, solidMode, strokeMode, text, triangle);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if doodle is the first missing view, id still equals R.id.doodle, and
        // getResourceName turns it into the full resource name, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built with concat, so the thrown NullPointerException names the resource
        // instead of only its number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
