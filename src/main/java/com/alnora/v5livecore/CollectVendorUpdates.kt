/*
 * Handles each vendor-update event from the room model by its type; types other than 0 and 1 are
 * ignored.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.viewmodels.impl.RoomViewModel
import com.daldenix.v5live.enums.V5RTCType

internal suspend fun collectVendorUpdates(model: RoomViewModel, impl: LiveRoomImpl) {
    model.updateVendorFlow().collect {
        when (it.type) {
            // Type 0 switches the RTC manager to the type built from rtmVendor.
            0 -> impl.rtcManager().switch(V5RTCType.from(it.rtmVendor))
            // Type 1 applies the stored RTC info for that vendor, skipping when there is no join
            // result or no matching info.
            1 -> impl.currentJoinRoomResult()?.getRtcInfo(it.rtmVendor)?.let { rtcInfo ->
                impl.applyRtcInfo(rtcInfo)
            }
        }
    }
}
