package com.alnora.aimathui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.alnora.aimathui.model.MathJoinRoomParams
import com.alnora.aimathui.model.StartVideoModel
import com.alnora.aimathui.viewmodel.AIMathViewModel
import com.alnora.aimathui.widget.AIMathWebView
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.playback.player.V5VideoPlayer
import com.alnora.v5livecore.playback.player.widget.PlayerView
import kotlin.reflect.KMutableProperty0
import com.alnora.v5livecore.playback.player.PlayerStatus as VideoState

/** What the AI class's screens (AIMathActivity and its KZ skin, kongzi.AIKZActivity) do alike with its local video. */
interface AIClassScreen {
    val viewModel: AIMathViewModel
    var videoPlayer: V5VideoPlayer?
    var hasSendVideoEnd: Boolean
    var lastNotifyVideoStatusTimestamp: Long

    fun play(model: StartVideoModel) {
        videoPlayer?.apply {
            setDataSource(model.url, playOffset = model.currentTime)
            play()
        }
    }

    /** Tells the AI server how far the video is (ms): VIDEO_PLAYER.playing every 5 s, VIDEO_PLAYER.ended once. */
    fun notifyVideoStatus(model: StartVideoModel?, status: PlayerStatus, position: Int, duration: Int) {
        viewModel.sendJsonMessage(
            FEModule.VIDEO_PLAYER, "VIDEO_PLAYER.${status.name.lowercase()}",
            mapOf("componentCode" to model?.componentCode, "currentTime" to position, "duration" to duration)
        )
    }

    /** [player] becomes the video player, shown in [view] instead of the VT stream's [vtView]; it reports [model]'s video. */
    fun showVideoPlayer(player: V5VideoPlayer, view: PlayerView, vtView: View, model: () -> StartVideoModel?) {
        player.addOnPlayingTimeChangeListener { current, duration ->
            if (System.currentTimeMillis() - lastNotifyVideoStatusTimestamp >= 5000) {
                notifyVideoStatus(model(), PlayerStatus.PLAYING, current * 1000, duration * 1000)
                lastNotifyVideoStatusTimestamp = System.currentTimeMillis()
            }
        }
        player.addOnPlayerStatusChangeListener {
            if (it == VideoState.STATE_PLAYBACK_COMPLETED && !hasSendVideoEnd) {
                hasSendVideoEnd = true
                notifyVideoStatus(model(), PlayerStatus.ENDED, player.duration, player.duration)
            }
        }
        view.setPlayer(player)
        view.isVisible = true
        vtView.isVisible = false
        videoPlayer = player
    }
}

/** Back asks before the class is left. */
fun FragmentActivity.askBeforeLeaving() {
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            CommonDialog.Builder().setTitle(getString(R.string.system_notify)).setMessage(getString(R.string.see_you))
                .setPositiveButton(getString(android.R.string.ok)) { finish() }
                .setNegativeButton(getString(android.R.string.cancel)) { it.dismiss() }
                .build().show(supportFragmentManager, "quit_dialog")
        }
    })
}

/** The class again in a fresh screen of this kind, with [mathJoinRoomParams] (the next module's after a class end). */
fun Activity.restartMathClass(liveRoom: LiveRoom, liveRoomParams: LiveRoomParams, mathJoinRoomParams: MathJoinRoomParams) {
    runCatching { liveRoom.quitRoom() }
    startActivity(
        Intent(this, javaClass).putExtra("joinRoomRequest", liveRoomParams)
            .putExtra("mathJoinRoomParams", mathJoinRoomParams)
    )
    finish()
}

/** The page of [scene] in [container], shown over the class: the question page or the intelligent one, each made once into its slot, then kept. */
fun ComponentActivity.showMathPage(
    viewModel: AIMathViewModel, scene: MathLiveScene, sessionId: String, container: FrameLayout,
    questionPage: KMutableProperty0<AIMathWebView?>, intelligentPage: KMutableProperty0<AIMathWebView?>
) {
    val page = if (scene == MathLiveScene.INTELLIGENT_QUESTION) intelligentPage else questionPage
    val webView = page.get() ?: AIMathWebView(this).also {
        it.init(viewModel, scene, sessionId, closeCallback = { container.visibility = View.INVISIBLE })
        container.addView(it, FrameLayout.LayoutParams(-1, -1))
        lifecycle.addObserver(it)
        it.loadUrl(AIMathConstants.h5Url(scene, sessionId))
        page.set(it)
    }
    questionPage.get()?.isVisible = webView === questionPage.get()
    intelligentPage.get()?.isVisible = webView === intelligentPage.get()
    container.isVisible = true
}
