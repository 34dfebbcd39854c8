/*
 * Shows one remote user's screen share in a panel. init binds that user's screen stream to the
 * panel's texture view and registers an engine listener. The listener subscribes to or
 * unsubscribes from the screen stream as the user publishes or stops it, and destroy undoes both
 * steps. Engine callbacks are moved onto the view's thread with post. The texture view can be
 * swapped out for another view and put back, and isVideoViewInPanel records which of the two the
 * panel holds.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.alnora.v5live.v5utils.removeViewFromParent
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5liveui.triple.databinding.ViewLiveScreenBinding
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.DefaultRTCEngineListener

/** The teacher's shared screen in the main area: the panel user's screen stream, subscribed while it is published. */
class LiveRemoteScreenPanel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseVideoPanel(context, attrs, defStyleAttr) {
    private val binding = ViewLiveScreenBinding.inflate(LayoutInflater.from(context), this, true)

    private val listener = object : DefaultRTCEngineListener() {
        override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
            // Camera and other streams are ignored here. The engine is read inside the posted
            // block, so a block that runs after destroy finds it null and does nothing.
            if (streamType == V5RTCStreamType.SCREEN) post { checkUser(uid) { rtcEngine?.subscribe(uid, streamType, statusType) } }
        }

        override fun onUserUnpublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
            if (streamType == V5RTCStreamType.SCREEN) post { checkUser(uid) { rtcEngine?.unSubscribe(uid, streamType, statusType) } }
        }
    }

    override fun initView() {}

    override fun getVideoView(): View = binding.videoTextureView

    override fun addVideoView() {
        // Adding a view that still has a parent throws, so the texture view is added back only
        // when it is detached.
        if (binding.videoTextureView.parent == null) binding.root.addView(binding.videoTextureView)
        isVideoViewInPanel = true
    }

    override fun addOtherView(view: View) {
        // Goes through removeViewFromParent before addView for the same reason; the flag then
        // records that the panel holds another view.
        removeViewFromParent(view)
        binding.root.addView(view)
        isVideoViewInPanel = false
    }

    override fun init(userModel: UserModel, swapListener: ((BaseVideoPanel) -> Unit)?) {
        // super.init runs first so the user model is in place. The screen stream is bound to the
        // texture view before the listener is added, so any subscribe the listener posts renders
        // into a view that is already set.
        super.init(userModel, swapListener)
        rtcEngine = liveRoom.rtcEngine.also {
            it.setRemoteVideoView(userModel.id, V5RTCVideoCanvas(binding.videoTextureView), V5RTCStreamType.SCREEN)
            it.addRTCEngineListener(listener)
        }
    }

    override fun destroy() {
        // Unsubscribes both media types of the screen stream, and only when init has set a user.
        userModel?.let { rtcEngine?.unSubscribe(it.id, V5RTCStreamType.SCREEN, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_BOTH) }
        rtcEngine?.removeRTCEngineListener(listener)
        rtcEngine = null
        super.destroy()
    }
}
