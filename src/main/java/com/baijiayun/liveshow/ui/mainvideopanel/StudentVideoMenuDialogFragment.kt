/*
 * Bottom-anchored dialog that shows a student's name from the given media model and offers actions
 * on that student's video. Its buttons and the background container close the dialog. The close
 * button first asks the live room's speak queue to control the remote user by that user's id. In a
 * mix-stream class the publish button and its divider line are hidden.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class StudentVideoMenuDialogFragment(
    private val routerViewModel: RouterViewModel,
    private val mediaModel: IMediaModel
) : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.bjy_show_student_video_menu_fragment
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
        hideTitleBar()
        // A transparent content background lets the bottom-anchored layout show without an extra
        // panel behind it.
        contentBackgroundColor(ContextCompat.getColor(contextReference, R.color.base_transparent))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check runs before the click listeners are set, so a hidden publish button still
        // gets its listener but cannot be tapped.
        if (routerViewModel.liveRoom.speakQueueVM.isMixStreamClass) {
            requireView().findViewById<Button>(R.id.student_video_menu_publish_button).isVisible = false
            requireView().findViewById<View>(R.id.student_video_menu_divider_line_3).isVisible = false
        }
        requireView().findViewById<TextView>(R.id.student_video_menu_user_name_tv).text =
            mediaModel.user.name
        requireView().findViewById<Button>(R.id.student_video_menu_publish_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_close_button).setOnClickListener {
            // Both flags are passed as false for this student's id before the dialog closes.
            routerViewModel.liveRoom.speakQueueVM.controlRemoteUser(mediaModel.user.userId, false, false)
            // Allowing state loss lets the dialog close even if a click lands after the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.student_video_menu_cancel_button).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Tapping the container outside the buttons dismisses the dialog like cancel does.
        requireView().findViewById<ConstraintLayout>(R.id.student_video_menu_container).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The window spans the full width and sits at the bottom, with the send-message dialog
     * animation style.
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
