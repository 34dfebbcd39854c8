/*
 * Shows one scrolling main-screen notice per invocation. It builds a styled TextView from the next
 * model, places it just past the container's end edge, attaches the activity's notice container to
 * the ppt container and animates the text leftward. The activity's animator and container are
 * shared state: NoticeAnimatorListener detaches them when the scroll ends, and a running animator
 * makes later invocations return early.
 */
package com.baijiayun.live.ui

import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.startActivityByUrl
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.livecore.models.broadcast.LPMainScreenNoticeModel
import kotlin.jvm.internal.Ref

/*
启动滚动公告;
 */
class MainScreenNoticeShower internal constructor(
    private val activity: LiveRoomTripleActivity,
    private val list: List<LPMainScreenNoticeModel>,
    private val index: Ref.IntRef
) : (Long?) -> Unit {
    override fun invoke(it: Long?) {
        // Only one notice scrolls at a time; returning here leaves the index unchanged, so the
        // skipped model is shown on a later call.
        if (null != activity.mainScreenNoticeAnimator && activity.mainScreenNoticeAnimator!!.isRunning) return
        // The modulo cycles through the list; with three models, the fourth shown notice is the
        // first one again.
        val noticeModel = list[index.element % list.size]
        val noticeTextView = TextView(activity)
        noticeTextView.text = noticeModel.content
        noticeTextView.textSize = noticeModel.fontSize.toFloat()
        // Transparency is on a 0 to 100 scale, so 50 gives alpha 0.5.
        noticeTextView.alpha = noticeModel.fontTransparency.toFloat() / 100
        noticeTextView.setTextColor(Color.parseColor(noticeModel.fontColor))
        if (noticeModel.link.startsWith("http")) {
            noticeTextView.setOnClickListener { startActivityByUrl(activity, noticeModel.link) }
        }
        val viewSize = DisplayUtils.getUnDisplayViewSize(noticeTextView)
        val noticeParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        noticeParams.gravity = Gravity.END
        // A negative end margin equal to the measured width starts the text fully outside the
        // right edge.
        noticeParams.setMarginEnd(-viewSize[0])
        val margin = getDp(4)
        noticeParams.topMargin = margin
        noticeParams.bottomMargin = margin
        if (null != activity.mainScreenNoticeContainer) {
            activity.mainScreenNoticeContainer!!.addView(noticeTextView, noticeParams)
        }
        val containerParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val videoContainerParent = activity.findViewById<View>(R.id.activity_live_room_pad_room_top_parent)
        // When the top area is visible but the video strip is gone, the notice is pushed below the
        // top menu.
        if (null != videoContainerParent && videoContainerParent.visibility == View.VISIBLE) {
            val videoContainer = activity.findViewById<View>(R.id.activity_live_room_pad_room_videos_container)
            if (null != videoContainer && videoContainer.visibility == View.GONE) {
                containerParams.topMargin = activity.resources.getDimension(R.dimen.top_menu_height).toInt()
            }
        }
        activity.pptContainer.addView(activity.mainScreenNoticeContainer, containerParams)
        // Travelling the container width plus the text width carries the text fully past the left
        // edge; for 1000 and 200 the target is -1200.
        activity.mainScreenNoticeAnimator = ObjectAnimator.ofFloat(noticeTextView, "translationX", (-activity.pptContainer.width).toFloat() - viewSize[0])
        activity.mainScreenNoticeAnimator?.run {
            // A fixed speed of 100 pixels per second: 1200 pixels takes 12000 ms.
            duration = ((activity.pptContainer.width + viewSize[0]) / 100f * 1000).toLong()
            interpolator = LinearInterpolator()
            addListener(NoticeAnimatorListener(activity))
            start()
        }
        // Advancing only after a successful start makes the next call show the following model.
        index.element += 1
    }

}
