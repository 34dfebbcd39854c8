/*
 * Narrows the RTC engine's callbacks down to the one user a remote video panel shows, and forwards
 * them to that panel on its UI thread with post. Publish, unpublish and volume are forwarded only
 * for the main camera stream. Leaving is forwarded whatever the stream.
 */
package com.alnora.v5liveui.triple.video

import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.DefaultRTCEngineListener

/** Passes the RTC events of the panel's user (camera stream) to its remote video panel. */
internal class RtcEngineListener(private val panel: LiveRemoteVideoPanel) : DefaultRTCEngineListener() {
    /**
     * Never matches while the panel has no user, because a non-null uid cannot equal a null id.
     */
    private fun mine(uid: String, streamType: V5RTCStreamType) =
        uid == panel.getUser()?.id && streamType == V5RTCStreamType.MAIN_CAMERA

    override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
        if (mine(uid, streamType)) panel.post { panel.subscribeStream(uid, statusType, streamType) }
    }

    override fun onUserUnpublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
        if (mine(uid, streamType)) panel.post { panel.unsubscribeStream(uid, statusType, streamType) }
    }

    override fun onAudioVolumeIndication(uid: String, streamType: V5RTCStreamType, volume: Int) {
        if (mine(uid, streamType)) panel.post { panel.audioVolumeIndication(volume) }
    }

    override fun onUserLeave(uid: String, reason: Int) {
        if (uid == panel.getUser()?.id) panel.post { panel.onUserLeave(uid) }
    }
}
