/*
 * Turns microphone audio on or off from the JSON flag "open". When it is on, mic permission is
 * requested, and capture starts and audio is published once permission is granted. When it is off,
 * capture stops and audio is unpublished.
 */
package com.alnora.v5liveui.one2one

import com.daldenix.v5live.enums.V5RTCMediaStatusType
import org.json.JSONObject

fun CocosWebView.runUpdateAudioCapture(data: String) {

    // getBoolean throws if "open" is missing or is not a boolean.
    if (JSONObject(data).getBoolean("open")) {
        requestMicPermission(
            onGranted = { startAudioPublish() }
        )
    } else {
        liveRoom.rtcEngine.apply {
            stopAudioCapture()
            unPublish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        }
    }

}

private fun CocosWebView.startAudioPublish() {
    liveRoom.rtcEngine.apply {
        startAudioCapture()
        publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
    }
}
