/*
 * Displays one remote participant's camera stream inside a rounded panel and switches between a
 * full video layout and a 40dp name strip. initView inflates the layout and creates the video
 * view, then init binds the user, attaches the view and, on a posted task, sizes the panel, wires
 * the RTC engine and sets up the swap button. subscribeStream, unsubscribeStream and onUserLeave
 * drive the engine and update the placeholder, panel size and mic indicator to match. The panel
 * shares the engine, user and layout flags with BaseVideoPanel, and destroy releases the engine
 * before the base class clears the user.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alnora.v5baseui.utils.ellipsizeText
import com.alnora.v5baseui.utils.roundCorners
import com.alnora.v5live.v5utils.dp
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5live.v5utils.removeViewFromParent
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.R
import com.alnora.v5liveui.triple.databinding.RemoteVideoPanelLayoutTripleBinding
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import kotlinx.coroutines.cancel

class LiveRemoteVideoPanel(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseVideoPanel(context, attrs, defStyleAttr) {

    private lateinit var binding: RemoteVideoPanelLayoutTripleBinding
    private lateinit var micVolumeAnimationIv: ImageView
    private lateinit var userNameTv: TextView

    /**
     * Read by other classes in the module but replaced only here; initView must run first, because
     * getVideoView and init use it with !!.
     */
    internal var videoView: LiveRemoteVideoView? = null
        private set

    /**
     * One lazily created instance, so destroy removes the same listener object that initRtc
     * registered.
     */
    private val rtcEngineListener by lazy { RtcEngineListener(this) }


    override fun addVideoView() {
        // The indexOfChild check keeps a second call from adding the view twice; once the view is
        // back, any full or small state recorded while it was away is applied and cleared.
        videoView?.takeIf { binding.remoteVideoViewContainer.indexOfChild(it) == -1 }?.let {
            binding.remoteVideoViewContainer.addView(
                it,
                FrameLayout.LayoutParams(
                    MATCH_PARENT,
                    MATCH_PARENT,
                ),
            )

            isVideoViewInPanel = true
            updatePanelCache?.let { full ->
                updatePanelView(full)
                updatePanelCache = null
            }
        }
    }

    override fun getVideoView(): View {
        return videoView!!
    }

    override fun addOtherView(view: View) {
        // updatePanelView(true) runs before the flag is cleared, so a panel still showing its
        // video switches to the full layout at once rather than caching the request.
        removeViewFromParent(view)
        updatePanelView(true)
        isVideoViewInPanel = false
        binding.remoteVideoViewContainer.addView(
            view,
            FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT,
            ),
        )
    }

    /**
     * If the video view is away, only the requested mode is stored, and addVideoView replays it
     * later. A null user counts as teacher or assistant here, so the panel keeps MATCH_PARENT
     * height and the full container. Only a student or visitor uses fullPanelHeight when full, or
     * 40dp in small mode.
     */
    private fun updatePanelView(full: Boolean) {
        this.isFull = full
        if (!isVideoViewInPanel) {
            updatePanelCache = full
            return
        }
        // 获取布局高度
        val isVisitorOrStudent =
            userModel?.isTeacherOrAssistant == false
        var layoutParamHeight = if (isVisitorOrStudent) fullPanelHeight else MATCH_PARENT
        // 设置容器的可见性
        if (!full && isVisitorOrStudent) {
            binding.remoteFullViewContainer.visibility = GONE
            binding.remoteSmallViewContainer.visibility = VISIBLE

            layoutParamHeight = 40.dp

            // initMenu must run before initName, which reads the lateinit userNameTv that it
            // points at the active container's views.
            initMenu(false)
        } else {
            binding.remoteFullViewContainer.visibility = VISIBLE
            binding.remoteSmallViewContainer.visibility = GONE
            initMenu(true)
        }
        initName()
        // Posted so the height change happens on a later message-queue pass; reassigning
        // layoutParams is what makes the view re-layout.
        this.post {
            layoutParams.height = layoutParamHeight
            layoutParams = layoutParams
        }
    }

    override fun initView() {
        binding = RemoteVideoPanelLayoutTripleBinding
            .inflate(LayoutInflater.from(context), this, true).apply {
                // attachToRoot is true, so the inflated layout becomes this panel's child right
                // away.
                root.roundCorners(8.dp)
            }

        videoView = LiveRemoteVideoView(context)
    }

    override fun init(
        userModel: UserModel,
        swapListener: ((BaseVideoPanel) -> Unit)?,
    ) {
        super.init(userModel, swapListener)
        val dualTeacher = liveRoom.roomInfo.isDualTeacher
        val inLargeClass = liveRoom.roomInfo.classType == ClassType.LARGE_CLASS
        // For example, a teacher in a dual-teacher small class is not the lecturer, while a
        // teacher in a large class always is.
        userModel.isLecturer = userModel.isTeacher && (!dualTeacher || inLargeClass)
        binding.remoteVideoViewContainer.addView(videoView!!)
        videoView?.init(userModel, liveRoom.roomInfo.teacherVideoWaterMark)

        // Deferred work: the panel starts in small mode with the mic hidden until a stream is
        // subscribed.
        this.post {
            updatePanelView(false)
            micViewOpenState(false)
            initRtc()
            observeActiveUserRemove()

            // Only non-teacher panels get the swap button, which hands this panel to the caller's
            // listener.
            if (!userModel.isTeacher) {
                binding.remoteSwapIv.visibility = VISIBLE
                binding.remoteSwapIv.setOnClickListener {
                    swapListener?.invoke(this)
                }
            }
        }
    }

    override fun destroy() {
        rtcEngine?.removeRTCEngineListener(rtcEngineListener)
        userModel?.let {
            rtcEngine?.unSubscribe(
                it.id,
                V5RTCStreamType.MAIN_CAMERA,
                V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH,
            )
        }
        // The engine is detached and unsubscribed before it is nulled, since every later call uses
        // it through a null-safe call.
        mainScope.cancel()
        rtcEngine = null
        super.destroy() // last: it clears userModel, which the unsubscribe above needs
    }

    private fun initRtc() {
        //获取rtcEngine
        rtcEngine = liveRoom.rtcEngine
        //设置远端画面
        userModel?.let { model ->
            rtcEngine?.setRemoteVideoView(model.id, V5RTCVideoCanvas(videoView?.getVideoView()))
        }
        //添加rtcEngine回调
        rtcEngine?.addRTCEngineListener(rtcEngineListener)
    }

    private fun initName() {
        // The != false test also hides the name when userModel is null.
        if (userModel?.isTeacherOrAssistant != false) {
            userNameTv.visibility = GONE
        } else {
            userNameTv.visibility = VISIBLE
            val name = userModel?.name ?: ""
            val maxTextWidth =
                context.resources.getString(R.string.max_name_width_video)
            userNameTv.text = userNameTv.ellipsizeText(name, maxTextWidth)
        }
    }

    private fun micViewOpenState(open: Boolean) {
        // Teachers never show the indicator. Both the full and small copies are set, so whichever
        // container is visible later matches.
        val openMic = open && userModel?.isTeacher == false
        binding.viewStubRemoteUserStatus.micVolumeAnimationIv.visibility =
            if (openMic) View.VISIBLE else View.GONE
        binding.smallViewStubRemoteUserStatus.micVolumeAnimationIv.visibility =
            if (openMic) View.VISIBLE else View.GONE
    }

    private fun initMenu(full: Boolean) {
        if (full) {
            micVolumeAnimationIv = binding.viewStubRemoteUserStatus.micVolumeAnimationIv
            userNameTv = binding.viewStubRemoteUserStatus.userNameTv
        } else {
            micVolumeAnimationIv = binding.smallViewStubRemoteUserStatus.micVolumeAnimationIv
            userNameTv = binding.smallViewStubRemoteUserStatus.userNameTv
        }
    }

    internal fun unsubscribeStream(
        uid: String,
        mediaStatusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType,
    ) {
        rtcEngine?.unSubscribe(uid, streamType, mediaStatusType)

        // The call above passes streamType before mediaStatusType. A lost video stream shows the
        // placeholder and shrinks the panel; a lost audio stream only hides the mic.
        when (mediaStatusType) {
            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO -> {
                videoView?.showPlaceHolder()
                updatePanelView(false)
            }

            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO -> {
                micViewOpenState(false)
            }

            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH -> {
                videoView?.showPlaceHolder()
                updatePanelView(false)
                micViewOpenState(false)
            }
        }
    }

    internal fun subscribeStream(
        uid: String,
        mediaStatusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType,
    ) {
        rtcEngine?.subscribe(uid, streamType, mediaStatusType)

        // Mirrors unsubscribeStream: getting video expands the panel and removes the placeholder,
        // while getting audio shows the mic indicator.
        when (mediaStatusType) {
            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO -> {
                videoView?.hidePlaceHolder()
                updatePanelView(true)
            }

            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO -> {
                micViewOpenState(true)
            }

            V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH -> {
                updatePanelView(true)
                micViewOpenState(true)
                videoView?.hidePlaceHolder()
            }
        }
    }

    /**
     * Reads the lateinit micVolumeAnimationIv, so updatePanelView must already have set up the
     * menu with the video view in the panel. Example: volume 6 or 200 picks the loud animation,
     * and 5, 0 or 300 picks the low one.
     */
    internal fun audioVolumeIndication(volume: Int) {
        if (micVolumeAnimationIv.visibility == VISIBLE) {
            if (volume in 6..255) {
                // 音量动画展示大声
                startVolumeAnim(R.drawable.volume_anim)
            } else {
                // 音量动画展示静音或轻声
                startVolumeAnim(R.drawable.volume_low_anim)
            }
        }
    }

    private fun startVolumeAnim(volumeSrc: Int) {
        micVolumeAnimationIv.setBackgroundResource(volumeSrc)
        // The cast assumes both volume drawables are animation lists; starting only when idle
        // keeps a running animation from being restarted.
        val animationDrawable = micVolumeAnimationIv.background as AnimationDrawable
        if (!animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    /**
     * Uses the engine's default stream type and leaves the panel size and mic indicator as they
     * are.
     */
    internal fun onUserLeave(uid: String) {
        rtcEngine?.unSubscribe(uid, mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH)
        videoView?.showPlaceHolder()
    }
}
