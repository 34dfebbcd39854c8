/*
 * Binds the bjy_base_fragment_device_testing layout to typed references for fourteen child views.
 * inflate creates the layout and hands its root to bind. bind looks each child up by id in a fixed
 * order and passes them, with the root cast to ConstraintLayout, to the private constructor. The
 * children are eight ImageViews, a FrameLayout, a ConstraintLayout, three plain Views and one
 * TextView, all exposed as public final fields. A missing child stops bind with a
 * NullPointerException naming the first id not found, so a constructed binding always has every
 * field set.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

/**
 * Holds fixed references into one view tree; nothing is looked up again after construction.
 */
public final class BjyBaseFragmentDeviceTestingBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; bind casts the given root to this type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The eight ImageView fields come in check and check-result pairs by name: camera, mic, net
     * and speaker. Each id must resolve to an ImageView, or the assignment in bind throws
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingCameraCheckIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingCameraCheckResultIv;

    /**
     * This FrameLayout and the ConstraintLayout below must resolve to those types or their
     * subclasses for the assignments in bind to succeed.
     */
    @NonNull
    public final FrameLayout bjyBaseFragmentDeviceTestingContainer;

    @NonNull
    public final ConstraintLayout bjyBaseFragmentDeviceTestingIvContainer;

    /**
     * The three line fields are typed as plain View, so any view class under those ids satisfies
     * bind; only the view's presence is checked.
     */
    @NonNull
    public final View bjyBaseFragmentDeviceTestingLine1;

    @NonNull
    public final View bjyBaseFragmentDeviceTestingLine2;

    @NonNull
    public final View bjyBaseFragmentDeviceTestingLine3;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingMicCheckIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingMicCheckResultIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingNetCheckIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingNetCheckResultIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingSpeakerCheckIv;

    @NonNull
    public final ImageView bjyBaseFragmentDeviceTestingSpeakerCheckResultIv;

    /**
     * The only TextView here and the last lookup in bind, so it is reported missing only if all
     * thirteen earlier views were found.
     */
    @NonNull
    public final TextView bjyBaseFragmentDeviceTestingTitleTv;

    /**
     * Private; bind is the only caller, and it passes views that have already been checked for
     * null.
     */
    private BjyBaseFragmentDeviceTestingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView bjyBaseFragmentDeviceTestingCameraCheckIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingCameraCheckResultIv,
            @NonNull FrameLayout bjyBaseFragmentDeviceTestingContainer,
            @NonNull ConstraintLayout bjyBaseFragmentDeviceTestingIvContainer, @NonNull View bjyBaseFragmentDeviceTestingLine1,
            @NonNull View bjyBaseFragmentDeviceTestingLine2, @NonNull View bjyBaseFragmentDeviceTestingLine3,
            @NonNull ImageView bjyBaseFragmentDeviceTestingMicCheckIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingMicCheckResultIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingNetCheckIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingNetCheckResultIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingSpeakerCheckIv,
            @NonNull ImageView bjyBaseFragmentDeviceTestingSpeakerCheckResultIv,
            @NonNull TextView bjyBaseFragmentDeviceTestingTitleTv) {
        this.rootView = rootView;
        this.bjyBaseFragmentDeviceTestingCameraCheckIv = bjyBaseFragmentDeviceTestingCameraCheckIv;
        this.bjyBaseFragmentDeviceTestingCameraCheckResultIv = bjyBaseFragmentDeviceTestingCameraCheckResultIv;
        this.bjyBaseFragmentDeviceTestingContainer = bjyBaseFragmentDeviceTestingContainer;
        this.bjyBaseFragmentDeviceTestingIvContainer = bjyBaseFragmentDeviceTestingIvContainer;
        this.bjyBaseFragmentDeviceTestingLine1 = bjyBaseFragmentDeviceTestingLine1;
        this.bjyBaseFragmentDeviceTestingLine2 = bjyBaseFragmentDeviceTestingLine2;
        this.bjyBaseFragmentDeviceTestingLine3 = bjyBaseFragmentDeviceTestingLine3;
        this.bjyBaseFragmentDeviceTestingMicCheckIv = bjyBaseFragmentDeviceTestingMicCheckIv;
        this.bjyBaseFragmentDeviceTestingMicCheckResultIv = bjyBaseFragmentDeviceTestingMicCheckResultIv;
        this.bjyBaseFragmentDeviceTestingNetCheckIv = bjyBaseFragmentDeviceTestingNetCheckIv;
        this.bjyBaseFragmentDeviceTestingNetCheckResultIv = bjyBaseFragmentDeviceTestingNetCheckResultIv;
        this.bjyBaseFragmentDeviceTestingSpeakerCheckIv = bjyBaseFragmentDeviceTestingSpeakerCheckIv;
        this.bjyBaseFragmentDeviceTestingSpeakerCheckResultIv = bjyBaseFragmentDeviceTestingSpeakerCheckResultIv;
        this.bjyBaseFragmentDeviceTestingTitleTv = bjyBaseFragmentDeviceTestingTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyBaseFragmentDeviceTestingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller adds the returned root wherever it
        // needs it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyBaseFragmentDeviceTestingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the return value as the layout root; a non-null parent still
        // supplies its layout parameters.
        View root = inflater.inflate(R.layout.bjy_base_fragment_device_testing, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so the views are looked up in the newly inflated tree
        // either way.
        return bind(root);
    }

    @NonNull
    public static BjyBaseFragmentDeviceTestingBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; when a check fails and control leaves the block, it holds
        // the first missing id in lookup order.
        int id;
        missingId:
        {
            // Lookup order follows field order: the camera pair, the two containers, the three
            // lines, then the mic, net and speaker pairs, and finally the title.
            id = R.id.bjy_base_fragment_device_testing_camera_check_iv;
            ImageView bjyBaseFragmentDeviceTestingCameraCheckIv = ViewBindings.findChildViewById(rootView, id);
            if (bjyBaseFragmentDeviceTestingCameraCheckIv != null) {
                id = R.id.bjy_base_fragment_device_testing_camera_check_result_iv;
                ImageView bjyBaseFragmentDeviceTestingCameraCheckResultIv = ViewBindings.findChildViewById(rootView, id);
                if (bjyBaseFragmentDeviceTestingCameraCheckResultIv != null) {
                    id = R.id.bjy_base_fragment_device_testing_container;
                    FrameLayout bjyBaseFragmentDeviceTestingContainer = ViewBindings.findChildViewById(rootView, id);
                    if (bjyBaseFragmentDeviceTestingContainer != null) {
                        id = R.id.bjy_base_fragment_device_testing_iv_container;
                        ConstraintLayout bjyBaseFragmentDeviceTestingIvContainer = ViewBindings.findChildViewById(rootView, id);
                        if (bjyBaseFragmentDeviceTestingIvContainer != null) {
                            // The line views are looked up as View, so the generic return of
                            // findChildViewById needs no narrower type here.
                            id = R.id.bjy_base_fragment_device_testing_line_1;
                            View bjyBaseFragmentDeviceTestingLine1 = ViewBindings.findChildViewById(rootView, id);
                            if (bjyBaseFragmentDeviceTestingLine1 != null) {
                                id = R.id.bjy_base_fragment_device_testing_line_2;
                                View bjyBaseFragmentDeviceTestingLine2 = ViewBindings.findChildViewById(rootView, id);
                                if (bjyBaseFragmentDeviceTestingLine2 != null) {
                                    id = R.id.bjy_base_fragment_device_testing_line_3;
                                    View bjyBaseFragmentDeviceTestingLine3 = ViewBindings.findChildViewById(rootView, id);
                                    if (bjyBaseFragmentDeviceTestingLine3 != null) {
                                        id = R.id.bjy_base_fragment_device_testing_mic_check_iv;
                                        ImageView bjyBaseFragmentDeviceTestingMicCheckIv = ViewBindings.findChildViewById(rootView, id);
                                        if (bjyBaseFragmentDeviceTestingMicCheckIv != null) {
                                            id = R.id.bjy_base_fragment_device_testing_mic_check_result_iv;
                                            ImageView bjyBaseFragmentDeviceTestingMicCheckResultIv = ViewBindings.findChildViewById(rootView,
                                                    id);
                                            if (bjyBaseFragmentDeviceTestingMicCheckResultIv != null) {
                                                id = R.id.bjy_base_fragment_device_testing_net_check_iv;
                                                ImageView bjyBaseFragmentDeviceTestingNetCheckIv = ViewBindings.findChildViewById(rootView, id);
                                                if (bjyBaseFragmentDeviceTestingNetCheckIv != null) {
                                                    id = R.id.bjy_base_fragment_device_testing_net_check_result_iv;
                                                    ImageView bjyBaseFragmentDeviceTestingNetCheckResultIv = ViewBindings.findChildViewById(
                                                            rootView, id);
                                                    if (bjyBaseFragmentDeviceTestingNetCheckResultIv != null) {
                                                        id = R.id.bjy_base_fragment_device_testing_speaker_check_iv;
                                                        ImageView bjyBaseFragmentDeviceTestingSpeakerCheckIv = ViewBindings.findChildViewById(
                                                                rootView, id);
                                                        if (bjyBaseFragmentDeviceTestingSpeakerCheckIv != null) {
                                                            id = R.id.bjy_base_fragment_device_testing_speaker_check_result_iv;
                                                            ImageView bjyBaseFragmentDeviceTestingSpeakerCheckResultIv = ViewBindings.findChildViewById(
                                                                    rootView, id);
                                                            if (bjyBaseFragmentDeviceTestingSpeakerCheckResultIv != null) {
                                                                id = R.id.bjy_base_fragment_device_testing_title_tv;
                                                                TextView bjyBaseFragmentDeviceTestingTitleTv = ViewBindings.findChildViewById(
                                                                        rootView, id);
                                                                if (bjyBaseFragmentDeviceTestingTitleTv != null) {
                                                                    // Reached only when all fourteen lookups succeeded;
                                                                    // the root cast throws ClassCastException unless the
                                                                    // root is a ConstraintLayout.
                                                                    return new BjyBaseFragmentDeviceTestingBinding((ConstraintLayout) rootView,
                                                                            bjyBaseFragmentDeviceTestingCameraCheckIv,
                                                                            bjyBaseFragmentDeviceTestingCameraCheckResultIv,
                                                                            bjyBaseFragmentDeviceTestingContainer,
                                                                            bjyBaseFragmentDeviceTestingIvContainer,
                                                                            bjyBaseFragmentDeviceTestingLine1,
                                                                            bjyBaseFragmentDeviceTestingLine2,
                                                                            bjyBaseFragmentDeviceTestingLine3,
                                                                            bjyBaseFragmentDeviceTestingMicCheckIv,
                                                                            bjyBaseFragmentDeviceTestingMicCheckResultIv,
                                                                            bjyBaseFragmentDeviceTestingNetCheckIv,
                                                                            bjyBaseFragmentDeviceTestingNetCheckResultIv,
                                                                            bjyBaseFragmentDeviceTestingSpeakerCheckIv,
                                                                            bjyBaseFragmentDeviceTestingSpeakerCheckResultIv,
                                                                            bjyBaseFragmentDeviceTestingTitleTv);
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
        // For example, if bjy_base_fragment_device_testing_net_check_iv is absent, id holds that
        // id when the block ends. The message then becomes "Missing required view with ID: "
        // followed by a full name of the form
        // package:id/bjy_base_fragment_device_testing_net_check_iv.
        String missingId = rootView.getResources().getResourceName(id);
        // This NullPointerException signals a layout that lacks a required view, not a null
        // argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
