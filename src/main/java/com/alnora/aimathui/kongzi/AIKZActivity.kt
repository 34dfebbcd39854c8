/*
 * Runs one AI-math class session in the KZ look. onCreate reads the room parameters from the
 * intent and starts collectors on the view model's signal flows and on the room's join and error
 * flows. It then shows the loading page and asks for the microphone if needed. Each collector is
 * handed this activity, and the public methods and fields below are the operations and state open
 * to them: mask, image, page, video and mic control, RTC setup and the loading page. onDestroy
 * removes the top toast, destroys the player and, if a join result is held, quits the room.
 */
package com.alnora.aimathui.kongzi

import android.Manifest
import android.animation.Animator
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.alnora.aimathui.AIClassScreen
import com.alnora.aimathui.MaskType
import com.alnora.aimathui.MathEnvironment
import com.alnora.aimathui.MathLayoutType
import com.alnora.aimathui.MathLiveScene
import com.alnora.aimathui.R
import com.alnora.aimathui.TopToastType
import com.alnora.aimathui.askBeforeLeaving
import com.alnora.aimathui.restartMathClass
import com.alnora.aimathui.showMathPage
import com.alnora.aimathui.databinding.KzActivityAiBinding
import com.alnora.aimathui.databinding.KzAiMathDialogTipsBinding
import com.alnora.aimathui.databinding.KzMaskBinding
import com.alnora.aimathui.fragment.BaseLoadingFragment
import com.alnora.aimathui.model.InitRoomRequestModel
import com.alnora.aimathui.model.MathJoinRoomParams
import com.alnora.aimathui.model.StartVideoModel
import com.alnora.aimathui.utils.isLowVolume
import com.alnora.aimathui.utils.parsePositionData
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.viewmodel.AIMathViewModelFactory
import com.alnora.aimathui.widget.AIMathWebView
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.model.http.response.JoinRoomResult
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5livecore.playback.player.V5VideoPlayerImpl
import com.alnora.v5livecore.utils.launchWithHandler
import com.daldenix.v5live.V5MediaPlayer
import com.daldenix.v5live.V5RTCEngine
import com.daldenix.v5live.V5RTCVideoCanvas
import com.daldenix.v5live.enums.V5RTCAudioProfile
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.V5RTCEngineListener
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * The "KZ" skin of the AI-math class (kz_ layouts): started like AIMathActivity with the "joinRoomRequest"
 * LiveRoomParams (or "mathJoinRoomParams" on a restart). Its loading page joins the AI class's room; the AI
 * server then drives it with the same room signals (AIMathViewModel), handled here by the kongzi collectors.
 */
@AndroidEntryPoint
class AIKZActivity : Hilt_AIKZActivity<KzActivityAiBinding>(KzActivityAiBindingInflater), AIClassScreen {
    @Inject
    lateinit var liveRoom: LiveRoom

    /**
     * The factory lambda runs on the first access of viewModel and reads liveRoom. So viewModel
     * must not be touched before Hilt has injected liveRoom during super.onCreate.
     */
    override val viewModel: AIMathViewModel by ViewModelLazy(
        AIMathViewModel::class, ViewModelStoreProvider(this), { AIMathViewModelFactory(liveRoom) }, ViewModelCreationExtrasProvider(null, this)
    )

    lateinit var liveRoomParams: LiveRoomParams
    lateinit var mathJoinRoomParams: MathJoinRoomParams
    /**
     * Default scene. onCreate replaces it with the one in the extra info, and loadWebView uses it
     * when no scene is passed.
     */
    private var liveScene = MathLiveScene.QUESTION

    /**
     * onDestroy quits the room only while this is non-null.
     */
    var joinRoomResult: JoinRoomResult? = null
    /**
     * Checked by onFirstFrameRender: the loading page is removed only when this is already true.
     */
    var serverReady = false
    /**
     * Null once removeLoadingFragment has run, which turns any later call into a no-op.
     */
    var loadingFragment: Fragment? = null
    var sessionId = ""
    var isRTCStream = false
    var dHumanUid = ""
    var vtUid = ""
    var layoutType = MathLayoutType.NORMAL
    var showDHuman = false
    /**
     * Holds whatever showMask last showed, or HIDE after hideMask. showSystemNotifyDialog uses the
     * same container but leaves this value unchanged.
     */
    var currentMaskType = MaskType.HIDE

    override var hasSendVideoEnd = false
    var lastVideoPosition = 0
    var startVideoModel: StartVideoModel? = null
    override var lastNotifyVideoStatusTimestamp = 0L
    var lastPoorNetworkTipsTimestamp = 0L
    var lastSEIEventType = ""
    var lastSEISequenceID = 0
    var videoEndJob: Job? = null

    var isBackground = false
    var isMicOpen = false
    var animator: Animator? = null
    /**
     * The running low-volume tip job. It is kept so a second low reading does not start another,
     * and so a normal reading or closeMic can cancel it.
     */
    private var lowVolumeJob: Job? = null
    private var topToast: View? = null
    /**
     * Kind of the top toast now shown, so a caller can dismiss a toast only when it is its own
     * kind, such as LOW_VOLUME.
     */
    private var topToastType: TopToastType? = null

    /**
     * Null until liveRoom is injected. Early on, initRTC returns at once and closeMic skips its
     * engine calls.
     */
    val rtcEngine: V5RTCEngine? get() = if (::liveRoom.isInitialized) liveRoom.rtcEngine else null
    /**
     * Media player 0 of the engine. Unlike rtcEngine, it reads liveRoom directly, so it needs
     * liveRoom injected.
     */
    val audioPlayer: V5MediaPlayer get() = liveRoom.rtcEngine.getMediaPlayer(0)
    var audioProfile = V5RTCAudioProfile.NORMAL
    override var videoPlayer: V5VideoPlayer? = null
    var questionWebView: AIMathWebView? = null
    var intelligentWebView: AIMathWebView? = null

    /** doWhenVisible for this screen's listeners (BaseActivity keeps it protected). */
    val whenVisible get() = doWhenVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveRoomParams = intent.getParcelableExtra("joinRoomRequest")!!
        // A null extraInfo becomes "", which JSONObject rejects. runCatching falls back to an
        // empty object, so every opt below yields "" and the defaults apply.
        val extra = runCatching { JSONObject(liveRoomParams.extraInfo ?: "") }.getOrDefault(JSONObject())
        // optString turns a number into text, so {"liveScene":3} gives "3" and scene 3. A missing
        // or non-numeric value gives null, and the scene falls back to 1.
        liveScene = MathLiveScene.from(extra.optString("liveScene").toIntOrNull() ?: 1)
        // Parameters carried in by a restart take precedence. Otherwise they are built from the
        // extra: the environment defaults to 2 in the same way, and periodId and moduleId become
        // "" when absent.
        mathJoinRoomParams = intent.getParcelableExtra("mathJoinRoomParams") ?: MathJoinRoomParams(
            packageName, MathEnvironment.from(extra.optString("environment").toIntOrNull() ?: 2), liveRoomParams.token,
            InitRoomRequestModel(extra.optString("periodId"), extra.optString("moduleId"))
        )
        collectBusinessFlow()
        showLoadingFragment()
        // Asks only when the permission is not yet granted, using request code 1. The answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
        askBeforeLeaving()
    }

    /** No mic: the class can't be talked in; the student goes to the app's settings or leaves. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every request code is handled the same way. An empty result, as when the request is
        // cancelled, has no first element and so counts as refused.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) return
        // The first callback removes the dialog fragment it is given, and the second ends the
        // activity.
        val dialog = KZMicPermissionNotGrantedDialog({ supportFragmentManager.beginTransaction().remove(it).commit() }) { finish() }
        // Shown as a fragment inside main_container, not as a separate window.
        supportFragmentManager.beginTransaction().add(R.id.main_container, dialog).commit()
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope, so all collection stops when the
     * activity is destroyed.
     */
    private fun <T> Flow<T>.into(collector: FlowCollector<T>) = lifecycleScope.launchWithHandler { collect(collector) }

    private fun collectBusinessFlow() {
        viewModel.getSystemNotifySharedFlow().into(SystemNotifyCollector(this))
        viewModel.getSystemExitSharedFlow().into(ClassEndMaskCollector(this))
        viewModel.getShowDHumanSharedFlow().into(DHumanToggleCollector(this))
        viewModel.getOpenMicSharedFlow().into(OpenMicCollector(this))
        viewModel.getCloseMicSharedFlow().into(CloseMicCollector(this))
        viewModel.getStartVideoSharedFlow().into(StartVideoCollector(this))
        viewModel.getStopVideoSharedFlow().into(ReleaseVideoCollector(this))
        viewModel.getPlayImageSharedFlow().into(PlayImageCollector(this))
        viewModel.getPlayBoardSharedFlow().into(PlayBoardCollector(this))
        viewModel.getStopImageSharedFlow().into(HideImageCollector(this))
        viewModel.getPlayQuestionSharedFlow().into(QuestionResponseCollector(this))
        viewModel.getServerInitReadySharedFlow().into(ServerReadyCollector(this))
        viewModel.getDismissLoadingSharedFlow().into(LoadingStateCollector(this))
        viewModel.getShowMaskSharedFlow().into(MaskTypeCollector(this))
        viewModel.occurErrorFlow.into(ShowErrorCollector(this))
        // Besides the view model's signals, the room's own join results and errors are collected.
        liveRoom.joinRoomResults.into(RoomJoinedCollector(this))
        liveRoom.errors.into(RoomErrorCollector(this))
    }

    private fun showLoadingFragment() {
        val fragment = AIKZLoadingFragment()
        // The loading page receives the join parameters as its argument, under
        // BaseLoadingFragment's key.
        fragment.arguments = Bundle().apply { putParcelable(BaseLoadingFragment.ARG_MATH_JOIN_ROOM_PARAMS, mathJoinRoomParams) }
        loadingFragment = fragment
        viewBinding.loadingContainer.isVisible = true
        // commitNow attaches the page synchronously, so it is in place before onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.loading_container, fragment).commitNow()
    }

    fun removeLoadingFragment() {
        val fragment = loadingFragment ?: return
        // Cleared before the transaction, so a second call returns at the null check.
        loadingFragment = null
        // Allows state loss, so the page can still be removed after the activity's state was
        // saved, for example while it is stopped.
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        viewBinding.loadingContainer.isVisible = false
    }

    /** After the first join: the digital human's view, this screen's RTC listener, and the student's loudness. */
    fun initRTC() {
        val engine = rtcEngine ?: return
        // With no digital-human uid yet, no remote video view is set.
        if (dHumanUid.isNotEmpty()) engine.setRemoteVideoView(dHumanUid, V5RTCVideoCanvas(viewBinding.dhumanTextureView))
        // Listeners are added, not replaced: each call registers both of them again.
        engine.addRTCEngineListener(AIKZActivityRtcEngineListener(this))
        engine.addRTCEngineListener(object : V5RTCEngineListener {
            override fun onAudioVolumeIndication(uid: String, streamType: V5RTCStreamType, volume: Int) {
                // Only the local user's volume counts, and only while the mic is open.
                if (!isMicOpen || uid != liveRoom.currentUser.id) return
                // isLowVolume decides from the engine's RTC type and the reported volume.
                if (isLowVolume(engine.getRTCType(), volume)) {
                    // A tip job starts only when none is active, so a run of low readings produces
                    // one tip.
                    if (lowVolumeJob?.isActive != true) lowVolumeJob = lifecycleScope.launchWithHandler { showLowVolumeTip() }
                } else {
                    // A normal reading cancels any pending tip.
                    lowVolumeJob?.cancel()
                    // Only a low-volume toast is removed here; a toast of any other kind stays.
                    if (topToastType == TopToastType.LOW_VOLUME) dismissTopToast()
                }
            }
        })
    }

    fun initSeekBar() {
        // Progress only: the AI server decides where a video plays.
        viewBinding.seekBar.isEnabled = false
    }

    fun initMenu() {
        // The tap goes through onBackPressedDispatcher, so registered back callbacks get the press
        // first.
        viewBinding.menuLayout.backIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /** The room is joined and the AI server is ready: the class begins; the loading page goes with its first content. */
    fun onAINextRoomReady() {
        // Logs the session and layout, then fills the bar to 100 but leaves the page up.
        // onFirstFrameRender removes it once serverReady is true.
        V5Logger.info(tag(), "AI room ready, session $sessionId, layout $layoutType")
        (loadingFragment as? AIKZLoadingFragment)?.progress(100)
    }

    fun onFirstFrameRender() {
        // Without serverReady, the first frame leaves the loading page in place.
        if (serverReady) removeLoadingFragment()
    }

    fun showMask(type: MaskType) {
        // HIDE delegates to hideMask. Any other type replaces the container's contents with one
        // new mask view, the same layout whatever the type.
        if (type == MaskType.HIDE) return hideMask()
        currentMaskType = type
        viewBinding.maskContainer.removeAllViews()
        viewBinding.maskContainer.isVisible = true
        KzMaskBinding.inflate(layoutInflater, viewBinding.maskContainer, true)
    }

    fun hideMask() {
        currentMaskType = MaskType.HIDE
        viewBinding.maskContainer.removeAllViews()
        viewBinding.maskContainer.isVisible = false
    }

    fun hideImage() {
        viewBinding.imagePpt.isVisible = false
    }

    fun loadImage(url: String?) {
        // INVISIBLE rather than GONE, so the page container keeps its space in the layout.
        viewBinding.webViewContainer.visibility = View.INVISIBLE
        viewBinding.imagePpt.isVisible = true
        // Coil loads the image asynchronously into imagePpt, so it appears only when the request
        // finishes.
        SingletonImageLoader.get(this).enqueue(ImageRequest.Builder(this).data(url).target(viewBinding.imagePpt).build())
    }

    /** The page of [scene] (made once, then kept), shown over the class. */
    fun loadWebView(scene: MathLiveScene = liveScene) {
        // Opening a page hides any image shown.
        hideImage()
        showMathPage(viewModel, scene, sessionId, viewBinding.webViewContainer, ::questionWebView, ::intelligentWebView)
    }

    /** A fresh local player for [model] (the last one may have been destroyed by a signal). */
    fun createVideoPlayer(model: StartVideoModel) {
        // The old player is destroyed before the new one is made.
        videoPlayer?.destroy()
        showVideoPlayer(V5VideoPlayerImpl(), viewBinding.playerView, viewBinding.vtPlayerView) { model }
    }

    /** The mic goes off; its animation plays its loop out, then hides (LottieAnimationListener). */
    fun closeMic() {
        if (!isMicOpen) return
        isMicOpen = false
        // Cancels the tip job so a low-volume tip cannot appear after the mic is off.
        lowVolumeJob?.cancel()
        // Audio stops being published before capture stops.
        rtcEngine?.unPublish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        rtcEngine?.stopAudioCapture()
        if (topToastType == TopToastType.LOW_VOLUME) dismissTopToast()
        viewBinding.micRecordingIv.apply {
            // Taps are disabled at once, even while the animation plays out.
            isClickable = false
            // A running animation finishes its current loop (repeatCount 0), and the listener then
            // hides it. An idle one is hidden at once.
            if (isAnimating) {
                addAnimatorListener(LottieAnimationListener(this@AIKZActivity))
                repeatCount = 0
            } else isVisible = false
        }
    }

    fun parseBinaryMessage(message: ByteArray, rtcType: V5RTCType) = parsePositionData(message, rtcType)

    /** The asset [name] as a file a media player can open (copied once into the cache), or null if there is none. */
    fun getAssetFileUri(context: Context, name: String): String? = runCatching {
        File(context.cacheDir, name).apply {
            // The copy happens only when the cache file is absent; later calls reuse it. A missing
            // asset or an IO failure makes runCatching return null.
            if (!exists()) context.assets.open(name).use { input -> outputStream().use { input.copyTo(it) } }
        }.path
    }.getOrNull()

    fun showTopToast(text: String, iconResId: Int, type: TopToastType) {
        // At most one top toast exists: the old one is removed before the new one is shown.
        dismissTopToast()
        topToast = com.alnora.aimathui.widget.showTopToast(this, text, ContextCompat.getDrawable(this, iconResId))
        topToastType = type
    }

    fun dismissTopToast() {
        // The toast view sits in the window manager. A failing removeView, for a view already
        // gone, is ignored.
        topToast?.let { runCatching { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) } }
        topToast = null
        topToastType = null
    }

    /** A notice over the class (kz_ai_math_dialog_tips); a tap on it leaves. */
    fun showSystemNotifyDialog(title: String, msg: String, iconResId: Int = R.drawable.kz_ic_system_notify) {
        val tips = KzAiMathDialogTipsBinding.inflate(layoutInflater)
        tips.systemNotifyTv.text = title
        tips.systemNotifyContentTv.text = msg
        tips.systemNotifyIv.setImageResource(iconResId)
        // The whole notice is the tap target, and any tap on it ends the activity.
        tips.root.setOnClickListener { finish() }
        viewBinding.maskContainer.apply {
            // The notice replaces any mask in the shared container.
            removeAllViews()
            addView(tips.root)
            isVisible = true
        }
    }

    override fun showError(error: V5Error): CommonDialog {
        // The player is destroyed before the error dialog appears.
        videoPlayer?.destroy()
        return super.showError(error)
    }

    override fun restartActivity() = restartMathClass(liveRoom, liveRoomParams, mathJoinRoomParams)

    override fun onStart() {
        super.onStart()
        // isBackground is true from onStop until the next onStart.
        isBackground = false
    }

    override fun onStop() {
        super.onStop()
        isBackground = true
    }

    override fun onDestroy() {
        // The top toast lives in the window manager, not in this activity's view tree, so it is
        // removed first.
        dismissTopToast()
        videoPlayer?.destroy()
        // The room is quit only when joinRoomResult is set. A failure while quitting is swallowed,
        // so super.onDestroy still runs.
        if (joinRoomResult != null) runCatching { liveRoom.quitRoom() }
        super.onDestroy()
    }
}
