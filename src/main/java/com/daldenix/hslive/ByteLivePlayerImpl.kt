/*
 * Runs one VeLivePlayer behind V5LivePlayer. init keeps the application context and the built SDK
 * Config. startPlay creates the player on first use and points it at a view and a URL, and destroy
 * drops it so the next startPlay makes a new one. Render mode and statistics listener are stored
 * in fields, so they may be set before a player exists.
 */
package com.daldenix.hslive

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.daldenix.v5live.V5LivePlayer
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCVideoRenderModeType
import com.daldenix.v5live.model.V5LivePlayerStatistics
import com.daldenix.v5live.model.V5SDKConfig
import com.pandora.common.env.config.Config
import com.ss.videoarch.liveplayer.VeLivePlayer

/**
 * The V5LivePlayer on the Volcengine live pull player. init builds the TTSDK settings (app id,
 * licence, log) from the V5SDKConfig; statistics reach the listener on the main thread.
 */
class ByteLivePlayerImpl : V5LivePlayer {
    private val uiHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null
    var sdkConfig: Config? = null
        private set
    private var player: VeLivePlayer? = null
    private var renderMode = V5RTCVideoRenderModeType.RENDER_MODE_FILL
    private var statisticsListener: ((V5LivePlayerStatistics) -> Unit)? = null

    override fun init(context: Context, config: V5SDKConfig) {
        this.context = context.applicationContext
        sdkConfig = config.getHsConfig(context.applicationContext).build()
    }

    override fun startPlay(url: String, canvas: V5RTCVideoCanvas) {
        // Without init, the render view's context is used; it throws only when that is missing
        // too.
        val player = player ?: VeLivePlayer(context ?: canvas.renderView?.context
            ?: throw IllegalStateException("ByteLivePlayerImpl: init() first")).also { player = it }
        player.setObserver { _, statistics ->
            val v5Statistics = statistics.convert()
            // The listener is read when the post runs, so a listener set or cleared later gets or
            // drops the report.
            uiHandler.post { statisticsListener?.invoke(v5Statistics) }
        }
        player.setRenderView(canvas.renderView)
        player.setRenderFillMode(renderMode.convert())
        player.setPlayUrl(url)
        player.play()
    }

    override fun setRenderMode(mode: V5RTCVideoRenderModeType) {
        renderMode = mode
        // With no player yet, the mode is only stored, and startPlay applies it.
        player?.setRenderFillMode(mode.convert())
    }

    override fun setStatisticsListener(listener: ((V5LivePlayerStatistics) -> Unit)?) {
        statisticsListener = listener
    }

    override fun stopPlay() {
        player?.stop()
    }

    override fun destroy() {
        player?.destroy()
        player = null
        statisticsListener = null
    }
}
