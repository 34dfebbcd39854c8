package com.alnora.v5livecore.playback.player.event

import android.os.Bundle

/** Bundles for player events; each event gets its own, as listeners may keep it. */
object BundlePool {
    @JvmStatic
    fun obtain() = Bundle()
}
