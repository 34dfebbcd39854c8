/*
 * Reacts to RTC engine events for the activity. On network quality reports it shows a poor-network
 * tip as a sub-window at the top of the screen, at most once every 30 seconds, and removes it
 * after 3 seconds. When the user whose uid equals dHumanUid publishes a stream and showDHuman is
 * set, it subscribes to that stream with the reported media status. Other events fall through to
 * the default listener.
 */
package com.alnora.aimathui

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.dp
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.daldenix.v5live.enums.V5NetworkQuality
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.DefaultRTCEngineListener
import com.daldenix.v5live.model.stats.V5NetworkQualityStats
import kotlinx.coroutines.delay

internal class RtcEngineEventListener(private val activity: AIMathActivity) : DefaultRTCEngineListener() {
    override fun onNetworkQuality(
        localQuality: V5NetworkQualityStats,
        remoteQualities: Array<out V5NetworkQualityStats>,
    ) {
        super.onNetworkQuality(localQuality, remoteQualities)
        V5Logger.verbose(tag, "localQuality: $localQuality")
        val now = System.currentTimeMillis()
        // Received quality at or above the bad level shows the tip only if more than 30 seconds
        // passed since the last one; with the last tip at 10,000 ms, a report at 35,000 ms gives
        // 25,000 and shows nothing, while one at 41,000 ms shows it.
        if (localQuality.rxQuality.type >= V5NetworkQuality.NETWORK_QUALITY_BAD.type && now - activity.lastPoorNetworkTipsTimestamp > 30 * 1000) {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val toastView = LayoutInflater.from(activity).inflate(R.layout.layout_poor_network_toast, null)
            val layoutParams = WindowManager.LayoutParams().apply {
                this.width = 296.dp
                this.height = 48.dp
                // 应用面板类型的子窗口
                this.type = 1000
                this.y = 16.dp
                this.gravity = Gravity.TOP.or(Gravity.CENTER_HORIZONTAL)
                this.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                this.format = PixelFormat.TRANSLUCENT
            }
            windowManager.addView(toastView, layoutParams)
            activity.lastPoorNetworkTipsTimestamp = now
            // The removal runs in the activity's lifecycleScope, 3 seconds after the tip is added,
            // or earlier when that scope is cancelled.
            activity.lifecycleScope.launchWithGlobalHandler {
                try {
                    delay(3_000)
                } finally {
                    // The finally block also runs when the scope is cancelled, and the parent
                    // check skips removal when the view is no longer attached.
                    if (toastView.parent != null) {
                        windowManager.removeView(toastView)
                    }
                }
            }
        }
    }

    override fun onUserPublishStream(
        uid: String,
        statusType: V5RTCMediaStatusType,
        streamType: V5RTCStreamType,
    ) {
        super.onUserPublishStream(uid, statusType, streamType)
        if (activity.showDHuman && uid == activity.dHumanUid) {
            activity.rtcEngine?.subscribe(uid, mediaType = statusType)
        }
    }
}
