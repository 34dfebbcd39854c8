/*
 * Shows the local user's mic icon once a room has been injected. While the view is attached to a
 * window, it collects the local user from the room's user state. The view is shown when that user
 * has audio permission and hidden otherwise. update can also be called directly, and it sets the
 * icon's opacity. The collection runs in a main-thread scope that is created on attach and
 * cancelled on detach.
 */
package com.alnora.v5liveui.triple.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5liveui.triple.databinding.ViewMicStatusBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import javax.inject.Inject

/** The local user's mic state on the class screen: shown while the user may speak, dimmed while the mic is off. */
@AndroidEntryPoint
class LiveMicStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    Hilt_LiveMicStatusView(context, attrs, defStyleAttr) {
    @Inject
    lateinit var liveRoom: LiveRoom
    private val binding = ViewMicStatusBinding.inflate(LayoutInflater.from(context), this, true)
    private var scope: CoroutineScope? = null

    /**
     * Starts hidden, so nothing shows until update runs or the observed user arrives.
     */
    init {
        isVisible = false
    }

    fun update(micOn: Boolean) {
        isVisible = true
        binding.micStatusIv.alpha = if (micOn) 1f else 0.4f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When the room was never injected, no collection starts and the view keeps its current
        // state.
        if (!::liveRoom.isInitialized) return
        scope = MainScope().apply {
            launchWithGlobalHandler { liveRoom.userVM.observeLocalUser().collect { if (it.hasAudioPermission) update(it.hasAudioPermission) else { isVisible = false } } }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.cancel()
    }
}
