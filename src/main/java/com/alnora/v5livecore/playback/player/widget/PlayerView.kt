/*
 * Joins a TextureView's surface to a V5VideoPlayer, whichever arrives first. setPlayer hands over
 * a surface that already exists, and a surface created later goes to the current player. When the
 * texture is destroyed, the player is detached before the Surface is released. Returning true lets
 * the TextureView release its SurfaceTexture.
 */
package com.alnora.v5livecore.playback.player.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.alnora.v5livecore.playback.player.V5VideoPlayer

/** The picture of a [V5VideoPlayer]: a TextureView whose surface the player draws on while it exists. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextureView.SurfaceTextureListener {
    /**
     * -1 is MATCH_PARENT, so the texture fills the frame in both directions.
     */
    private val textureView = TextureView(context).also { addView(it, LayoutParams(-1, -1)) }
    private var player: V5VideoPlayer? = null
    private var surface: Surface? = null

    init {
        textureView.surfaceTextureListener = this
    }

    /**
     * A surface that already exists goes to the new player at once; otherwise the player gets one
     * when the texture becomes available.
     */
    fun setPlayer(player: V5VideoPlayer) {
        this.player = player
        surface?.let(player::setSurface)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture).also { player?.setSurface(it) }
    }

    /**
     * setSurface(null) runs before release, so the player never draws on a released Surface.
     */
    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
