package com.daldenix.trtclive

import com.tencent.trtc.TRTCCloudDef

/** A TRTC user's role: anchors are seen and may publish, audiences only watch. */
enum class TRTCRoleType(val value: Int) {
    ANCHOR(TRTCCloudDef.TRTCRoleAnchor),
    AUDIENCE(TRTCCloudDef.TRTCRoleAudience)
}
