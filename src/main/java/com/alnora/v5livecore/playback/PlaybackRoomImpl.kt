/*
 * Runs one playback room. enterRoom either loads the downloaded video and signal files, or fetches
 * the playback info online and downloads the signal file into the cache before calling start.
 * start loads that file into the PlaybackRoomServer and plays the video only after the server
 * reports success. Online entry also launches two more coroutines: one creates the viewing record
 * and collects it with ConflictPollingCollector, the other fills mVideoListFlow with the video
 * list. Errors raised in this class go through notifyError. The view models read the same server
 * through the shared PlaybackContext, and quitRoom tears down the server, player, view models and
 * scope together.
 */
package com.alnora.v5livecore.playback

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.download.DownloadManager
import com.alnora.v5livecore.download.DownloadStatus
import com.alnora.v5livecore.download.DownloadType
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.HttpException
import com.alnora.v5livecore.model.playback.PlaybackVideoInfo
import com.alnora.v5livecore.network.NetworkManager
import com.alnora.v5livecore.playback.player.V5VideoPlayerImpl
import com.alnora.v5livecore.playback.player.model.PlaybackInfoResult
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.alnora.v5livecore.playback.server.PlaybackRoomServer
import com.alnora.v5livecore.playback.viewmodel.impl.BaseViewModel
import com.alnora.v5livecore.playback.viewmodel.impl.ChatViewModel
import com.alnora.v5livecore.playback.viewmodel.impl.PreRegistrationViewModel
import com.alnora.v5livecore.playback.viewmodel.impl.ProductViewModel
import com.alnora.v5livecore.playback.viewmodel.impl.QuestionViewModel
import com.alnora.v5livecore.playback.viewmodel.impl.UserViewModel
import com.alnora.v5livecore.playback.viewmodel.signalhandler.QuestionSignalHandler
import com.alnora.v5livecore.viewmodels.ProductVM
import com.alnora.v5livecore.playback.viewmodel.signalhandler.ChatSignalHandler
import com.alnora.v5livecore.playback.viewmodel.signalhandler.CommonSignalHandler
import com.alnora.v5livecore.utils.convert
import com.alnora.v5livecore.utils.getPreferredDataSource
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.Request

class PlaybackRoomImpl @Inject constructor() : PlaybackRoom {
    /**
     * Every coroutine of the room runs here, and quitRoom cancels it. A coroutine launched in a
     * cancelled scope never runs its body, so an instance cannot be entered again after quitRoom.
     */
    private val scope = MainScope()
    private val server = PlaybackRoomServer()
    /**
     * The view models are built on this context, so the flows they subscribe to are fed by the
     * same server that start loads.
     */
    private val context = PlaybackContext(server)
    val repository: PlaybackRepository get() = NetworkManager.playbackService
    /**
     * Kept so that start can read the start position from playConfig after the info has been
     * fetched.
     */
    var joinParams: PlaybackParams? = null
    /**
     * Kept so that quitRoom can stop the record polling first, before it releases the server and
     * player.
     */
    var conflictJob: Job? = null

    override var playbackInfo = PlaybackInfoResult()
    // The player's errors (e.g. 3501, no key for an encrypted video) are the room's: the screen and JS are told.
    override val player = V5VideoPlayerImpl().apply { setOnPlayerErrorListener { notifyError(it) } }
    /**
     * With replay 1, a screen that starts collecting after a failure still receives the latest
     * error.
     */
    override val errors = MutableSharedFlow<V5Error>(replay = 1)
    override val loadingState = MutableStateFlow(0)
    /**
     * Replay 1 lets a collector that subscribes after the list arrives still get the last list, or
     * null.
     */
    val mVideoListFlow = MutableSharedFlow<List<PlaybackVideoInfo>?>(replay = 1)
    override val videoListFlow get() = mVideoListFlow

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these handlers
     * are registered before the view models below are constructed.
     */
    init {
        // Handlers take the signals as the file loads, so they are added first.
        listOf(ChatSignalHandler(), CommonSignalHandler(), QuestionSignalHandler()).forEach(server::addSignalsHandler)
    }

    /**
     * Chat and user models need init(), and questions need startObserving(). The last two need
     * neither. quitRoom clears all five.
     */
    override val chatVM = ChatViewModel(context).apply { init() }
    override val userVM = UserViewModel(context).apply { init() }
    override val questionVM = QuestionViewModel(context).apply { startObserving() }
    override val preRegistrationVM = PreRegistrationViewModel(context)
    override val productVM: ProductVM = ProductViewModel(context)

    /**
     * Online entry runs three coroutines side by side: info plus signal, record polling, and video
     * list. Offline entry runs only the first, which goes to enterOffline.
     */
    override fun enterRoom(params: PlaybackParams) {
        joinParams = params
        context.currentUser = UserModel(params.userID).apply { name = params.userName }
        setLoadingState(1)
        scope.launchWithGlobalHandler {
            if (params.offline) return@launchWithGlobalHandler enterOffline(params)
            repository.fetchPlaybackInfo(params.appID, params.roomID, params.token, false)
                .catch { JoinRoomErrorHandler(this@PlaybackRoomImpl).handle(this, it) }
                .collect { info ->
                    val signal = File(Utils.getApp().cacheDir, "signal_${params.appID}_${params.roomID}.json")
                    // fetchFile is false on a non-2xx reply, an empty body or any exception. In
                    // each case error 1101 is reported and nothing starts. The cache file is named
                    // by appID and roomID, so entering the same room again overwrites it.
                    if (!fetchFile(info.playbackInfo.signalFile, signal)) {
                        return@collect notifyError(V5Error(1101, "回放信令下载失败"))
                    }
                    start(info, signal.path, getPreferredDataSource(info.playbackInfo).url)
                }
        }
        // Offline rooms have no viewing record and no video list, so nothing more is launched.
        if (params.offline) return
        // The viewing record is polled every 5 minutes: another viewer of it stops this one (3100).
        conflictJob = scope.launchWithGlobalHandler {
            repository.createPlaybackRecord(params.appID, params.roomID, params.token)
                .catch { CreatePlaybackRecordErrorHandler(this@PlaybackRoomImpl).handle(this, it) }
                .collect(ConflictPollingCollector(this, this@PlaybackRoomImpl, params.roomID))
        }
        scope.launchWithGlobalHandler {
            repository.fetchVideoList(params.appID, params.roomID, params.token)
                .catch { FetchVideoListErrorHandler(this@PlaybackRoomImpl).handle(this, it) }
                .collect(VideoListCollector(this@PlaybackRoomImpl))
        }
    }

    /**
     * Both a completed VIDEO record and a completed SIGNAL record with this appID and roomID (as
     * resourceID) are needed; otherwise error 1102 is reported. The info is built from the video
     * record, and encrypt keeps its default false, so a downloaded file is opened as unencrypted.
     */
    private suspend fun enterOffline(params: PlaybackParams) {
        val records = DownloadManager.getDownloadRecords().filter { it.appID == params.appID && it.resourceID == params.roomID }
        val video = records.firstOrNull { it.type == DownloadType.VIDEO && it.downloadStatus == DownloadStatus.COMPLETED }
        val signal = records.firstOrNull { it.type == DownloadType.SIGNAL && it.downloadStatus == DownloadStatus.COMPLETED }
        if (video == null || signal == null) return notifyError(V5Error(1102, "未找到已下载的回放"))
        start(PlaybackInfoResult(video.videoID, video.roomName, params.appID, params.roomID), signal.filePath, video.filePath)
    }

    /** Loads the signal file into the replay server, then plays the video. */
    private suspend fun start(info: PlaybackInfoResult, signalPath: String, url: String) {
        playbackInfo = info
        context.playbackInfo = info
        // UNDISPATCHED runs the collection up to its first suspension right away, so it is already
        // waiting on the success flow when joinRoom runs. The first value emitted after that is
        // the one awaited.
        val loaded = scope.async(start = CoroutineStart.UNDISPATCHED) { server.getJoinRoomSuccessSignal().first() }
        server.joinRoom(signalPath, player) { notifyError(it) }
        // If the load fails, the video is never opened; notifyError also clears the loading state.
        if (!loaded.await()) return notifyError(V5Error(1101, "回放信令加载失败"))
        LiveSDK.onJoinRoomSuccessCallback?.invoke()
        // Starts at playConfig.startPosition in milliseconds, or 0 when no config was given.
        player.setDataSource(url, info.encrypt, joinParams?.playConfig?.startPosition ?: 0)
        // The screen reads the URL playing when loading ends (its definition label).
        setLoadingState(0)
    }

    /**
     * Runs on the IO dispatcher. It is true only for a successful reply whose body copied more
     * than 0 bytes, since copyTo returns the count. A 200 reply with an empty body gives 0 and so
     * false, and a null body throws inside runCatching, also giving false.
     */
    private suspend fun fetchFile(url: String, to: File) = withContext(Dispatchers.IO) {
        runCatching {
            NetworkManager.instance.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
                it.isSuccessful && it.body!!.byteStream().use { input -> to.outputStream().use { out -> input.copyTo(out) } } > 0
            }
        }.getOrDefault(false)
    }

    /**
     * Maps an HttpException to a V5Error with convert, then reports it like any other error.
     */
    fun handleRequestError(e: HttpException) = notifyError(e.convert())

    fun setLoadingState(state: Int) {
        loadingState.value = state
    }

    /**
     * Any error ends the loading state. Code 3100 also pauses the player. tryEmit does not
     * suspend, so this can be called from player listeners and plain callbacks as well as from
     * coroutines.
     */
    fun notifyError(error: V5Error) {
        V5Logger.error(tag(), "playback error $error")
        setLoadingState(0)
        if (error.code == 3100) player.pause()
        errors.tryEmit(error)
        LiveSDK.onOccurErrorCallback?.invoke(error)
    }

    /**
     * Teardown order: record polling, server, player, view models, scope, then the exit callback.
     * productVM is declared as ProductVM, so the cast puts it into the list of BaseViewModel to
     * clear.
     */
    override fun quitRoom() {
        conflictJob?.cancel()
        server.release()
        player.destroy()
        listOf(chatVM, userVM, questionVM, preRegistrationVM, productVM as BaseViewModel).forEach { it.clear() }
        scope.cancel()
        LiveSDK.onExitRoomCallback?.invoke()
    }
}
