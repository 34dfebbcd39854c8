package com.alnora.aimathui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.alnora.aimathui.kongzi.AIKZActivity
import com.alnora.aimathui.model.MathJoinRoomParams
import com.alnora.v5baseui.widget.CommonDialog
import com.alnora.aimathui.widget.AIMathWebView
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.server.LiveRoomServer
import com.alnora.v5livecore.widget.V5WebView
import com.daldenix.net.school.module.AppV5LiveModule
import com.daldenix.net.school.module.toLiveRoomParams
import com.dranevia.App
import com.daldenix.v5live.V5RTCConfig
import com.daldenix.v5live.createRTCEngine
import com.daldenix.v5live.enums.V5RTCType
import com.facebook.react.bridge.ReadableMap
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AI1: entered as the JS side calls AppV5LiveModule.enterAIMathRoom, the screen asks the AI-class server (the stand-in's
 * init-room) for the session, joins its live room, shows the digital human's RTC stream and a question page
 * when the AI server says so, passes the page's answer on, and ends at the server's class end.
 */
@RunWith(RobolectricTestRunner::class)
class AIMathActivityTest {
    private fun idle(ms: Long = 100) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((ms / 50).toInt().coerceAtLeast(1)) { Thread.sleep(5); looper.idleFor(Duration.ofMillis(50)) }
    }

    private fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            idle()
            get()?.let { return it }
        }
        throw AssertionError("timed out: $what")
    }

    /** The stand-in room server, as both the AI server and the live room's host. */
    private fun startServer() = LiveRoomServer().startAll().also {
        System.setProperty("aimath.host", it.host)
        V5Logger.init(App.app(), true)
        LiveSDK.init(App.app())
        LiveSDK.setHost(it.host)
    }

    /** The room as the JS side hands it to AppV5LiveModule.enterAIMathRoom: the period, no module. */
    private fun jsRoom(period: Int, scene: Int = 1) = App.js("""{"scene":$scene,"belongPeriod":$period,"sessionId":"x","layoutType":2,"classRoomInfo":{"classTid":"t1",
        "token":"s1","loginRoomInfo":{"appID":"app","roomID":"r0","roomName":"AI","roomType":2,"userID":"s1","userName":"Sam","userRole":0,"userAvatar":""}}}""") as ReadableMap

    @Test
    fun joinsShowsStreamAndQuestionAndEnds() {
        val app = App.app()
        val server = startServer()
        val room = "ai-7-"
        var msgId = 0
        fun signal(type: String, data: JsonObject? = null) = server.operate(room, "customBroadcast", JsonObject().apply {
            addProperty("feModuleId", type.substringBefore('.')); addProperty("type", type)
            addProperty("uid", "ai-server"); addProperty("msgId", "${++msgId}"); data?.let { add("data", it) }
        })
        fun lastSent() = server.operate(room, "queryCustomBroadcast", JsonObject()).asJsonObject

        val host = App.launch().get()
        App.module(AppV5LiveModule::class.java).enterAIMathRoom(jsRoom(7))
        val started = shadowOf(host).nextStartedActivity
        assertEquals("com.alnora.aimathui.AIMathActivity", started.component!!.className)
        val activity = Robolectric.buildActivity(AIMathActivity::class.java, started).setup().get()

        // Loading page: init-room at the AI server (period 7, no module: its room ai-7-), then the join of its live room.
        await("join") { activity.joinRoomResult }
        assertEquals(room, activity.liveRoom.roomInfo.roomID)
        assertEquals("dh-$room", activity.dHumanUid)
        await("CLASS_ROOM.initReady") { lastSent().takeIf { it.get("type")?.asString == "CLASS_ROOM.initReady" } }
        assertTrue(activity.loadingFragment != null)

        // The AI server is ready and shows its digital human, who publishes in the class's RTC room.
        signal("SERVER_ROOM.initReady")
        await("server ready") { activity.serverReady.takeIf { it } }
        val dh = createRTCEngine(V5RTCType.BYTE_RTC)
        dh.init(app, "ai")
        dh.joinRoom(V5RTCConfig(room, "dh-$room", "t"))
        dh.startVideoCapture()
        dh.publish()
        signal("DHUMAN_ROOM.show")
        await("digital human's first frame") { true.takeIf { activity.loadingFragment == null } }
        assertTrue(activity.viewBinding.dhumanTextureView.isVisible)

        // A question: the page opens with the session, and gets the signal once its bridge is ready.
        signal("QUESTION.show", JsonParser.parseString("""{"id":"q1","title":"1+1"}""").asJsonObject)
        val page = await("question page") { activity.mathWebView }
        val webView = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<V5WebView>().single()
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("scene=1&sessionId=${activity.viewModel.roomInfo!!.sessionId}"))
        val bridge = shadowOf(webView).getJavascriptInterface("V5LiveDocsAPI") as AIMathWebView
        bridge.ready()
        await("page told") { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "QUESTION.show" in it } }
        assertTrue(activity.viewBinding.webViewContainer.visibility == View.VISIBLE)
        bridge.customMessage("""{"method":"submit","data":{"answer":"2"}}""")
        val answer = await("answer sent") { lastSent().takeIf { it.get("type")?.asString == "QUESTION.submit" } }
        assertEquals("2", answer.getAsJsonObject("data")["answer"].asString)

        // The AI server opens the student's mic; a tap on it closes it.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        signal("STUDENT_MIC.openMic", JsonParser.parseString("""{"openMicId":"m1"}""").asJsonObject)
        await("mic open") { activity.isMicOpen.takeIf { it } }
        activity.viewBinding.micRecordingIv.performClick()
        assertTrue(!activity.isMicOpen)

        // A local video started at 2 s plays on from there.
        signal("VIDEO_PLAYER.startVideo", JsonParser.parseString("""{"videoType":3,"url":"${server.host}v.mp4","currentTime":2000}""").asJsonObject)
        assertTrue(await("video") { activity.videoPlayer }.currentPosition >= 2000)

        // The menu's back arrow asks before the class is left, as back does.
        activity.viewBinding.menuLayout.backIv.performClick()
        await("quit dialog") { activity.supportFragmentManager.findFragmentByTag("quit_dialog") }

        // Class end: the room is left, the end notice shows.
        signal("SYSTEM.exit", JsonParser.parseString("""{"subTitle":"bye"}""").asJsonObject)
        await("end notice") { activity.supportFragmentManager.findFragmentByTag("system_notify_dialog") }
        dh.destroy()
        server.stopAll()
    }

    /** The KZ skin: the same room and signals; the digital human shows once its stream's first frame is drawn, the class end puts up the KZ end mask. */
    @Test
    fun kzJoinsAndShowsDigitalHuman() {
        val app = App.app()
        val server = startServer()
        val room = "ai-8-"
        fun signal(type: String, data: JsonObject? = null) = server.operate(room, "customBroadcast", JsonObject().apply {
            addProperty("feModuleId", type.substringBefore('.')); addProperty("type", type)
            addProperty("uid", "ai-server"); addProperty("msgId", type); data?.let { add("data", it) }
        })
        val activity = Robolectric.buildActivity(AIKZActivity::class.java,
            Intent(app, AIKZActivity::class.java).putExtra("joinRoomRequest", toLiveRoomParams(jsRoom(8)))).setup().get()

        await("join") { activity.joinRoomResult }
        assertEquals("dh-$room", activity.dHumanUid)
        signal("SERVER_ROOM.initReady")
        await("server ready") { activity.serverReady.takeIf { it } }
        val dh = createRTCEngine(V5RTCType.BYTE_RTC)
        dh.init(app, "ai")
        dh.joinRoom(V5RTCConfig(room, "dh-$room", "t"))
        dh.startVideoCapture()
        dh.publish()
        signal("DHUMAN_ROOM.show")
        await("digital human's first frame") { true.takeIf { activity.loadingFragment == null } }
        assertTrue(activity.viewBinding.dhumanTextureView.isVisible && activity.viewBinding.dhumanGroup.isVisible)

        signal("SYSTEM.exit", JsonParser.parseString("""{"subTitle":"bye"}""").asJsonObject)
        await("end mask") { activity.viewBinding.maskContainer.findViewById<View>(R.id.img_quit) }
        dh.destroy()
        server.stopAll()
    }

    /** A words class (scene 2), its screen made again once joined (turned): the video's start ends the loading page; WORD_PLAYER signals open the word page and reach it. */
    @Test
    fun wordsClassShowsTheWordPage() {
        val server = startServer()
        val host = App.launch().get()
        App.module(AppV5LiveModule::class.java).enterAIMathRoom(jsRoom(6, scene = 2))
        val screen = Robolectric.buildActivity(AIMathActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        await("join") { screen.get().joinRoomResult }
        val activity = screen.recreate().get()
        await("join again") { activity.joinRoomResult }
        fun signal(type: String, data: String) = server.operate("ai-6-", "customBroadcast", JsonParser.parseString(
            """{"feModuleId":"${type.substringBefore('.')}","type":"$type","uid":"ai-server","msgId":"$type","data":$data}""").asJsonObject)
        signal("SERVER_ROOM.initReady", "{}")
        await("server ready") { activity.serverReady.takeIf { it } }
        signal("VIDEO_PLAYER.startVideo", """{"videoType":3,"url":"${server.host}v.mp4"}""")
        await("loading page gone") { true.takeIf { activity.loadingFragment == null && activity.videoPlayer != null } }
        signal("WORD_PLAYER.show", """{"word":"cat"}""")
        val page = await("word page") { activity.mathWebView }
        val webView = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<V5WebView>().single()
        assertTrue(shadowOf(webView).lastLoadedUrl.contains("scene=2&"))
        (shadowOf(webView).getJavascriptInterface("V5LiveDocsAPI") as AIMathWebView).ready()
        await("page told") { shadowOf(webView).lastEvaluatedJavascript?.takeIf { "WORD_PLAYER.show" in it } }
        server.stopAll()
    }

    /** An init-room the AI server answers with an error ends in the error dialog, not the loading page; its "reload" starts the class again. */
    @Test
    fun initRoomErrorShowsTheErrorDialogAndReloads() {
        val app = App.app()
        val http = MockWebServer()
        http.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(if (request.requestUrl!!.encodedPath.endsWith("batchGrayByWxUid"))
                """{"code":0,"data":{"hitResult":{}}}""" else """{"code":50001,"msg":"no such module"}""")
        }
        System.setProperty("aimath.host", http.url("/").toString())
        V5Logger.init(app, true)
        LiveSDK.init(app)
        val host = App.launch().get()
        App.module(AppV5LiveModule::class.java).enterAIMathRoom(jsRoom(9))
        val activity = Robolectric.buildActivity(AIMathActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val dialog = await("error dialog") { (activity.supportFragmentManager.findFragmentByTag("error_dialog") as CommonDialog?)?.view }
        assertTrue(dialog.findViewById<TextView>(com.alnora.v5baseui.R.id.message_tv).text.startsWith("no such module"))
        assertEquals(null, activity.joinRoomResult)
        dialog.findViewById<View>(com.alnora.v5baseui.R.id.positive_btn).performClick()
        assertTrue(activity.isFinishing)
        val again = shadowOf(activity).nextStartedActivity
        assertEquals(AIMathActivity::class.java.name, again.component!!.className)
        assertTrue(""""courseId":"9"""" in http.takeRequest().body.readUtf8())
        assertEquals("9", again.getParcelableExtra<MathJoinRoomParams>("mathJoinRoomParams")!!.initRoomRequestModel.periodId)
        http.shutdown()
    }
}
