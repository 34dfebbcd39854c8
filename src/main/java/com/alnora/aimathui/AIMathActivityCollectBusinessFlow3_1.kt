/*
 * Follows the visibility of the dHuman stream: the showDHuman flag and the texture view always
 * take the emitted value. When a dHumanUid is known, the RTC stream is bound to the texture view
 * and subscribed on true, and unbound and unsubscribed on false.
 */
package com.alnora.aimathui

import androidx.core.view.isVisible
import com.alnora.aimathui.utils.captureBitmap
import com.daldenix.v5live.V5RTCVideoCanvas
import kotlinx.coroutines.flow.FlowCollector

/**
 * D人
 * 同步虚拟人流可见
 */
internal class AIMathActivityCollectBusinessFlow3_1(
    private val activity: AIMathActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(it: Boolean) {
        onDHumanVisibilityChanged(it)
    }

    suspend fun onDHumanVisibilityChanged(anchorVisible: Boolean) {
        activity.apply {
            showDHuman = anchorVisible
            viewBinding.dhumanTextureView.isVisible = anchorVisible
            // With an empty dHumanUid only the flag and view change, and no RTC calls are made.
            if (dHumanUid.length <= 0) return
            if (anchorVisible) {
                destroyVideoPlayer()
                rtcEngine?.setRemoteVideoView(dHumanUid, V5RTCVideoCanvas(viewBinding.dhumanTextureView))
                rtcEngine?.subscribe(dHumanUid)
            } else {
                if (hideMask) {
                    //截屏拿出来显示遮罩层
                    val bitmap = viewBinding.mainContainer.captureBitmap()
                    bitmap?.apply {
                        showBitmapMask(this)
                    }
                }
                rtcEngine?.setRemoteVideoView(dHumanUid, V5RTCVideoCanvas(null))
                rtcEngine?.unSubscribe(dHumanUid)
            }
        }
    }
}
