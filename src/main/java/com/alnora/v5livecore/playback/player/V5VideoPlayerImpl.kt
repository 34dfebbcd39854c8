/*
 * Adapts IPlayer to V5VideoPlayer. It converts seconds to milliseconds for seeks, keeps the play
 * rate and reapplies it to each new source, and turns the engine's status, event and error
 * callbacks into the V5 listeners. A main-thread ticker reports the time each second while the
 * status is STATE_STARTED. Encrypted sources are handed to playEncrypted in the player's own
 * scope, which destroy cancels together with the ticker and the engine.
 */
package com.alnora.v5livecore.playback.player

import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.playback.player.listeners.OnPlayerErrorListener
import com.alnora.v5livecore.playback.player.listeners.OnPlayerStatusChangeListener
import com.alnora.v5livecore.playback.player.listeners.OnPlayingTimeChangeListener
import com.alnora.v5livecore.playback.player.listeners.OnSeekCompleteListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * [V5VideoPlayer] over an [IPlayer] (the Tencent VOD player by default). While playing it reports
 * the position every second to the time listeners.
 */
open class V5VideoPlayerImpl(private val player: IPlayer = V5TxPlayer()) : V5VideoPlayer {
    var errorListener: OnPlayerErrorListener? = null
    override var currentUrl: String? = null
    /** The decrypted XOR source and file length of the encrypted video playing. */
    var decryptSource: Pair<ByteArray?, Long>? = null
    private val statusListeners = CopyOnWriteArrayList<OnPlayerStatusChangeListener>()
    private val timeListeners = CopyOnWriteArrayList<OnPlayingTimeChangeListener>()
    private var seekListener: OnSeekCompleteListener? = null
    /**
     * Bound to the main looper, so the ticker and its listeners run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val scope = MainScope()
    private var rate = 1f
    /**
     * The position in seconds recorded when event -99013 arrives, then reported as the start of
     * the next seek.
     */
    private var seekFrom = 0

    /**
     * Integer division gives whole seconds: 65,400 ms of 120,999 ms reports (65, 120). After each
     * run the ticker reposts itself 1000 ms later until it is removed.
     */
    private val ticker = object : Runnable {
        override fun run() {
            timeListeners.forEach { it.onPlayingTimeChange(currentPosition / 1000, duration / 1000) }
            handler.postDelayed(this, 1000)
        }
    }

    init {
        // Each status change first removes any pending tick, so at most one ticker chain runs.
        // Only STARTED schedules a new one, with its first report a second later. Any other status
        // stops the time reports.
        player.setOnPlayerStatusChangeListener { status ->
            handler.removeCallbacks(ticker)
            if (status == PlayerStatus.STATE_STARTED) handler.postDelayed(ticker, 1000)
            statusListeners.forEach { it.onStatusChange(status) }
        }
        player.setOnPlayerEventListener { code, _ ->
            when (code) {
                -99013 -> seekFrom = currentPosition / 1000
                -99011 -> seekListener?.onSeekComplete(seekFrom, currentPosition / 1000)
            }
        }
        // The engine's code becomes the V5Error code, and the bundle's int_arg1 goes into the
        // message, printed as null when there is no bundle.
        player.setOnErrorEventListener { code, bundle ->
            errorListener?.onPlayerError(V5Error(code, "player error ${bundle?.getInt("int_arg1")}"))
        }
    }

    override val currentPosition get() = player.currentPosition
    override val duration get() = player.duration
    override val playerState: PlayerStatus get() = player.playerState

    /**
     * currentUrl is set before branching, so it names the new URL even while an encrypted source
     * is still being prepared.
     */
    override fun setDataSource(url: String, encrypt: Boolean, playOffset: Int) {
        currentUrl = url
        if (encrypt) scope.launch { playEncrypted(url, playOffset) } else startPlayback(url, playOffset, null)
    }

    /**
     * decryptSource is stored before the engine opens the path, and the engine is told to decrypt
     * exactly when a source is given. The saved rate is reapplied, so a rate chosen earlier
     * carries over to the new video.
     */
    fun startPlayback(path: String, playOffset: Int, xorSource: Pair<ByteArray?, Long>?) {
        decryptSource = xorSource
        player.setDataSource(path, xorSource != null)
        player.setSpeed(rate)
        player.start(playOffset)
    }

    /** The last 128 bytes of the file at [url] and its length; (null, 0) when they can't be had. */
    suspend fun fetchXorSource(url: String): Pair<ByteArray?, Long> = withContext(Dispatchers.IO) {
        // A suffix range asks for the last 128 bytes. The total is read after the slash, so "bytes
        // 9872-9999/10000" gives 10000. Only a 206 reply with exactly 128 bytes and a parsable
        // total succeeds; anything else, including an exception, gives (null, 0).
        runCatching {
            NetworkManager.instance.okHttpClient.newCall(Request.Builder().url(url).header("Range", "bytes=-128").build())
                .execute().use { resp ->
                    val total = resp.header("Content-Range")?.substringAfter('/')?.toLongOrNull()
                    val bytes = resp.body?.bytes()
                    if (resp.code == 206 && total != null && bytes?.size == 128) bytes to total else null to 0L
                }
        }.getOrDefault(null to 0L)
    }

    /**
     * Does nothing while playing, resumes when paused, and otherwise calls start().
     */
    override fun play() = if (player.isPlaying) Unit else if (player.playerState == PlayerStatus.STATE_PAUSED) player.resume() else player.start()
    override fun pause() = player.pause()
    /**
     * Seconds become milliseconds: 90 becomes 90000.
     */
    override fun seekTo(second: Int) = player.seekTo(second * 1000)
    override fun setPlayRate(rate: Float) {
        this.rate = rate
        player.setSpeed(rate)
    }
    override fun getPlayRate() = rate
    override fun setVolume(volume: Float) = player.setVolume(volume, volume)
    override fun setSurface(surface: Surface?) = player.setSurface(surface)
    override fun setOnPlayerErrorListener(listener: OnPlayerErrorListener?) { errorListener = listener }
    override fun setOnSeekCompleteListener(listener: OnSeekCompleteListener?) { seekListener = listener }
    override fun addOnPlayerStatusChangeListener(listener: OnPlayerStatusChangeListener) { statusListeners += listener }
    override fun addOnPlayingTimeChangeListener(listener: OnPlayingTimeChangeListener) { timeListeners += listener }

    /**
     * The ticker is removed first so that no tick runs against a destroyed engine. The scope is
     * cancelled so that pending encrypted-source work stops.
     */
    override fun destroy() {
        handler.removeCallbacks(ticker)
        scope.cancel()
        player.destroy()
        statusListeners.clear()
        timeListeners.clear()
    }
}
