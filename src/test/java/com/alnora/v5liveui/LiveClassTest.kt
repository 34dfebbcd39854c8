/*
 * Robolectric tests that open the live screens the way JS does, through AppV5LiveModule or
 * LiveToolkit, against a LiveRoomServer, while an in-process teacher LiveRoomImpl drives the
 * class. The await helper polls the main looper until a condition holds, and the texts and views
 * helpers walk view trees to find what is shown. Every LiveRoom a test makes goes into rooms, and
 * tearDown quits all of them before it cancels the scope and stops the server. LiveSDK.init and
 * setHost must come before any join. Flow collectors are launched before the joins and clicks
 * whose results they record.
 */
package com.alnora.v5liveui

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.findFragment
import com.alnora.v5baseui.chat.LiveChatFragment
import com.alnora.v5baseui.chat.ChatRecyclerView
import android.os.Looper
import com.google.gson.JsonObject
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5baseui.R as BaseR
import com.alnora.v5baseui.product.ProductFloatFragment
import com.alnora.v5live.baseui.BaseLiveActivity
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.LiveRoomImpl
import com.dranevia.App
import com.google.gson.JsonParser
import com.alnora.v5livecore.LiveRoomImpl_Factory
import com.alnora.v5livecore.model.doc.DocModel
import com.alnora.v5livecore.context.ShapeType
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.ppt.WhiteboardView
import com.alnora.v5liveui.one2one.CocosWebView
import com.alnora.v5liveui.one2one.LiveOne2OneActivity
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.DefaultRTCEngineListener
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
import com.alnora.v5liveui.triple.LiveMainAreaFragment
import com.alnora.v5liveui.triple.LiveMainVideoFragment
import com.alnora.v5liveui.triple.PPTFragment
import com.alnora.v5liveui.triple.LiveStudentTripleActivity
import com.alnora.v5liveui.triple.LiveTripleActivity
import com.alnora.v5liveui.triple.LiveActiveVideoFragment
import com.alnora.v5liveui.triple.active.LiveTeacherActiveControlFragment
import com.daldenix.net.school.module.AppV5LiveModule
import com.facebook.react.bridge.ReadableMap
import com.alnora.v5liveui.triple.LiveWaitClassFragment
import com.alnora.v5liveui.triple.video.LiveRemoteVideoPanel
import com.alnora.v5liveui.triple.video.LiveLocalVideoPanel
import com.daldenix.net.school.v5live.LiveToolkit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** LiveToolkit opens the live screens on the stand-in room server; a teacher (a second LiveRoom) runs the class. */
@RunWith(RobolectricTestRunner::class)
class LiveClassTest {
    /**
     * The activity from which the opened screens are read back, through
     * shadowOf(main).nextStartedActivity.
     */
    private val main = App.launch().get()
    private val app = App.app()
    /**
     * Every room opened by a test, quit in tearDown so no socket or RTC room outlives the test.
     */
    private val rooms = mutableListOf<LiveRoom>()
    /**
     * Join results of the student's chat socket; tests wait on it before sending chat.
     */
    private val chatJoined = mutableListOf<Any>()
    private lateinit var screen: ActivityController<*>
    /**
     * JUnit makes a new instance for each test, so each test gets its own started server.
     */
    private val server = LiveRoomServer().startAll()
    /**
     * Collectors on this scope run only when the main looper is idled, which await does.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        // Rooms are quit first, while the server still runs to receive their leave messages.
        rooms.forEach { it.quitRoom() }
        scope.cancel()
        server.stopAll()
    }

    /** Runs the main looper (its clock kept near real time) until get() gives non-null or true. */
    private fun <T> await(what: String, get: () -> T?): T {
        // Thirty seconds of wall time, not looper time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Each turn advances the looper clock 10 ms, and the 5 ms sleep lets socket and server
            // threads make progress between turns.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            get()?.takeIf { it != false }?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * A RecyclerView is measured unbounded and laid out at 1000x2000, so its rows exist before
     * their TextViews are read.
     */
    private fun texts(v: View): List<String> = when (v) {
        is RecyclerView -> { v.measure(0, 0); v.layout(0, 0, 1000, 2000); (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    /**
     * The view itself, then its descendants depth first.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** More messages than the chat list shows: the screen settles (the main looper goes idle) with the newest message as the last row shown. */
    private fun chatSettles(chat: View, send: (String) -> Unit) {
        // Five sends are used because the test treats five as more rows than the chat list shows
        // at once.
        for (i in 1..5) send("message $i")
        // Waits for the single ChatRecyclerView whose adapter holds at least the five messages.
        val list = await("chat list") { views(chat).filterIsInstance<ChatRecyclerView>().singleOrNull { it.adapter!!.itemCount >= 5 } }
        await("message 5") { (0 until list.childCount).any { "message 5" in texts(list.getChildAt(it)).joinToString() } }
        // A further second of looper time lets any delayed scroll or layout finish before the idle
        // check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue("main looper idle", shadowOf(Looper.getMainLooper()).isIdle && !list.isLayoutRequested)
        val last = list.getChildAt(list.childCount - 1)
        // The newest row must be the last child and end inside the list's height, so it is fully
        // visible.
        assertTrue("newest message is the last row shown", "message 5" in texts(last).joinToString() && last.bottom <= list.height)
    }

    /** JS enters room1 of [type] as the user (AppV5LiveModule.enterLiveRoom with the room info JS has). */
    private fun enter(type: RoomType, id: String, name: String, role: UserRole) = App.module(AppV5LiveModule::class.java).enterLiveRoom(App.js("{classRoomInfo: {token: 't'," +
        " loginRoomInfo: {appID: 'app1', roomID: 'room1', roomName: 'Maths', roomType: ${type.type}, userID: '$id', userName: '$name', userRole: ${role.type}, userAvatar: ''}}}") as ReadableMap)

    /** The teacher joins room1 of [type]; then JS opens the student's screen through AppV5LiveModule. */
    private fun <A : BaseLiveActivity<*>> open(type: RoomType, screen: Class<A>, teacherWatch: (LiveRoomImpl) -> Unit = {}): Pair<LiveRoomImpl, A> {
        // The SDK points at the test server before either room joins.
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        val teacher = LiveRoomImpl_Factory.newInstance().also { rooms += it }
        val joined = mutableListOf<Any>()
        // Collecting starts before joinRoom, so its result is not missed.
        scope.launch { teacher.joinRoomResults.collect { joined += it } }
        // The caller's collectors and listeners are added before the teacher joins, so they see
        // every event from the join on.
        teacherWatch(teacher)
        ShadowLooper.idleMainLooper()
        // The teacher (t1) joins first, so the student later enters a room that already has a
        // teacher.
        teacher.joinRoom(app, JoinRoomParams("app1", "room1", "Maths", type, UserModel("t1", "Ms T", "", UserRole.TEACHER), "t"))
        await("teacher joined") { joined.isNotEmpty() }
        enter(type, "s1", "Sam", UserRole.STUDENT)
        // Only create() runs here, so the room exists before start() makes the screen join.
        val screenOf = Robolectric.buildActivity(screen, shadowOf(main).nextStartedActivity).create().also { this.screen = it }
        val room = screenOf.get().liveRoom.also { rooms += it }
        // the student's chat socket joins after the room's; watched from before the screen starts joining
        scope.launch(start = CoroutineStart.UNDISPATCHED) { room.chatVM.observeJoinRoom().collect { chatJoined += it } }
        return teacher to screenOf.start().postCreate(null).resume().visible().topActivityResumed(true).get()
    }

    /** LV1: loading, wait view, class start (the teacher's video, its camera on before the panel), PPT and whiteboard, chat (longer than its list), poll, products, recess, raise hand (accepted: on stage; hang-up; the teacher's on/off stage), class end, leaving from the stage. */
    @Test
    fun studentTriple() {
        // Camera and mic permissions let the student publish once on stage.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val hands = mutableListOf<RaiseHandBroadcast>()
        val streams = mutableListOf<String>()
        val left = mutableListOf<String>()
        val (teacher, activity) = open(RoomType.TRIPLE_SCREEN, LiveStudentTripleActivity::class.java) { t ->
            scope.launch { t.speakVM.getRaiseHandRequestFlow().collect { hands += it } }
            t.rtcEngine.addRTCEngineListener(object : DefaultRTCEngineListener() {
                // Teacher-side stream events are recorded as "uid on", "uid off" and "uid RTC"
                // (left the RTC room).
                override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) { streams += "$uid on" }
                override fun onUserUnpublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) { streams += "$uid off" }
                override fun onUserLeave(uid: String, reason: Int) { streams += "$uid RTC" }
            })
            // Ids from the teacher's observeUser; the test reads an entry as that user leaving,
            // and checks it is empty before back and holds s1 after.
            scope.launch { t.userVM.observeUser().collect { left += it.id } }
        }
        val fm = activity.supportFragmentManager
        // The loading fragment is gone and the wait view shows before the class starts.
        await("loading, then the wait view") { activity.loadingFragment == null && fm.fragments.any { it is LiveWaitClassFragment } }
        // the teacher's camera, published before the student's panel for it exists
        teacher.rtcEngine.startVideoCapture()
        teacher.rtcEngine.publish(V5RTCStreamType.MAIN_CAMERA, V5RTCMediaStatusType.RTC_MEDIA_STREAM_TYPE_VIDEO)

        // The teacher is moved into room1 before the class starts.
        teacher.userVM.moveUser("t1", "room1")
        teacher.roomVM.startClass()
        await("wait view gone") { fm.fragments.none { it is LiveWaitClassFragment } }
        val video = fm.fragments.filterIsInstance<LiveMainVideoFragment>().single()
        // Waits until the panel for t1 is attached to the main video container.
        val panel = await("teacher's video panel") { video.videoPanels["t1"]?.takeIf { it.parent == video.viewBinding.videoContainer } }
        // The panel's placeholder for an unopened video hides once the teacher's stream renders.
        val placeholder = (panel as LiveRemoteVideoPanel).videoView!!.findViewById<View>(com.alnora.v5liveui.triple.R.id.video_unopened_layout)
        await("teacher's camera shown") { placeholder.visibility == View.GONE }

        // a closed PPT brings its page back in place of the old one, not stacked over it
        val area = await("main area") { fm.fragments.filterIsInstance<LiveMainAreaFragment>().singleOrNull() }
        // The first PPT fragment is kept so its replacement can be told apart by identity.
        val first = await("PPT page") { area.childFragmentManager.fragments.singleOrNull { it is PPTFragment } }
        // Doc 5 has two pages; the student must list it before it turns to a page.
        teacher.docVM.addDoc(DocModel(5, "http://127.0.0.1/d.html", pageSize = 2))
        await("doc at the student") { runBlocking { activity.liveRoom.docVM.docListFlow().first() }.any { it.id == 5 } }
        // a segment the teacher draws shows on the student's whiteboard of its page, not on another page's
        teacher.docVM.updateDocPage(5, 1, 0)
        val board = await("whiteboard of page 1") { views(area.requireView()).filterIsInstance<WhiteboardView>().singleOrNull() }
        // Both segments run from (0,0) to (40,20): d0 on page 0 and d1 on page 1.
        for ((page, id) in listOf(0 to "d0", 1 to "d1")) teacher.shapeVM.addShape(5, page, id, ShapeModel(ShapeType.SEGMENT, floatArrayOf(0f, 40f), floatArrayOf(0f, 20f)), true)
        await("teacher's segment") { board.shapes["d1"] }
        // Only the page-1 shape reached this board.
        assertEquals(listOf("d1"), board.shapes.keys.toList())
        teacher.docVM.removeDoc(5)
        await("PPT page again") { area.childFragmentManager.fragments.any { it is PPTFragment && it !== first } }
        // Exactly one PPT fragment is left after the doc is removed.
        assertEquals(1, area.childFragmentManager.fragments.count { it is PPTFragment })

        // Chat is sent only after the student's chat socket has joined.
        await("student's chat socket joined") { chatJoined.isNotEmpty() }
        teacher.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent("hello class")))
        await("chat row") { texts(activity.viewBinding.chatContainer).any { it.contains("hello class") } }
        chatSettles(activity.viewBinding.chatContainer) { teacher.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent(it))) }

        // The server pushes a pre-registration poll (id 7) with one option whose text is Mr A.
        server.operate("room1", "preRegistrationStart", JsonParser.parseString("{id: 7, preRegistrationDetails: " +
            "{channelManagerID: 'cm', title: 'Next term?', countdown: 60, options: [{option: 'A', text: 'Mr A'}]}}").asJsonObject)
        val poll = await("pre-registration dialog") { fm.findFragmentByTag("pre_registration_dialog") }
        await("poll row's description") { "Mr A" in texts(poll.requireView()) }

        // The same product JSON is added to the list, then popped up.
        val product = "{uniqID: 'p1', courseType: 'SINGLE', link: 'l', image: 'i', name: 'Course 1', totalLesson: 8, price: 9.9, originalPrice: 19.9}"
        server.operate("room1", "addProduct", JsonParser.parseString("{products: [$product]}").asJsonObject)
        server.operate("room1", "popupProduct", JsonParser.parseString("{product: $product}").asJsonObject)
        val float = await("product float") { fm.fragments.filterIsInstance<ProductFloatFragment>().singleOrNull() }
        // The float shows its all-products button, and its child fragment manager shows the popped
        // product.
        await("all-products button") { float.viewBinding.allProductCl.isVisible }
        val popup = await("popped product") { float.childFragmentManager.findFragmentByTag("ProductRecommendDialog") }
        assertTrue("Course 1" in texts(popup.requireView()))

        // A 300-second recess from the server shows the recess view.
        server.operate("room1", "toggleRecess", JsonParser.parseString("{recess: true, seconds: 300}").asJsonObject)
        await("recess view") { activity.viewBinding.recessView.isVisible }

        // The student's raise-hand button; the teacher sees the request through its raise-hand
        // flow.
        activity.viewBinding.menuLayout.activeControlContainer.findViewById<View>(com.alnora.v5liveui.triple.R.id.raise_hands_ll).performClick()
        assertEquals("s1", await("raised hand at the teacher") { hands.firstOrNull() }.userID)
        // accepted, the student is on stage (its panel, camera and mic); hang-up leaves the stage
        teacher.speakVM.approvalRaiseHand(true, "s1", "room1")
        val hangUp = activity.viewBinding.menuLayout.activeControlContainer.findViewById<View>(com.alnora.v5liveui.triple.R.id.hang_up_rl)
        await("hang-up offered") { hangUp.isVisible }
        // The stage fragment sits in the interactive fragment's children.
        val stage = fm.findFragmentByTag("interactive")!!.childFragmentManager.fragments.filterIsInstance<LiveActiveVideoFragment>().single()
        await("the student's own panel") { stage.videoPanels["s1"] is LiveLocalVideoPanel }
        // s1 on at the teacher shows the student's camera and mic were published.
        await("the student's camera and mic at the teacher") { "s1 on" in streams }
        hangUp.performClick()
        await("the student's panel gone") { stage.videoPanels["s1"] == null }
        // The last stream event must be s1's unpublish, not only some earlier one.
        await("the student's camera and mic off") { streams.last() == "s1 off" }
        // the teacher's user menu puts the student on stage and takes it off: the student's control follows
        teacher.userVM.moveUser("s1", "room1")
        await("hang-up offered again") { hangUp.isVisible }
        teacher.userVM.removeUserFromRoom("s1", "room1")
        // Off stage, hang-up hides and the student's panel is gone.
        await("raise hand offered again") { !hangUp.isVisible && stage.videoPanels["s1"] == null }
        teacher.userVM.moveUser("s1", "room1")
        await("on stage again") { stage.videoPanels["s1"] is LiveLocalVideoPanel }

        // Ending the class shows the floating hint with the class-ended text.
        teacher.roomVM.endClass()
        await("class end shown") { activity.viewBinding.commonFloatHintView.isShow() }
        assertTrue(activity.getString(com.alnora.v5liveui.triple.R.string.live_class_ended) in texts(activity.viewBinding.commonFloatHintView))
        // leaving from the stage: the room and its RTC room are left, JS is told
        assertTrue(left.isEmpty() && "s1 RTC" !in streams)
        activity.onBackPressedDispatcher.onBackPressed()
        // Back alone does not tear down the controller; the lifecycle is driven to destroy here.
        screen.pause().stop().destroy()
        await("the student gone at the teacher") { "s1" in left && "s1 RTC" in streams }
        // JS's last onRoomState event reports InitialState once the room is left.
        assertEquals("InitialState", (App.lastEvent("onRoomState") as ReadableMap).getString("state"))
    }

    /** LV1: a student who comes in while the class runs can write in the chat, and the teacher gets it; the chat's teacher-only filter ends with its screen (reload). */
    @Test
    fun joinsARunningClass() {
        // The class is started on the server before anyone joins.
        server.operate("room1", "startClass", JsonObject())
        val said = mutableListOf<String>()
        // Text of every message the teacher receives.
        val (_, first) = open(RoomType.TRIPLE_SCREEN, LiveStudentTripleActivity::class.java) { t ->
            scope.launch { t.chatVM.observeMessages().collect { l -> l.mapNotNullTo(said) { (it.content as? TextMessageContent)?.text } } }
        }
        // The chat view inside the interactive fragment's LiveChatFragment.
        fun chatOf(a: LiveStudentTripleActivity) = await("chat") { a.supportFragmentManager.findFragmentByTag("interactive")?.childFragmentManager?.fragments?.filterIsInstance<LiveChatFragment>()?.singleOrNull()?.view }
        // The shield toggles the chat's teacher-only filter before the screen restarts.
        chatOf(first).findViewById<View>(BaseR.id.shield_iv).performClick()
        // The restart starts a new screen, built here from the intent it started.
        first.restartActivity()
        val again = Robolectric.buildActivity(LiveStudentTripleActivity::class.java, shadowOf(first).nextStartedActivity).create()
        rooms += again.get().liveRoom
        // Join results from the first screen are cleared, so the wait applies to the new screen's
        // socket.
        chatJoined.clear()
        scope.launch(start = CoroutineStart.UNDISPATCHED) { again.get().liveRoom.chatVM.observeJoinRoom().collect { chatJoined += it } }
        val chat = chatOf(again.start().postCreate(null).resume().visible().get())
        val ask = chat.findViewById<View>(BaseR.id.to_send_tv)
        // The ask button enables once the chat is open to the student; the reloaded screen no
        // longer filters to the teacher.
        await("chat open to the student") { ask.isEnabled }
        await("student's chat socket joined") { chatJoined.isNotEmpty() }
        ask.performClick()
        // Tapping ask opens the input dialog in the chat fragment's children.
        val input = await("input") { chat.findFragment<LiveChatFragment>().childFragmentManager.findFragmentByTag("input_dialog")?.view }
        input.findViewById<EditText>(BaseR.id.text_et).setText("a question")
        input.findViewById<View>(BaseR.id.send_iv).performClick()
        await("question at the teacher") { "a question" in said }
        // The sent question also shows in the student's own chat rows.
        await("question in the student's chat") { texts(chat).any { it.endsWith("a question") } }
    }

    /** LV2: the one-to-one screen joins, shows the teacher's panel and the courseware; the page's mic call publishes; leaving leaves. */
    @Test
    fun one2One() {
        // Only the mic permission is granted; the one-to-one screen publishes audio.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val published = mutableListOf<String>()
        val left = mutableListOf<String>()
        val (teacher, activity) = open(RoomType.ONE_TO_ONE, LiveOne2OneActivity::class.java) { t ->
            t.rtcEngine.addRTCEngineListener(object : DefaultRTCEngineListener() {
                override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
                    // Each publish is recorded as the user id and its media status type.
                    published += "$uid $statusType"
                }
                override fun onUserLeave(uid: String, reason: Int) { left += "$uid RTC" }
            })
            scope.launch { t.userVM.observeUser().collect { left += it.id } }
        }
        // The screen's joinRoomResult turns true once it has joined.
        await("joined") { activity.joinRoomResult }
        teacher.userVM.moveUser("t1", "room1")
        val name = activity.findViewById<View>(com.alnora.v5liveui.one2one.R.id.remote_video_panel)
            .findViewById<TextView>(com.alnora.v5liveui.one2one.R.id.user_name_tv)
        // The teacher's name in the remote panel shows the teacher's panel is bound.
        await("teacher's panel") { name.text.toString() == "Ms T" }

        teacher.docVM.addDoc(DocModel(3, "http://127.0.0.1/course.html", pageSize = 4))
        // Doc 3 is turned to page 1, which loads its URL into the courseware web view.
        teacher.docVM.updateDocPage(3, 1, 0)
        val cocos = activity.findViewById<CocosWebView>(com.alnora.v5liveui.one2one.R.id.cocos_webview)
        await("courseware") { shadowOf(cocos.webView).lastLoadedUrl == "http://127.0.0.1/course.html" }

        // the page pauses the audio it plays: that player stops, not the next slot's
        cocos.callNative("playAudio", """{"uuid":"a","action":"play","path":"a.mp3"}""")
        cocos.callNative("playAudio", """{"uuid":"a","action":"pause"}""")
        ShadowLooper.idleMainLooper()
        // Slot 0 is the player the page's uuid a was given; the position must not move over two
        // seconds of looper time after pause.
        val player = activity.liveRoom.rtcEngine.getMediaPlayer(0)
        val at = player.getPosition()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(at, player.getPosition())

        // The page asks for the mic, and the student's stream then publishes at the teacher.
        cocos.callNative("updateAudioCapture", """{"open":true}""")
        await("student's mic published") { published.any { it.startsWith("s1") } }
        cocos.callNative("requestWsConnect", "")
        // The web view is sent JavaScript containing websocktReady once the effect socket is up.
        await("effect socket told") { shadowOf(cocos.webView).lastEvaluatedJavascript?.contains("websocktReady") }
        // The effect socket server is stopped here, so it does not outlive the test.
        cocos.effectWebSocketServer!!.stop()

        // back (the class has not started) ends the screen: the room and its RTC room are left, JS is told
        activity.onBackPressedDispatcher.onBackPressed()
        screen.pause().stop().destroy()
        // Both the room leave (s1) and the RTC leave (s1 RTC) reach the teacher.
        await("student gone at the teacher") { left.containsAll(listOf("s1", "s1 RTC")) }
        assertEquals("InitialState", (App.lastEvent("onRoomState") as ReadableMap).getString("state"))
    }

    /** LV1, the teacher's screen as JS enters it (role 1): a student's raised hand shows in its raise-hands tab; accepted, the student is on the stage; the chat tab follows the student's messages. */
    @Test
    fun teacherTakesARaisedHand() {
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        enter(RoomType.TRIPLE_SCREEN, "t1", "Ms T", UserRole.TEACHER)
        // setup() runs the whole lifecycle, so the teacher's screen joins on its own.
        val console = Robolectric.buildActivity(LiveTripleActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().also { rooms += it.liveRoom }
        await("teacher joined") { console.joinRoomResult }
        val student = LiveRoomImpl_Factory.newInstance().also { rooms += it }
        val answers = mutableListOf<Boolean>()
        // The student records each raise-hand answer it receives.
        scope.launch { student.speakVM.getApprovalRaiseHandFlow().collect { answers += it } }
        val joined = mutableListOf<Any>()
        scope.launch { student.joinRoomResults.collect { joined += it } }
        scope.launch { student.chatVM.observeJoinRoom().collect { chatJoined += it } }
        // The student (s1) joins only after the teacher's screen has joined.
        student.joinRoom(app, JoinRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel("s1", "Sam", "", UserRole.STUDENT), "t"))
        await("student joined") { joined.isNotEmpty() }
        student.speakVM.sendRaiseHand()
        // The raise-hands tab is a child fragment of one of the screen's fragments.
        val hands = await("raise-hands tab") { console.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveTeacherActiveControlFragment>().singleOrNull()?.view }
        await("the student's hand") { "Sam" in texts(hands) }
        // Accept on the student's row sends true to the student and puts s1 on the teacher's
        // stage.
        views(hands).single { it.id == com.alnora.v5liveui.triple.R.id.accept_tv }.performClick()
        assertEquals(true, await("answer at the student") { answers.firstOrNull() })
        val stage = console.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<LiveActiveVideoFragment>().single()
        await("the student on the teacher's stage") { stage.videoPanels["s1"] }
        // one tap on the switch turns raising hands off in the room
        views(hands).single { it.id == com.alnora.v5liveui.triple.R.id.raise_hand_switch }.performClick()
        await("raising hands off at the student") { runBlocking { student.speakVM.getDisableRaiseHandState().first() } }
        await("student's chat socket joined") { chatJoined.isNotEmpty() }
        chatSettles(console.viewBinding.chatContainer) { student.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent(it))) }
    }

    /** LV1: a join the server answers with an error shows the loading page's error panel; its "reload" opens the room again; too early shows the wait view's notice. */
    @Test
    fun joinAnsweredWithAnErrorShowsTheErrorPanel() {
        // Each queued response answers one join, in order.
        val http = MockWebServer()
        LiveSDK.init(app)
        LiveSDK.setHost(http.url("/").toString())
        // The same error path is checked for both screen types.
        for ((type, screen) in listOf(RoomType.TRIPLE_SCREEN to LiveStudentTripleActivity::class.java, RoomType.ONE_TO_ONE to LiveOne2OneActivity::class.java)) {
            // Code 401 with this message is the error the panel must show.
            http.enqueue(MockResponse().setBody("""{"code":401,"message":"token invalid"}"""))
            LiveToolkit.enterLiveRoom(main, LiveRoomParams("app1", "room1", "Maths", type, UserModel("s1", "Sam", "", UserRole.STUDENT), "bad"))
            val activity = Robolectric.buildActivity(screen, shadowOf(main).nextStartedActivity).setup().get()
            rooms += activity.liveRoom
            val loading = activity.loadingFragment!!.requireView()
            await("error panel") { loading.findViewById<TextView>(BaseR.id.content_tv)?.text?.contains("token invalid") }
            assertEquals(activity.getString(BaseR.string.load_error), loading.findViewById<TextView>(BaseR.id.title_tv).text.toString())
            // The panel's positive button finishes the screen and starts the same screen again.
            loading.findViewById<View>(BaseR.id.positive_btn).performClick()
            assertTrue(activity.isFinishing)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // too early (5000): the student's wait view tells so, and its button leaves
        http.enqueue(MockResponse().setBody("""{"code":5000,"message":"not started"}"""))
        LiveToolkit.enterLiveRoom(main, LiveRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel("s1", "Sam", "", UserRole.STUDENT), "t"))
        val early = Robolectric.buildActivity(LiveStudentTripleActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        rooms += early.liveRoom
        // Code 5000 shows the wait view's announcement dialog with the early-entry text.
        val notice = await("early-entry notice") { early.supportFragmentManager.fragments.filterIsInstance<LiveWaitClassFragment>().singleOrNull()?.childFragmentManager?.findFragmentByTag("announcement_dialog") }
        assertTrue(early.getString(com.alnora.v5liveui.triple.R.string.early_enter_room) in texts(notice.requireView()))
        // The notice's button finishes the screen.
        notice.requireView().findViewById<View>(BaseR.id.positive_btn).performClick()
        assertTrue(early.isFinishing)
        // the room moved to its backup (5001): the panel says so
        http.enqueue(MockResponse().setBody("""{"code":5001,"message":"moved"}"""))
        LiveToolkit.enterLiveRoom(main, LiveRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel("s1", "Sam", "", UserRole.STUDENT), "t"))
        val moved = Robolectric.buildActivity(LiveStudentTripleActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        rooms += moved.liveRoom
        // Code 5001 shows the room-switched error text in the loading panel.
        await("moved panel") { moved.loadingFragment!!.requireView().findViewById<TextView>(BaseR.id.content_tv)?.text?.contains(moved.getString(BaseR.string.room_already_switch_error)) }
        http.shutdown()
    }
}
