package com.alnora.v5liveui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5livecore.LiveRoomImpl_Factory
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.model.ws.response.RaiseHandBroadcast
import com.alnora.v5livecore.server.LiveRoomServer
import com.alnora.v5liveui.triple.LiveMainVideoFragment
import com.alnora.v5liveui.triple.LiveStudentTripleActivity
import com.alnora.v5liveui.triple.LiveWaitClassFragment
import com.daldenix.net.school.v5live.LiveToolkit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** LV1: LiveToolkit opens the student's three-party screen on the stand-in room server; a teacher runs the class. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LiveTestApp::class)
class LiveStudentTripleTest {
    private val app = RuntimeEnvironment.getApplication() as LiveTestApp
    private val server = LiveRoomServer().startAll()
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        app.rooms.forEach { it.quitRoom() }
        scope.cancel()
        server.stopAll()
    }

    /** Runs the main looper (its clock kept near real time) until get() gives non-null or true. */
    private fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out: $what")
    }

    private fun texts(v: View): List<String> = when (v) {
        is RecyclerView -> { v.measure(0, 0); v.layout(0, 0, 1000, 2000); (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    @Test
    fun joinWaitStartChatRaiseHandEnd() {
        Utils.init(app)
        V5Logger.init(app, true)
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        val teacher = LiveRoomImpl_Factory.newInstance().also { app.rooms += it }
        val joined = mutableListOf<Any>()
        scope.launch { teacher.joinRoomResults.collect { joined += it } }
        ShadowLooper.idleMainLooper()
        teacher.joinRoom(app, JoinRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel("t1", "Ms T", "", UserRole.TEACHER), "t"))
        val hands = mutableListOf<RaiseHandBroadcast>()
        scope.launch { teacher.speakVM.getRaiseHandRequestFlow().collect { hands += it } }
        await("teacher joined") { joined.isNotEmpty() }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LiveToolkit.enterLiveRoom(host, LiveRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN,
            UserModel("s1", "Sam", "", UserRole.STUDENT), "t"))
        val activity = Robolectric.buildActivity(LiveStudentTripleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fm = activity.supportFragmentManager
        await("loading, then the wait view") { activity.loadingFragment == null && fm.fragments.any { it is LiveWaitClassFragment } }

        teacher.userVM.moveUser("t1", "room1")
        teacher.roomVM.startClass()
        await("wait view gone") { fm.fragments.none { it is LiveWaitClassFragment } }
        val video = fm.fragments.filterIsInstance<LiveMainVideoFragment>().single()
        await("teacher's video panel") { video.videoPanels["t1"]?.takeIf { it.parent == video.viewBinding.videoContainer } }

        teacher.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent("hello class")))
        await("chat row") { texts(activity.viewBinding.chatContainer).any { it.contains("hello class") } }

        activity.viewBinding.menuLayout.activeControlContainer.findViewById<View>(com.alnora.v5liveui.triple.R.id.raise_hands_ll).performClick()
        assertEquals("s1", await("raised hand at the teacher") { hands.firstOrNull() }.userID)

        teacher.roomVM.endClass()
        await("class end shown") { activity.viewBinding.commonFloatHintView.isShow() }
        assertTrue(activity.getString(com.alnora.v5liveui.triple.R.string.live_class_ended) in texts(activity.viewBinding.commonFloatHintView))
    }
}
