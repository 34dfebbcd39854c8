/*
 * Waits two seconds, clears any current top toast, then shows the low-volume tip as a top toast.
 */
package com.alnora.aimathui.kongzi

import com.alnora.aimathui.R
import com.alnora.aimathui.TopToastType
import kotlinx.coroutines.delay

internal suspend fun AIKZActivity.showLowVolumeTip() {
    delay(2000)
    dismissTopToast()
    showTopToast(getString(R.string.low_sound_tips), R.drawable.ic_low_volume, TopToastType.LOW_VOLUME)
}
