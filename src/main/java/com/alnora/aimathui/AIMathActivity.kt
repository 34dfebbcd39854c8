/*
 * Runs one AI-math class screen. onCreate reads the launch params, starts collectors on the view
 * model's and the room's flows, then shows the loading page. The collector classes and listeners
 * call back into this screen's public methods and fields, so those hold its working state: the
 * mic, mask, toast, video and page switches read and write the same flags (isMicOpen,
 * topToastType, currentMaskType, componentType). The loading page leaves only once the server is
 * ready and a first frame or video start has come. onDestroy tears down the toast, the player and
 * the joined room, then clears the view model store.
 */
package com.alnora.aimathui

import android.Manifest
import android.animation.Animator
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.alnora.aimathui.chat.ChatFragment
import com.alnora.aimathui.databinding.ActivityAimathBinding
import com.alnora.aimathui.databinding.LayoutMaskContentBinding
import com.alnora.aimathui.fragment.AIMathLoadingFragment
import com.alnora.aimathui.fragment.AIWordsLoadingFragment
import com.alnora.aimathui.fragment.BaseLoadingFragment
import com.alnora.aimathui.model.InitRoomRequestModel
import com.alnora.aimathui.model.MathJoinRoomParams
import com.alnora.aimathui.model.OpenMicAckModel
import com.alnora.aimathui.model.OpenMicModel
import com.alnora.aimathui.model.StartVideoModel
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.viewmodel.AIMathViewModelFactory
import com.alnora.aimathui.widget.AIMathWebView
import com.alnora.aimathui.widget.MicPermissionNotGrantedDialog
import com.alnora.aimathui.widget.showTopToast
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
import com.alnora.v5livecore.playback.player.PlayerStatus as VideoState
import com.daldenix.v5live.V5RTCEngine
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import org.json.JSONObject

/**
 * The AI-math class (started by LiveToolkit.enterAIMathRoom with the "joinRoomRequest" LiveRoomParams, or by
 * itself on a restart with "mathJoinRoomParams"). The loading page asks the AI-class server for the session
 * (init-room) and joins the live room; the AI server then drives the class with room signals (AIMathViewModel):
 * the digital human's and the VT video's RTC streams, local videos, images, boards, question/word pages, the mic,
 * masks, comments, notices and the class end.
 */
@AndroidEntryPoint
class AIMathActivity : Hilt_AIMathActivity<ActivityAimathBinding>(ActivityAimathInflater), AIClassScreen {
    /**
     * Hilt injects this during super.onCreate, so read it only after that; rtcEngine checks
     * isInitialized before using it.
     */
    @Inject
    lateinit var liveRoom: LiveRoom

    /**
     * The factory needs liveRoom, so the view model must first be read after super.onCreate.
     * ChatFragment's activityViewModels gets this same instance from the activity's store.
     */
    override val viewModel: AIMathViewModel by ViewModelLazy(
        AIMathViewModel::class, ViewModelStoreProvider(this), { AIMathViewModelFactory(liveRoom) }, CreationExtrasProvider(null, this)
    )

    lateinit var liveRoomParams: LiveRoomParams
    lateinit var mathJoinRoomParams: MathJoinRoomParams
    /**
     * Chooses the loading page and the default page scene. onCreate sets it from the launch
     * extras.
     */
    private var liveScene = MathLiveScene.QUESTION

    /**
     * Null until the room is joined. While it is null, every room or view-model error opens the
     * error dialog, and onDestroy quits the room only when it is set.
     */
    var joinRoomResult: JoinRoomResult? = null
    /**
     * Gates removal of the loading page in onFirstFrameRender: a frame that comes before the
     * server is ready leaves the page up.
     */
    var serverReady = false
    var loadingFragment: Fragment? = null
    var chatFragment: ChatFragment? = null

    var showDHuman = false
    var dHumanUid = ""
    var vtUid = ""
    var isRTCStream = false
    var hideMask = false
    var currentMaskType = MaskType.HIDE
    var componentType = MathComponentType.VIDEO

    /**
     * The completion listener in showVideoPlayer sets this, so the ended report goes out once.
     */
    override var hasSendVideoEnd = false
    var lastVideoPosition = 0
    var startVideoModel: StartVideoModel? = null
    /**
     * Time of the last playing report. showVideoPlayer sends another only when 5000 ms have passed
     * since it, and the starting 0 lets the first report through.
     */
    override var lastNotifyVideoStatusTimestamp = 0L
    /**
     * The same kind of throttle for the poor-network tip, at 10 s. The starting 0 lets the first
     * tip show.
     */
    var lastPoorNetworkTipsTimestamp = 0L
    var lastSEIEventType = ""
    var lastSEISequenceID = 0

    var currentOpenMicModel: OpenMicModel? = null
    var openMicTimestamp = 0L
    /**
     * Guards closeMic and the low-volume tip, which shows only while the mic is open.
     */
    var isMicOpen = false
    /**
     * Sent in each mic ack so the server knows whether the app was in the background. onStart and
     * onStop flip it.
     */
    var isBackground = false
    var lastNegative5007OccurredTime = 0L
    var topToastType: TopToastType? = null
    private var topToast: View? = null
    var showAudioLossDialog = false
    var cueAnimator: Animator? = null
    private var micAnimatorListener: Animator.AnimatorListener? = null

    /** The student's loudness while talking: a low one shows the "speak up" tip. */
    var newVolumeStatus = VolumeStatus.HIGH
        set(value) {
            // The field is stored before the toast logic. LOW shows the tip only while the mic is
            // open. HIGH dismisses only a low-volume toast, so a poor-network toast stays.
            field = value
            if (value == VolumeStatus.LOW && isMicOpen) showTopToast(getString(R.string.low_sound_tips), TopToastType.LOW_VOLUME)
            else if (value == VolumeStatus.HIGH && topToastType == TopToastType.LOW_VOLUME) dismissTopToast()
        }

    /**
     * Null until Hilt has injected liveRoom. Callers use it with ?., so a mic call made before
     * injection does nothing.
     */
    val rtcEngine: V5RTCEngine? get() = if (::liveRoom.isInitialized) liveRoom.rtcEngine else null
    override var videoPlayer: V5VideoPlayer? = null
    var mathWebView: AIMathWebView? = null
    var intelligentWebView: AIMathWebView? = null

    /** doWhenVisible for this screen's listeners (BaseActivity keeps it protected). */
    val whenVisible get() = doWhenVisible
    /**
     * Found with findViewById on every read; it is not cached.
     */
    val chatContainer: FrameLayout get() = findViewById(R.id.chat_container)
    /**
     * Empty until the room info exists, so a page made before then gets an empty session id in its
     * URL.
     */
    private val sessionId get() = viewModel.roomInfo?.sessionId ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch must carry joinRoomRequest; without it the !! throws and the screen fails to
        // start.
        liveRoomParams = intent.getParcelableExtra("joinRoomRequest")!!
        // Null or malformed extraInfo falls back to an empty object. Each optString below then
        // returns an empty string and the defaults apply: no liveScene gives scene 1, and no
        // environment gives 2.
        val extra = runCatching { JSONObject(liveRoomParams.extraInfo ?: "") }.getOrDefault(JSONObject())
        liveScene = MathLiveScene.from(extra.optString("liveScene").toIntOrNull() ?: 1)
        // A restart brings the next module's params; the first start builds them from what the app was given.
        mathJoinRoomParams = intent.getParcelableExtra("mathJoinRoomParams") ?: MathJoinRoomParams(
            packageName, MathEnvironment.from(extra.optString("environment").toIntOrNull() ?: 2), liveRoomParams.token,
            InitRoomRequestModel(extra.optString("periodId"), extra.optString("moduleId"))
        )
        // The collectors start before the loading page is shown, so they are already listening
        // when the requests that page makes begin to answer.
        collectBusinessFlow()
        showLoadingFragment()
        askBeforeLeaving()
        viewBinding.menuLayout.backIv.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Each flow gets its own coroutine in lifecycleScope through launchWithHandler, so all
     * collection ends when the screen is destroyed.
     */
    private fun <T> Flow<T>.into(collector: FlowCollector<T>) = lifecycleScope.launchWithHandler { collect(collector) }

    private fun collectBusinessFlow() {
        val scope = lifecycleScope
        viewModel.getSystemNotifySharedFlow().into(AIMathActivityCollectBusinessFlow1_1(this, scope))
        viewModel.getSystemExitSharedFlow().into(AIMathActivityCollectBusinessFlow2_1(this, scope))
        viewModel.getShowDHumanSharedFlow().into(AIMathActivityCollectBusinessFlow3_1(this))
        viewModel.getOpenMicSharedFlow().into(AIMathActivityCollectBusinessFlow4_1(this))
        viewModel.getCloseMicSharedFlow().into(AIMathActivityCollectBusinessFlow5_1(this))
        viewModel.getStartVideoSharedFlow().into(AIMathActivityCollectBusinessFlow6_1(this))
        viewModel.getStopVideoSharedFlow().into(AIMathActivityCollectBusinessFlow7_1(this))
        viewModel.getPlayImageSharedFlow().into(AIMathActivityCollectBusinessFlow8_1(this))
        viewModel.getPlayBoardSharedFlow().into(AIMathActivityCollectBusinessFlow9_1(this))
        viewModel.getStopImageSharedFlow().into(AIMathActivityCollectBusinessFlow10_1(this))
        viewModel.getPlayQuestionSharedFlow().into(AIMathActivityCollectBusinessFlow11_1(this))
        viewModel.getWordPlayerSharedFlow().into(AIMathActivityCollectBusinessFlow12_1(this))
        viewModel.getServerInitReadySharedFlow().into(ServerReadyCollector(this))
        viewModel.getDismissLoadingSharedFlow().into(LoadingStateCollector(this))
        viewModel.getShowMaskSharedFlow().into(MaskTypeCollector(this))
        viewModel.getCommentSettingSharedFlow().into(CommentSettingCollector(this))
        liveRoom.joinRoomResults.into(JoinRoomResultCollector(this))
        // Both merges subscribe to the same two error flows separately, so every error reaches
        // ErrorCollector and also the dialog check below. For example, an error with showDialog
        // false after the join reaches only ErrorCollector.
        merge(liveRoom.errors, viewModel.occurErrorFlow).into(ErrorCollector(this))
        // Failures before the class (init-room, join) and fatal ones after it end in the error dialog.
        merge(liveRoom.errors, viewModel.occurErrorFlow).into { if (joinRoomResult == null || it.showDialog) showError(it) }
    }

    private fun showLoadingFragment() {
        // The MEMORIZE scene gets the words loading page and every other scene gets the math one.
        // Both receive the join params under the same argument key.
        val fragment = if (liveScene == MathLiveScene.MEMORIZE) AIWordsLoadingFragment() else AIMathLoadingFragment()
        fragment.arguments = Bundle().apply { putParcelable(BaseLoadingFragment.ARG_MATH_JOIN_ROOM_PARAMS, mathJoinRoomParams) }
        loadingFragment = fragment
        viewBinding.loadingContainer.isVisible = true
        // commitNow attaches the fragment before onCreate returns, so loadingFragment is in place
        // for the progress update in onAINextRoomReady.
        supportFragmentManager.beginTransaction().replace(R.id.loading_container, fragment).commitNow()
    }

    fun removeLoadingFragment() {
        // Clearing the field first makes a second call do nothing, so several callers can call
        // this without harm.
        val fragment = loadingFragment ?: return
        loadingFragment = null
        // commitAllowingStateLoss lets this run after the state is saved, for example when a
        // collector fires while the screen is stopped.
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        viewBinding.loadingContainer.isVisible = false
    }

    /** After the first join: the session's streams, and this screen's RTC listener. */
    fun initRTC() {
        // Without room info nothing is set, the uids stay empty and no RTC listener is added.
        val info = viewModel.roomInfo ?: return
        dHumanUid = info.classRoomInfo.dhumanTid
        vtUid = info.classRoomInfo.videoTid
        isRTCStream = info.classRoomInfo.stream
        hideMask = info.hideMask
        liveRoom.rtcEngine.addRTCEngineListener(RtcEngineListener(this))
    }

    fun initSeekBar() {
        // Progress only: the AI server decides where a video plays.
        viewBinding.seekBar.isEnabled = false
    }

    /** The room is joined and the AI server is ready: the class begins; the loading page goes with its first content. */
    fun onAINextRoomReady() {
        V5Logger.info(tag(), "AI room ready, session $sessionId")
        (loadingFragment as? BaseLoadingFragment)?.progressBar()?.progress = 100
    }

    fun onFirstFrameRender() {
        if (serverReady) removeLoadingFragment()
    }

    fun updateLoadingLayout(show: Boolean) {
        // Both loadingLayout and its root are nullable here, so a layout without them skips this.
        viewBinding.loadingLayout?.root?.isVisible = show
    }

    fun showMask(type: MaskType) {
        // HIDE clears every mask through hideMask instead of showing one.
        if (type == MaskType.HIDE) return hideMask()
        currentMaskType = type
        // Response waiting uses its own layer and leaves the mask container as it is, but
        // currentMaskType is already set.
        if (type == MaskType.RESPONSE_WAITING) {
            viewBinding.responseWaitting.root.isVisible = true
            return
        }
        // Class loading also shows the loading layout. Every other type gets an empty mask image.
        if (type == MaskType.CLASS_LOADING) updateLoadingLayout(true)
        showMaskContent().maskIv.setImageDrawable(null)
    }

    private fun showMaskContent(): LayoutMaskContentBinding {
        // Emptying the container first keeps at most one mask content in it; the inflate then
        // attaches the new one.
        viewBinding.maskContainer.removeAllViews()
        viewBinding.maskContainer.isVisible = true
        return LayoutMaskContentBinding.inflate(layoutInflater, viewBinding.maskContainer, true)
    }

    /** The last picture of the class stays while the next part loads. */
    fun showBitmapMask(bitmap: Bitmap) {
        showMaskContent().maskIv.setImageBitmap(bitmap)
    }

    fun hideMask() {
        // Resets the type and hides all three layers that showMask can turn on.
        currentMaskType = MaskType.HIDE
        viewBinding.maskContainer.removeAllViews()
        viewBinding.maskContainer.isVisible = false
        viewBinding.responseWaitting.root.isVisible = false
        updateLoadingLayout(false)
    }

    fun hideImage() {
        viewBinding.imagePpt.isVisible = false
    }

    fun loadImage(url: String?) {
        componentType = MathComponentType.IMAGE
        // INVISIBLE keeps the page container's layout while the image covers the class.
        // loadWebView shows the container again through showMathPage.
        viewBinding.webViewContainer.visibility = View.INVISIBLE
        viewBinding.imagePpt.isVisible = true
        SingletonImageLoader.get(this).enqueue(ImageRequest.Builder(this).data(url).target(viewBinding.imagePpt).build())
    }

    /** The page of [scene] (made once, then kept), shown over the class. */
    fun loadWebView(scene: MathLiveScene = liveScene) {
        componentType = MathComponentType.WEBVIEW
        // Hides any image first, so no image is left over the page.
        hideImage()
        showMathPage(viewModel, scene, sessionId, viewBinding.webViewContainer, ::mathWebView, ::intelligentWebView)
    }

    fun createVideoPlayer() {
        // Only one player exists at a time; a second call keeps the first until
        // destroyVideoPlayer.
        if (videoPlayer != null) return
        val player = V5VideoPlayerImpl()
        // Player times here are in seconds (showVideoPlayer multiplies them by 1000 for the
        // server), and they drive the on-screen countdown.
        player.addOnPlayingTimeChangeListener { current, duration -> updateCountDownTime(current, duration) }
        // A class may begin with a video: its start, like a stream's first frame, ends the loading page.
        player.addOnPlayerStatusChangeListener {
            if (it == VideoState.STATE_STARTED) {
                updateLoadingLayout(false)
                onFirstFrameRender()
            }
        }
        // The lambda reads startVideoModel at each report, so a later video's model is used
        // without a new listener. showVideoPlayer also stores the player in videoPlayer.
        showVideoPlayer(player, viewBinding.playerView, viewBinding.vtPlayerView) { startVideoModel }
    }

    fun destroyVideoPlayer() {
        // The player is destroyed and nulled so createVideoPlayer can make a fresh one; the
        // countdown is hidden with it.
        videoPlayer?.destroy()
        videoPlayer = null
        viewBinding.playerView.isVisible = false
        viewBinding.countdownView?.root?.isVisible = false
    }

    fun updateCountDownTime(current: Int, duration: Int) {
        // Remaining seconds, floored at 0 when current runs past duration. For example, duration
        // 125 and current 5 give left 120, shown as 02 and 00.
        val left = (duration - current).coerceAtLeast(0)
        viewBinding.countdownView?.apply {
            root.isVisible = true
            tvMinutes.text = "%02d".format(left / 60)
            tvSeconds.text = "%02d".format(left % 60)
        }
    }

    fun openMic(openMicId: String) {
        // Without the record-audio permission, the server is acked at once with false and reason
        // permission, the system request is made, and a dialog covers the mask container. One
        // callback removes the dialog; the other finishes the screen.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            viewModel.onOpenMicAck(OpenMicAckModel(openMicId, false, isBackground, "permission"))
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            val dialog = MicPermissionNotGrantedDialog({ d -> supportFragmentManager.beginTransaction().remove(d).commit() }) { finish() }
            supportFragmentManager.beginTransaction().replace(R.id.mask_container, dialog).commit()
            viewBinding.maskContainer.isVisible = true
            return
        }
        // Capture starts before the audio track is published; closeMic undoes the two in reverse
        // order.
        rtcEngine?.startAudioCapture()
        rtcEngine?.publish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        isMicOpen = true
        viewBinding.micRecordingIv.isVisible = true
        viewBinding.micTipsTv.isVisible = true
        // The old listener is removed first so that repeated opens don't stack listeners on the
        // animation view.
        micAnimatorListener?.let { viewBinding.micRecordingIv.removeAnimatorListener(it) }
        micAnimatorListener = LottieAnimationListener(this).also { viewBinding.micRecordingIv.addAnimatorListener(it) }
        // A tap on the mic closes it (the student is done speaking).
        viewBinding.micRecordingIv.setOnClickListener { closeMic() }
        // The ack goes out only after capture and publish have been asked for.
        viewModel.onOpenMicAck(OpenMicAckModel(openMicId, true, isBackground, ""))
    }

    fun closeMic() {
        // The guard makes a second close, or a close when the mic never opened, do nothing: there
        // is no unpublish and no callback.
        if (!isMicOpen) return
        isMicOpen = false
        rtcEngine?.unPublish(mediaType = V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        rtcEngine?.stopAudioCapture()
        viewBinding.micRecordingIv.isVisible = false
        viewBinding.micTipsTv.isVisible = false
        if (topToastType == TopToastType.LOW_VOLUME) dismissTopToast()
        // If the host has set this callback, it gets the current user's id after the mic is shut.
        MathCallbackHolder.closeMicCallback?.invoke(liveRoom.currentUser.id)
    }

    /** The class can't go on for now ([reason] 2: no mic): the video holds and the AI server is told. */
    fun pauseProcess(reason: Int, closeMic: Boolean) {
        if (closeMic) closeMic()
        // The video is paused whether or not the mic is closed.
        videoPlayer?.pause()
        viewModel.sendJsonMessage(FEModule.STUDY_PROCESS, "STUDY_PROCESS.pause", mapOf("reason" to reason))
    }

    fun showAudioNotFocusDialog(message: String) {
        // The flag keeps the dialog to a single one. Only the continue button clears it, and that
        // button also sends the resume signal.
        if (showAudioLossDialog) return
        showAudioLossDialog = true
        CommonDialog.Builder().setTitle(getString(R.string.mic_occupied)).setMessage(message).setCancelable(false)
            .setPositiveButton(getString(R.string.continue_study)) {
                it.dismiss()
                showAudioLossDialog = false
                viewModel.sendJsonMessage(FEModule.STUDY_PROCESS, "STUDY_PROCESS.resume", null as Any?)
            }
            .setNegativeButton(getString(android.R.string.cancel)) { finish() }
            .build().show(supportFragmentManager, "audio_not_focus_dialog")
    }

    fun updatePoorNetworkTips(poor: Boolean, log: String) {
        if (poor) {
            V5Logger.info(tag(), "poor network $log")
            // Every poor report is logged, but the tip shows at most once per 10 s. Reports at 0
            // s, 4 s and 11 s show it at 0 s and 11 s.
            if (System.currentTimeMillis() - lastPoorNetworkTipsTimestamp < 10_000) return
            lastPoorNetworkTipsTimestamp = System.currentTimeMillis()
            showTopToast(getString(R.string.poor_network_tips), TopToastType.POOR_NETWORK)
        } else if (topToastType == TopToastType.POOR_NETWORK) {
            dismissTopToast()
        }
    }

    private fun showTopToast(text: String, type: TopToastType) {
        // One top toast at a time: the old one is removed before the new one is shown and its type
        // recorded.
        dismissTopToast()
        topToast = showTopToast(this, text)
        topToastType = type
    }

    fun dismissTopToast() {
        // removeView is wrapped so that a view already gone from the window manager doesn't throw;
        // the fields are cleared either way.
        topToast?.let { runCatching { (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(it) } }
        topToast = null
        topToastType = null
    }

    /** A notice over the class; [buttonTitle] empty: no way on but leaving. */
    fun showSystemNotifyDialog(title: String, msg: String, iconResId: Int, buttonTitle: String, clickAction: () -> Unit) {
        CommonDialog.Builder().setTitle(title).setMessage(msg).setCancelable(false).apply {
            // When there is a button title, the button dismisses the dialog before clickAction
            // runs. Cancel finishes the screen.
            if (buttonTitle.isNotEmpty()) setPositiveButton(buttonTitle) { it.dismiss(); clickAction() }
        }.setNegativeButton(getString(android.R.string.cancel)) { finish() }
            .build().show(supportFragmentManager, "system_notify_dialog")
    }

    fun initChat() {
        // replace means a second call swaps in a new ChatFragment instead of adding another.
        chatFragment = ChatFragment().also { supportFragmentManager.beginTransaction().replace(R.id.chat_container, it).commit() }
    }

    override fun showError(error: V5Error): CommonDialog {
        // The video is stopped before the base error dialog is shown.
        destroyVideoPlayer()
        return super.showError(error)
    }

    /**
     * Quits the room, starts this same screen with both param sets, and finishes this one.
     */
    override fun restartActivity() = restartMathClass(liveRoom, liveRoomParams, mathJoinRoomParams)

    override fun onStart() {
        super.onStart()
        isBackground = false
    }

    override fun onStop() {
        super.onStop()
        isBackground = true
    }

    override fun onDestroy() {
        dismissTopToast()
        destroyVideoPlayer()
        // Only a joined room is quit. A failure to quit is ignored so that teardown goes on.
        if (joinRoomResult != null) runCatching { liveRoom.quitRoom() }
        // The view model sends through this screen's room, quit here: a screen made again (turned) gets its own.
        viewModelStore.clear()
        super.onDestroy()
    }
}
