/*
 * Adapts a single lazily created video-on-demand player to the BaseMediaPlayer contract by
 * translating calls into player commands and player callbacks into numeric notifyEvent,
 * notifyError and notifyProgress calls. The expected order is setDataSource (which resets the
 * native player, attaches the callback listener and sets the INITIALIZED state), then start, with
 * later state changes driven mostly by callbacks arriving in mPlayEventListener. The player state
 * kept by the base class gates stop, seekTo and resume. A main-thread handler holds at most one
 * pending start retry, which cancelRetryAndStop clears.
 */
package com.alnora.v5livecore.playback.player

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.playback.player.event.BundlePool
import com.alnora.v5livecore.playback.player.listeners.OnBGRASplitDataListener
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.model.V5SDKConfig

/**
 * Times passed in and out are milliseconds, while the native player works in seconds. Conversions
 * therefore multiply or divide by 1000 at each boundary.
 */
class V5TxPlayer : BaseMediaPlayer() {
    /**
     * Stored by setDataSource and read by every start attempt, including delayed retries.
     */
    private var dataSourcePath: String? = null
    /**
     * Caps how many times a start result of -5 is retried before it is reported as an error.
     */
    private val retryPlayMaxCount = 2
    /**
     * Reset to zero on a successful start and in cancelRetryAndStop, so the cap applies per play
     * attempt.
     */
    private var retryPlayCount = 0
    private var encrypt = false
    private var autoPlay = false
    /**
     * Holds the only pending retry so it can be removed before a new one is posted, or on stop,
     * reset and destroy.
     */
    private var retryPlayRunnable: Runnable? = null

    /**
     * Time of the last logged network status. Because it starts at zero, the first callback is
     * always logged.
     */
    private var networkStatusCallbackTimestamp = 0L

    init {
        // LiveSDK keeps the one player licence set by setLivePlayerConfig.
        val config = LiveSDK.appLicenseName.takeIf { it.isNotEmpty() }?.let { V5SDKConfig(appLicenseName = it, licenseKey = LiveSDK.licenseKey) }

        // When no licence name is configured, the global licence, listener and console setup is
        // skipped entirely.
        if (config != null) {
            val listener: TXLiveBaseListener = object : TXLiveBaseListener() {
                override fun onLicenceLoaded(result: Int, reason: String) {
                    V5Logger.verbose(this@V5TxPlayer.tag(), "onLicenceLoaded: result:$result, reason:$reason")
                }
            }
            TXLiveBase.setListener(listener)
            TXLiveBase.getInstance().setLicence(Utils.getApp(), config.appLicenseName, config.licenseKey)
            TXLiveBase.setConsoleEnabled(false)
        }
    }

    /**
     * Created on first use with the application context. Every method here talks to this one
     * instance.
     */
    private val mMediaPlayer: TXVodPlayer by lazy { TXVodPlayer(Utils.getApp()) }
    /**
     * Retries are posted to the main looper, so a retried start runs on the main thread.
     */
    private val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun setAudioStreamType(streamtype: Int) {
    }

    /**
     * Empty paths are ignored, leaving the previous source and state untouched. With autoPlay on,
     * playback begins right after the reset in openVideo.
     */
    override fun setDataSource(path: String, encrypt: Boolean) {
        if (!path.isNullOrEmpty()) {
            dataSourcePath = path
            this@V5TxPlayer.encrypt = encrypt
            openVideo(path, encrypt)
            if (autoPlay) {
                start()
            }
        }
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder) {
        mMediaPlayer.setSurface(surfaceHolder.surface)
        notifyEvent(-99002, null)
    }

    override fun setBGRASplit(enabled: Boolean, splitRatio: Float, onBGRASplitDataListener: OnBGRASplitDataListener?) {

    }

    override fun setLooping(looping: Boolean) {
        mMediaPlayer.isLoop = looping
    }

    /**
     * 设置播放速度
     */
    override fun setSpeed(speed: Float) {
        mMediaPlayer.setRate(speed)
        val bundle = BundlePool.obtain()
        bundle.putFloat("float_data", speed)
        notifyEvent(-99053, bundle)
    }

    override fun stop() {
        V5Logger.verbose(tag(), "stop playerState=${getPlayerState()}")
        // Only these four states stop playback. In other states the call is a no-op and no event
        // is sent.
        if (getPlayerState() == PlayerStatus.STATE_PREPARED || getPlayerState() == PlayerStatus.STATE_STARTED || getPlayerState() == PlayerStatus.STATE_PAUSED
            || getPlayerState() == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            cancelRetryAndStop()
            setPlayerState(PlayerStatus.STATE_STOPPED)
            val bundle = BundlePool.obtain()
            // The position is read after stopPlay has already run.
            bundle.putInt("int_arg1", getCurrentPosition())
            notifyEvent(-99007, bundle)
        }

    }

    override fun reset() {
        V5Logger.verbose(tag(), "reset playerState=${getPlayerState()}")
        // Unlike stop, reset runs in any state and always ends in IDLE.
        cancelRetryAndStop()
        setPlayerState(PlayerStatus.STATE_IDLE)
        notifyEvent(-99008, null)
    }

    override fun getCurrentPosition(): Int {
        val currentPosition = mMediaPlayer.currentPlaybackTime
        // The native time is scaled to milliseconds, so 12.5 becomes 12500.
        return (currentPosition * 1000).toInt();
    }

    override fun pause() {
        try {
            V5Logger.verbose(tag(), "pause playerState=${getPlayerState()}")
            // This runs without a state check, so the state becomes PAUSED even if playback had
            // not begun.
            mMediaPlayer.pause()
            setPlayerState(PlayerStatus.STATE_PAUSED)
            val bundle = BundlePool.obtain()
            bundle.putInt("int_arg1", getCurrentPosition())
            notifyEvent(-99005, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun resume() {
        try {
            V5Logger.verbose(tag(), "resume playerState=${getPlayerState()}")
            // Only a PAUSED player resumes. STATE_STARTED is then set directly, because no begin
            // callback is relied on here.
            if (getPlayerState() == PlayerStatus.STATE_PAUSED) {
                mMediaPlayer.resume()
                setPlayerState(PlayerStatus.STATE_STARTED)
                notifyEvent(-99006, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isPlaying(): Boolean {
        if (getPlayerState() == PlayerStatus.STATE_ERROR) {
            return false
        }
        return mMediaPlayer.isPlaying
    }

    override fun getDuration(): Int {
        val duration = mMediaPlayer.duration
        return (duration * 1000).toInt();
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        // The volume comes as 0..1 and the player takes 0..100.
        mMediaPlayer.setAudioPlayoutVolume((leftVolume * 100).toInt())
    }

    override fun start() {
        // Success does not change the player state. STATE_STARTED is set later by onPlayBegin when
        // the player reports that playback has begun.
        val result = mMediaPlayer.startVodPlay(dataSourcePath)
        V5Logger.verbose(tag(), "start playerState=${getPlayerState()}, result =$result")
        when (result) {
            -5 -> {
                // Worked example: a first -5 raises the count to 1 and retries after 1000 ms, and
                // a second -5 raises it to 2 and retries again. A third -5 finds 2 not below 2 and
                // calls handleError(-5).
                if (retryPlayCount < retryPlayMaxCount) {
                    retryPlayCount++
                    retryPlayRunnable?.let {
                        uiHandler.removeCallbacks(it)
                    }
                    retryPlayRunnable = Runnable {
                        start()
                    }.also {
                        uiHandler.postDelayed(it, 1000)
                    }
                } else {
                    handleError(result)
                }
            }

            0 -> {
                retryPlayCount = 0
                val bundle = BundlePool.obtain()
                bundle.putInt("int_arg2", getCurrentPosition())
                notifyEvent(-99004, bundle)
            }

            else -> {
                handleError(result)
            }
        }
    }

    override fun getVideoHeight(): Int {
        return mMediaPlayer.height
    }

    override fun getVideoWidth(): Int {
        return mMediaPlayer.width
    }

    override fun isLooping(): Boolean {
        return mMediaPlayer.isLoop
    }

    override fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun start(second: Int) {
        // Milliseconds become seconds, so 15000 sets a start time of 15.0. Zero or negative values
        // keep the existing start time.
        if (second > 0) {
            mMediaPlayer.setStartTime(second / 1000f)
        }
        start()
    }

    private fun openVideo(path: String, encrypt: Boolean = true) {
        try {
            V5Logger.verbose(tag(), "openVideo status ${getPlayerState()}")
            // Any player that is not IDLE is stopped first, so switching sources does not overlap
            // two plays.
            if (getPlayerState() != PlayerStatus.STATE_IDLE) {
                mMediaPlayer.stopPlay(true)
            }
            // The listener is attached again here because destroy detaches it. After destroy, a
            // new setDataSource restores callbacks.
            mMediaPlayer.setVodListener(mPlayEventListener)
            mMediaPlayer.setConfig(TXVodPlayConfig().apply {
                setProgressInterval(1000)
            })
            setPlayerState(PlayerStatus.STATE_INITIALIZED)
            val bundle = BundlePool.obtain()
            bundle.putString("string_data", path)
            notifyEvent(-99001, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
            V5Logger.error(tag(), "openVideo error $e")
            setPlayerState(PlayerStatus.STATE_ERROR)
            val bundle = BundlePool.obtain()
            bundle.putInt("int_arg1", -88019)
            bundle.putInt("int_arg2", -1)
            notifyError(-88011, bundle)
        }
    }

     override fun setSurface(surface: Surface?) {
        mMediaPlayer.setSurface(surface)
        notifyEvent(-99003, null)
    }

    override fun destroy() {
        V5Logger.verbose(tag(), "destroy playerState=${getPlayerState()}")
        cancelRetryAndStop()
        setPlayerState(PlayerStatus.STATE_IDLE)
        // Detaching the listener stops later native callbacks from changing the state or firing
        // events after destroy.
        clearVodListener()
        notifyEvent(-99009, null)
    }

    override fun seekTo(second: Int) {
        V5Logger.verbose(tag(), "seekTo $second playerState=${getPlayerState()}")
        // Targets beyond the duration in milliseconds are dropped silently.
        if (second > getDuration()) return
        if (getPlayerState() == PlayerStatus.STATE_PREPARED || getPlayerState() == PlayerStatus.STATE_STARTED || getPlayerState() == PlayerStatus.STATE_PAUSED
            || getPlayerState() == PlayerStatus.STATE_PLAYBACK_COMPLETED) {
            val bundle = BundlePool.obtain()
            bundle.putInt("int_data", second)
            notifyEvent(-99013, bundle)
            // Integer division truncates to whole seconds, so 15999 seeks to 15. The seek event is
            // sent before the seek is issued.
            mMediaPlayer.seek(second / 1000)
        }
    }

    private val mPlayEventListener: ITXVodPlayListener = object : ITXVodPlayListener {
        override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle?) {
            // progress events are logged separately below
            if (event != 2005) {
                V5Logger.info(this@V5TxPlayer.tag(), "mPlayEventListener , event = $event , param = $param")
            }
            // Codes listed with empty branches are ignored on purpose. Only negative codes
            // reaching the else branch become errors through handleError.
            when (event) {
                -6008 -> {
                    onTimeout()
                }

                -5, 2017 -> {
                }

                2026 -> {
                    onVideoPlayable()
                }

                2103, 2106, 6001 -> {
                }

                2013 -> {
                    onPrepared(player)
                }

                2014 -> {
                    onSeekComplete()
                }

                2019 -> {
                    onLoadingEnd()
                }

                2020, 2030, 2031 -> {
                }

                2002, 2008, 2010 -> {
                }

                2003 -> {
                    onFirstFrame()
                }

                2004 -> {
                    onPlayBegin(player)
                }

                2005 -> {
                    V5Logger.info(this@V5TxPlayer.tag(), "onProgress position=${param?.getInt("EVT_PLAY_PROGRESS")}, duration=${param?.getInt("EVT_PLAY_DURATION")}, playableDuration=${param?.getInt("EVT_PLAYABLE_DURATION")}")
                    handleProgress(param)
                }

                2006 -> {
                    onPlaybackComplete()
                }

                2007 -> {
                    onLoading()
                }

                2009 -> {
                    onVideoSizeChanged(player)
                }

                2011 -> {
                    handleChangeRotation(param)
                }

                else -> {
                    if (event < 0) {
                        handleError(event)
                    }
                }
            }
        }

        override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
            // throttle network status logging to once every 5 seconds
            if (System.currentTimeMillis() - networkStatusCallbackTimestamp >= 5000) {
                V5Logger.info(this@V5TxPlayer.tag(), "onNetStatus , param = $bundle")
                networkStatusCallbackTimestamp = System.currentTimeMillis()
            }
        }
    }

    private fun clearVodListener() {
        mMediaPlayer.setVodListener(null)
    }

    private fun handleProgress(param: Bundle?) {
        // The value passed on is the buffered share of the total. For example, 30000 playable out
        // of 120000 gives 30000 * 100f / 120000 = 25.
        val percent = param?.getInt("EVT_PLAYABLE_DURATION_MS") ?: 0
        val totalTime = param?.getInt("EVT_PLAY_DURATION_MS") ?: 0
        // A missing bundle or a zero total skips the notification, which avoids dividing by zero.
        if (totalTime > 0) {
            notifyProgress((percent * 100.toFloat() / totalTime).toInt())
        }
    }

    private fun handleChangeRotation(param: Bundle?) {
        V5Logger.verbose(tag(), "handleChangeRotationEvent , param = $param")
        // The rotation parameters are only logged, and the event is sent with an empty pooled
        // bundle.
        val bundle = BundlePool.obtain()
        notifyEvent(99020, bundle)
    }

    private fun onTimeout() {
        notifyEvent(-99028, null)
    }

    private fun onPlaybackComplete() {
        setPlayerState(PlayerStatus.STATE_PLAYBACK_COMPLETED)
        notifyEvent(-99016, null)
    }

    private fun handleError(event: Int) {
        // Every native failure and every exhausted retry goes through here and reaches listeners
        // under one error code. The raw code travels in int_arg1.
        setPlayerState(PlayerStatus.STATE_ERROR)
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg1", event)
        bundle.putInt("int_arg2", -1)
        notifyError(-88011, bundle)
    }

    private fun onVideoPlayable() {
        notifyEvent(-99021, null)
    }

    private fun onFirstFrame() {
        notifyEvent(-99015, null)
    }

    private fun onSeekComplete() {
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg2", getCurrentPosition())
        notifyEvent(-99011, bundle)
    }

    private fun onLoading() {
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg1", getCurrentPosition())
        notifyEvent(-99010, bundle)
    }

    private fun onPrepared(player: TXVodPlayer) {
        // PREPARED is one of the states that allow stop and seekTo.
        setPlayerState(PlayerStatus.STATE_PREPARED)
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg1", getCurrentPosition())
        notifyEvent(-99018, bundle)
    }

    private fun onPlayBegin(player: TXVodPlayer) {
        // This is the only place STATE_STARTED is set after start. It also repeats the event that
        // a successful start sends.
        setPlayerState(PlayerStatus.STATE_STARTED)
        val bundle = BundlePool.obtain()
        bundle.putInt("int_arg2", getCurrentPosition())
        notifyEvent(-99004, bundle)
    }

    private fun onLoadingEnd() {
        notifyEvent(-99014, null)
    }

    private fun onVideoSizeChanged(player: TXVodPlayer) {
        val bundle = BundlePool.obtain()
        // The current native dimensions are reported. The two extra arguments are always zero.
        bundle.putInt("int_arg1", player.width)
        bundle.putInt("int_arg2", player.height)
        bundle.putInt("int_arg3", 0)
        bundle.putInt("int_arg4", 0)
        notifyEvent(-99017, bundle)
    }

    /**
     * Shared by stop, reset and destroy. It removes any queued retry so a delayed start cannot
     * restart playback after teardown, then stops the native player.
     */
    fun cancelRetryAndStop() {
        retryPlayRunnable?.let {
            uiHandler.removeCallbacks(it)
        }
        retryPlayRunnable = null
        retryPlayCount = 0
        mMediaPlayer.stopPlay(true)
    }
}
