package com.alnora.v5playbackui

import android.app.Activity
import android.os.Looper
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5live.v5utils.util.NetworkUtils
import com.alnora.v5baseui.BaseActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** PB2: a video URL opened through PlaybackTemplateHelper plays in VideoPlayerActivity, the rate dialog sets the rate, and a network loss in the background shows its dialog on return. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {
    @Test
    fun playsUrl() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        V5Logger.init(app, true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlaybackTemplateHelper.enter(host, "http://127.0.0.1:1/video.mp4")
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = screen.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val player = activity.javaClass.getDeclaredMethod("getVideoPlayer").apply { isAccessible = true }.invoke(activity)
            as com.alnora.v5livecore.playback.player.V5VideoPlayer
        assertEquals("http://127.0.0.1:1/video.mp4", player.currentUrl)
        activity.viewBinding.speedTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("media_speed_dialog") as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.setting_rv)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 2000)
        rows.getChildAt(4).performClick() // 1.5X
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.5f, player.getPlayRate())
        assertEquals("1.5X", activity.viewBinding.speedTv.text.toString())
        // the network drops while the player is in the background: the disconnect dialog shows when it comes back;
        // the network back in the background closes it
        screen.pause().stop()
        val network = BaseActivity::class.java.getDeclaredMethod("getNetworkChangeListener").apply { isAccessible = true }
            .invoke(screen.get()) as NetworkUtils.OnNetworkStatusChangedListener
        network.onDisconnected()
        screen.restart()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(screen.get().supportFragmentManager.findFragmentByTag("error_dialog"))
        screen.stop()
        network.onConnected(null)
        screen.destroy()
    }
}
