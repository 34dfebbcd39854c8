/*
 * Binds a playback context to ProductVM through BaseViewModel; clear has no state to release.
 */
package com.alnora.v5livecore.playback.viewmodel.impl

import com.alnora.v5livecore.playback.PlaybackContext
import com.alnora.v5livecore.viewmodels.ProductVM

internal class ProductViewModel(
    val context: PlaybackContext
) : BaseViewModel(context), ProductVM {
    override fun clear() {}
}
