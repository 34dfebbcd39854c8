package com.alnora.aimathui.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alnora.aimathui.R;
import com.alnora.aimathui.widget.QuestionWebView;
import com.alnora.v5livecore.playback.player.widget.PlayerView;

/**
 * Holds a non-null reference to every required child of activity_aimath, each looked up once in
 * bind.
 */
public final class ActivityAimathBinding implements ViewBinding {

    @NonNull
    public final FragmentContainerView chatContainer;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final AppCompatImageView imagePpt;

    @NonNull
    public final FragmentContainerView loadingContainer;

    /**
     * This is the view passed to bind. A root that is not a ConstraintLayout fails with
     * ClassCastException in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final FrameLayout maskContainer;

    @NonNull
    public final LayoutMenuBinding menuLayout;

    @NonNull
    public final LottieAnimationView micRecordingIv;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final QuestionWebView questionWebView;

    @NonNull
    public final View ratioGuideView;

    @NonNull
    public final LayoutResponseWaittingBinding responseWaitting;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final TextureView textureView;

    /**
     * The argument order must match the call in bind. Pairs of the same type, such as guideline
     * and guideline2 or the two FragmentContainerViews, can be swapped without a compile error.
     */
    private ActivityAimathBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull AppCompatImageView appCompatImageView, @NonNull FragmentContainerView fragmentContainerView2, @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout, @NonNull LayoutMenuBinding layoutMenuBinding, @NonNull LottieAnimationView lottieAnimationView, @NonNull PlayerView playerView, @NonNull QuestionWebView questionWebView, @NonNull View view, @NonNull LayoutResponseWaittingBinding layoutResponseWaittingBinding, @NonNull AppCompatSeekBar appCompatSeekBar, @NonNull TextureView textureView) {
        this.rootView = constraintLayout;
        this.chatContainer = fragmentContainerView;
        this.guideline1 = guideline;
        this.guideline2 = guideline2;
        this.imagePpt = appCompatImageView;
        this.loadingContainer = fragmentContainerView2;
        this.mainContainer = constraintLayout2;
        this.maskContainer = frameLayout;
        this.menuLayout = layoutMenuBinding;
        this.micRecordingIv = lottieAnimationView;
        this.playerView = playerView;
        this.questionWebView = questionWebView;
        this.ratioGuideView = view;
        this.responseWaitting = layoutResponseWaittingBinding;
        this.seekBar = appCompatSeekBar;
        this.textureView = textureView;
    }

    @NonNull
    public static ActivityAimathBinding bind(@NonNull View view) {
        // holds the id of the view being looked up, reported if it is missing
        int id = R.id.chat_container;
        // A null result for any id skips to the throw below with id still naming that view.
        FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (fragmentContainerView != null) {
            id = R.id.guideline1;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = R.id.image_ppt;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView != null) {
                        id = R.id.loading_container;
                        FragmentContainerView fragmentContainerView2 = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
                        if (fragmentContainerView2 != null) {
                            id = R.id.main_container;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                id = R.id.mask_container;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (frameLayout != null) {
                                    id = R.id.menu_layout;
                                    // menu_layout is an included layout. It is wrapped in its own
                                    // binding, not cast, so its root may be any View type.
                                    View menuLayoutView = ViewBindings.findChildViewById(view, id);
                                    if (menuLayoutView != null) {
                                        LayoutMenuBinding bind = LayoutMenuBinding.bind(menuLayoutView);
                                        id = R.id.mic_recording_iv;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                        if (lottieAnimationView != null) {
                                            id = R.id.player_view;
                                            PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, id);
                                            if (playerView != null) {
                                                id = R.id.question_web_view;
                                                QuestionWebView questionWebView = (QuestionWebView) ViewBindings.findChildViewById(view, id);
                                                if (questionWebView != null) {
                                                    id = R.id.ratio_guide_view;
                                                    View ratioGuideView = ViewBindings.findChildViewById(view, id);
                                                    if (ratioGuideView != null) {
                                                        id = R.id.response_waitting;
                                                        // Like menu_layout, this included layout gets its
                                                        // own binding rather than a cast.
                                                        View responseWaittingView = ViewBindings.findChildViewById(view, id);
                                                        if (responseWaittingView != null) {
                                                            LayoutResponseWaittingBinding bind2 = LayoutResponseWaittingBinding.bind(responseWaittingView);
                                                            id = R.id.seek_bar;
                                                            AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(view, id);
                                                            if (appCompatSeekBar != null) {
                                                                id = R.id.texture_view;
                                                                TextureView textureView = (TextureView) ViewBindings.findChildViewById(view, id);
                                                                if (textureView != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    return new ActivityAimathBinding((ConstraintLayout) view, fragmentContainerView, guideline, guideline2, appCompatImageView, fragmentContainerView2, constraintLayout, frameLayout, bind, lottieAnimationView, playerView, questionWebView, ratioGuideView, bind2, appCompatSeekBar, textureView);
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
        // The lookups stop at the first miss, so the message names only the first missing view.
        // getResourceName throws Resources.NotFoundException if id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAimathBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout params are not resolved against a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAimathBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // This always inflates with attach false and adds the view by hand. That way bind gets the
        // layout's own root and not the parent. attachToParent true with a null viewGroup throws
        // NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.activity_aimath, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
