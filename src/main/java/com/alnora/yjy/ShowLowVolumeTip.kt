/*
 * After a two-second delay, clears the current top toast and shows the low-volume tip; cancelling
 * during the delay skips both.
 */
package com.alnora.yjy

import com.alnora.aimathui.R
import com.alnora.aimathui.TopToastType
import kotlinx.coroutines.delay

suspend fun showLowVolumeTip(activity: AIYjyActivity) {
    // 延迟两秒后提示音量过低
    delay(2 * 1000)
    activity.dismissTopToast()
    activity.showTopToast(
        activity.getString(R.string.low_sound_tips),
        R.drawable.ic_low_volume,
        TopToastType.LOW_VOLUME,
    )
}
