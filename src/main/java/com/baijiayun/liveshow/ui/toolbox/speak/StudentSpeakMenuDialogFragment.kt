/*
 * Shows a full-width dialog at the bottom of the screen where a student picks video plus audio,
 * audio only, or cancel. Both speak buttons write videoOn and audioOn into the activity-scoped
 * RouterViewModel, then call speakStatus.r(1), then dismiss. Cancel and taps on the container just
 * dismiss.
 */
package com.baijiayun.liveshow.ui.toolbox.speak

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class StudentSpeakMenuDialogFragment : BaseDialogFragment() {

    // Taken from the activity, so the framework can recreate this dialog with no arguments.
    private val routerViewModel by lazy { ViewModelProvider(requireActivity()).get(RouterViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_speak_menu
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // The transparent background lets the layout's own views supply everything visible.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.speak_menu_cancel_button).setOnClickListener {
            // Dismissing while allowing state loss keeps a late click, after the activity saved
            // its state, from throwing.
            dismissAllowingStateLoss()
        }
        // The container also dismisses, so a tap on it outside the buttons acts like cancel.
        requireView().findViewById<ConstraintLayout>(R.id.speak_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.speak_menu_video_button).setOnClickListener {
            // Both flags are set before speakStatus.r(1) is called.
            routerViewModel.videoOn = true
            routerViewModel.audioOn = true
            routerViewModel.speakStatus.r(1)
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.speak_menu_audio_button).setOnClickListener {
            // Audio-only differs from the video choice only in videoOn being false.
            routerViewModel.videoOn = false
            routerViewModel.audioOn = true
            routerViewModel.speakStatus.r(1)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The dialog spans the full width and sits at the bottom, using the send-message dialog
     * animation.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams.gravity = Gravity.BOTTOM
        windowParams.windowAnimations = R.style.BJYShowLiveBaseSendMsgDialogAnim
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
