/*
 * Walks the app's native screens as a user would, on a 360 by 740 dp xhdpi phone drawn with native
 * graphics, and checks each window with usable. A MockWebServer dispatcher answers by path for
 * playback, update and download requests, with a generic answer for the rest. A LiveRoomServer
 * plays the live side and is driven by operate calls. Helpers find what is on screen: shown drops
 * hidden, outside-parent and covered views, touch sends an event at a view's screen centre through
 * the window root, and await polls with looper idling. Steps run in a fixed order, because later
 * screens rest on earlier state such as saved user info, SDK init and a finished download.
 */
package com.dranevia.ui

import android.app.Activity
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daldenix.net.school.module.AppV5LiveModule
import com.dranevia.App
import com.dranevia.MainActivity
import com.dranevia.download.ui.MyDownloadActivity
import com.dranevia.module.AppActionModule
import com.alnora.aimathui.AIMathActivity
import com.alnora.v5baseui.product.ProductFloatFragment
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.server.LiveRoomServer
import com.alnora.v5liveui.one2one.LiveOne2OneActivity
import com.alnora.v5liveui.triple.LiveStudentTripleActivity
import com.alnora.v5playbackui.PlaybackActivity
import com.daldenix.v5live.V5RTCConfig
import com.daldenix.v5live.createRTCEngine
import com.daldenix.v5live.enums.V5RTCType
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.nj.baijiayun.downloader.RealmManager
import com.nj.baijiayun.downloader.realmbean.DownloadRecord
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * W1: a phone of 360 by 740 dp, walked by touch from the launcher as JS opens the native screens. On each screen every
 * text and control has room, lies on the screen, and a touch at a control's centre reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ScreenWalkTest {
    private val server = MockWebServer()
    /**
     * The room server's services start when the test instance is built; stop() ends them with
     * stopAll.
     */
    private val live = LiveRoomServer().startAll()

    @After
    fun stop() {
        server.shutdown()
        live.stopAll()
        System.clearProperty("app.host")
        // aimath.host is set only near the end of the walk, and both properties are process-wide.
        System.clearProperty("aimath.host")
    }

    private fun <T> await(what: String, get: () -> T?): T {
        // Up to 300 passes, each advancing the looper clock 50 ms and sleeping 10 ms, so up to 15
        // seconds of looper time in about 3 seconds of real time. A false result counts as not
        // ready, so Boolean conditions work like lookups. The inline repeat lets return leave
        // await with the first ready value.
        repeat(300) {
            get()?.takeIf { it != false }?.let { return it }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /**
     * Screen rectangle from getLocationOnScreen plus the measured size: a 100 by 40 view at (20,
     * 60) gives Rect(20, 60, 120, 100).
     */
    private fun bounds(v: View) = IntArray(2).let { v.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** The views a user sees: visible, within their parent (not a page scrolled aside), and not under a later sibling that has a background and covers them. */
    private fun shown(v: View): List<View> {
        // Alpha 0 counts as hidden even when visibility is VISIBLE.
        if (v.visibility != View.VISIBLE || v.alpha == 0f) return emptyList()
        if (v !is ViewGroup) return listOf(v)
        val children = (0 until v.childCount).map { v.getChildAt(it) }
        // A child is kept if it meets its parent's bounds and no later sibling, drawn above it, is
        // shown with a background that wholly contains it. Kept children recurse, so each group
        // comes before its descendants.
        return listOf(v) + children.filterIndexed { i, c ->
            Rect.intersects(bounds(v), bounds(c)) && children.drop(i + 1).none { it.isShown && it.background != null && bounds(it).contains(bounds(c)) }
        }.flatMap { shown(it) }
    }

    private fun touch(root: View, v: View, action: Int) {
        val r = bounds(v)
        val now = SystemClock.uptimeMillis()
        // The event goes to the window root at the exact centre, so whichever view lies on top
        // there receives it, as with a real finger.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, action, r.exactCenterX(), r.exactCenterY(), 0))
    }

    /** Each text and control of the window: not 0 px, its centre on the screen; a control (enabled) is pressed by a touch there. */
    private fun usable(root: View, screen: String) {
        val display = Rect(0, 0, root.width, root.height)
        // Only views with a click listener or non-empty text are checked.
        for (v in shown(root).filter { it.hasOnClickListeners() || it is TextView && it.text.isNotEmpty() }) {
            val r = bounds(v)
            // The failure text names the screen, the class, the id's entry name when the id is
            // positive, and the rectangle.
            val what = "$screen: ${v.javaClass.simpleName} ${if (v.id > 0) v.resources.getResourceEntryName(v.id) else ""} $r"
            assertTrue("$what has no room", r.width() > 0 && r.height() > 0)
            assertTrue("$what is off the screen", display.contains(r.centerX(), r.centerY()))
            // Disabled controls and plain texts are checked only for size and position.
            if (!v.hasOnClickListeners() || !v.isEnabled) continue
            touch(root, v, MotionEvent.ACTION_DOWN)
            // 120 ms of looper time covers the tap timeout Android waits before pressing a view
            // inside a scrolling container.
            ShadowLooper.idleMainLooper(120, TimeUnit.MILLISECONDS)
            // A press on the view or any shown descendant counts, since the touch may land on a
            // child.
            val pressed = shown(v).any { it.isPressed }
            // CANCEL ends the gesture without a click, so the check never runs a control's action.
            touch(root, v, MotionEvent.ACTION_CANCEL)
            assertTrue("$what is not reached by a touch", pressed)
        }
    }

    private fun usable(a: Activity) = usable(a.window.decorView, a.javaClass.simpleName)

    /** A finger's tap at the centre of [v]. */
    private fun tap(v: View) {
        touch(v.rootView, v, MotionEvent.ACTION_DOWN)
        touch(v.rootView, v, MotionEvent.ACTION_UP)
        // Gives the click's posted work and any animation 300 ms of looper time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /**
     * Waits until a shown TextView has exactly this text and returns it.
     */
    private fun find(root: View, text: String) = await(text) { shown(root).firstOrNull { it is TextView && it.text.toString() == text } }

    /**
     * Builds the activity from the next intent the given activity started, consuming it, so each
     * open must follow the call that started that screen.
     */
    private fun <A : Activity> open(type: Class<A>, from: Activity): A =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Waits until the tagged DialogFragment's window is shown and returns its decor view.
     */
    private fun dialog(fm: FragmentManager, tag: String): View =
        await(tag) { (fm.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView?.takeIf { it.isShown } }

    @Test
    fun walksTheScreensByTouch() {
        server.dispatcher = object : Dispatcher() {
            // Answers by path; the playback info lists two flv qualities, 720 and 540, both on
            // this server, plus a signal file that answers an empty list. Any other path gets code
            // 0 with empty data.
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/v5/playback/info" -> MockResponse().setBody("""{"code":0,"data":{"videoID":"v1","name":"Lesson","roomID":"r1",
                    "playbackInfo":{"flv":[{"type":720,"url":"${server.url("/hd.mp4")}"},{"type":540,"url":"${server.url("/video.mp4")}"}],
                    "signalFile":"${server.url("/signal.json")}"}}}""")
                "/signal.json" -> MockResponse().setBody("[]")
                "/v5/playback/videos" -> MockResponse().setBody("""{"code":0,"data":[{"roomID":"r1","name":"Lesson"},{"roomID":"r2","name":"Lesson 2"}]}""")
                "/api/app/version/latest/2" -> MockResponse().setBody("""{"code":200,"data":{"version":"9.0.0","content":"new","download_url":"${server.url("/app.apk")}"}}""")
                "/notes.pdf" -> MockResponse().setBody(Buffer().write(ByteArray(1024)))
                else -> MockResponse().setBody("""{"code":0,"data":{}}""")
            }
        }
        server.start()
        System.setProperty("app.host", server.url("/").toString())
        // With the JS bundle marked not ready, launch shows the splash dialog checked just below.
        MainActivity.setJsBundleReady(false)
        val main = App.launch().get()
        usable(ShadowDialog.getLatestDialog().window!!.decorView, "splash")
        val js = App.module(AppActionModule::class.java)
        val network = main.getSystemService(ConnectivityManager::class.java)
        // Reports the active network as having internet capability.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Both hosts point at the mock server for now; the live host moves to the room server
        // later.
        js.customNetwork(server.url("/").toString(), server.url("/").toString())
        js.nativeLinkToReactNativePage()
        // the update check JS asks for: its dialog, closed
        js.checkAppUpdate()
        // Waits for the dialog that holds the upgrade button, not just whichever dialog is latest.
        val upgrade = await("upgrade dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(com.daldenix.lib.upgrade.R.id.upgrade_btn) != null } }
        usable(upgrade.window!!.decorView, "upgrade")
        tap(upgrade.findViewById(com.daldenix.lib.upgrade.R.id.close_dialog))
        assertTrue(!upgrade.isShowing)
        js.saveInfo("{\"id\":7,\"nickname\":\"Ann\"}")
        js.initBjySdk(WritableNativeMap().apply { putString("domain", "e1") })
        ShadowLooper.idleMainLooper()
        // Storage permissions are granted before the download starts.
        shadowOf(App.app()).grantPermissions(*com.dranevia.helper.DownloadHelper.getStoragePermissions())
        // Deletes any download records already stored, so the wait below sees only this download.
        RealmManager.getRealm().executeTransaction { r -> r.where(DownloadRecord::class.java).findAll().toList().forEach { it.deleteFromRealm() } }
        js.downloadFileInfo("{\"fileUrl\":\"${server.url("/notes.pdf")}\",\"fileType\":\"BJYClassWareFile\",\"className\":\"Lesson 1\",\"courseId\":\"c1\",\"fileName\":\"Course A\"}")
        await("file downloaded") { RealmManager.getRealm().where(DownloadRecord::class.java).findAll().any { it.downloadStatus == 1 } }

        // my downloads: a classification, its courses, edit mode
        js.toPage("download/my_downloaded", WritableNativeMap())
        val downloads = open(MyDownloadActivity::class.java, main)
        // Taps the classification by its label, then waits for the course saved by the download
        // above.
        tap(find(downloads.window.decorView, "班级课件下载"))
        find(downloads.window.decorView, "Course A")
        usable(downloads)
        tap(find(downloads.window.decorView, "编辑"))
        // Edit mode changes the screen, so it is checked again.
        usable(downloads)

        // the e-book page and the permission tips
        js.toNativeAndroidEBook("Book", "http://127.0.0.1/book/1", "tk", "2")
        usable(open(BookWebViewActivity::class.java, main))
        // A fresh Answers is passed; only the screen it opens is checked here.
        js.requestPermission(WritableNativeArray().apply { pushString(android.Manifest.permission.CAMERA) }, "tips", "title", App.Answers())
        usable(open(com.dranevia.permission.TransparentActivity::class.java, main))

        // a recorded class: the player, its speeds, the course's videos
        App.module(AppV5LiveModule::class.java).enterPlaybackRoom(App.js("""{"appID":"app","roomID":"r1","userID":"u1","token":"tok"}""") as ReadableMap)
        val playback = open(PlaybackActivity::class.java, main)
        find(playback.window.decorView, "Lesson")
        usable(playback)
        tap(playback.viewBinding.speedTv)
        // The speed list is the DialogFragment tagged media_speed_dialog.
        val speeds = dialog(playback.supportFragmentManager, "media_speed_dialog")
        usable(speeds, "speeds")
        tap(find(speeds, "1.5X"))
        // The chosen speed must then show on the speed button.
        assertEquals("1.5X", playback.viewBinding.speedTv.text.toString())
        tap(playback.viewBinding.moreIv)
        usable(dialog(playback.supportFragmentManager, "video_list_dialog"), "videos")

        // live classes on the room server JS points the live host at (JS inits again after the change)
        js.customNetwork(server.url("/").toString(), live.host)
        // Init runs again so it picks up the live host now set to the room server.
        js.initBjySdk(WritableNativeMap().apply { putString("domain", "e1") })
        shadowOf(App.app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        val liveModule = App.module(AppV5LiveModule::class.java)
        // a class of three screens under way: the student's screen, the chat's input
        live.operate("room1", "startClass", JsonObject())
        // startClass runs first, so the student enters a class already under way. The entry map
        // gets the room type and student role codes from the enums, written in the loose JSON form
        // App.js is given here.
        fun enter(room: String, type: RoomType) = liveModule.enterLiveRoom(App.js("{classRoomInfo: {token: 't', loginRoomInfo: {appID: 'app1', roomID: '$room'," +
            " roomName: 'Maths', roomType: ${type.type}, userID: 's1', userName: 'Sam', userRole: ${UserRole.STUDENT.type}, userAvatar: ''}}}") as ReadableMap)
        enter("room1", RoomType.TRIPLE_SCREEN)
        val triple = open(LiveStudentTripleActivity::class.java, main)
        // A null loadingFragment means the loading page has gone.
        await("class shown") { triple.loadingFragment == null }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // the joined class's tip (three seconds in the screen's centre) has gone
        usable(triple)
        // Taps the tab by its label, then gives the panel a second to switch.
        tap(find(triple.window.decorView, "聊天"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        usable(triple)
        val ask = find(triple.window.decorView, "说点什么…")
        // The input stays disabled until the chat is open to the student.
        await("chat open to the student") { ask.isEnabled }
        tap(ask)
        // The chat input opens as a dialog, so the latest showing one is taken.
        val input = await("input") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        usable(input, "chat input")
        // the teacher's pre-registration pops up over it
        live.operate("room1", "preRegistrationStart", JsonParser.parseString("{id: 7, preRegistrationDetails: " +
            "{channelManagerID: 'cm', title: 'Next term?', countdown: 60, options: [{option: 'A', text: 'Mr A'}]}}").asJsonObject)
        val poll = dialog(triple.supportFragmentManager, "pre_registration_dialog")
        find(poll, "Mr A")
        usable(poll, "pre-registration")
        // a product the teacher recommends
        val product = "{uniqID: 'p1', courseType: 'SINGLE', link: 'l', image: 'i', name: 'Course 1', totalLesson: 8, price: 9.9, originalPrice: 19.9}"
        // The same product text is added to the room's list and then popped up, so both the float
        // and the list show Course 1.
        live.operate("room1", "addProduct", JsonParser.parseString("{products: [$product]}").asJsonObject)
        live.operate("room1", "popupProduct", JsonParser.parseString("{product: $product}").asJsonObject)
        // singleOrNull gives null while there are zero or several floats, so await waits for
        // exactly one.
        val float = await("product float") { triple.supportFragmentManager.fragments.filterIsInstance<ProductFloatFragment>().singleOrNull() }
        // The recommendation dialog lives in the float's child fragment manager, not the
        // activity's.
        val recommended = dialog(float.childFragmentManager, "ProductRecommendDialog")
        find(recommended, "Course 1")
        usable(recommended, "product")
        // closed, the all-products pill opens the list
        tap(recommended.findViewById(com.alnora.v5baseui.R.id.close_iv))
        // With the recommendation closed, the pill is tapped by its label to open the list.
        tap(find(triple.window.decorView, "全部商品"))
        val products = await("product list") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
        find(products, "Course 1")
        usable(products, "products")

        // a one-to-one class, once joined
        enter("room2", RoomType.ONE_TO_ONE)
        // Entered on room2 while the earlier class screen stays open.
        val one = open(LiveOne2OneActivity::class.java, main)
        // A null or false joinRoomResult keeps await polling.
        await("one-to-one joined") { one.joinRoomResult }
        // Four seconds of looper time, as on the three-screen class, before checking.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        usable(one)

        // an AI class: its loading page, then the class once the AI server and its digital human are ready
        System.setProperty("aimath.host", live.host)
        // The AI host points at the room server from here, before entering.
        liveModule.enterAIMathRoom(App.js("""{"scene":1,"belongPeriod":7,"sessionId":"x","layoutType":2,"classRoomInfo":{"classTid":"t1","token":"s1",
            "loginRoomInfo":{"appID":"app","roomID":"r0","roomName":"AI","roomType":2,"userID":"s1","userName":"Sam","userRole":0,"userAvatar":""}}}""") as ReadableMap)
        val ai = open(AIMathActivity::class.java, main)
        await("joined") { ai.joinRoomResult }
        usable(ai)
        // Sends a customBroadcast to room ai-7- whose feModuleId is the part of type before the
        // dot, with type also used as the message id.
        fun signal(type: String) = live.operate("ai-7-", "customBroadcast", JsonObject().apply {
            addProperty("feModuleId", type.substringBefore('.')); addProperty("type", type); addProperty("uid", "ai-server"); addProperty("msgId", type) })
        signal("SERVER_ROOM.initReady")
        // serverReady must turn true after the initReady signal.
        await("server ready") { ai.serverReady }
        // A second RTC engine joins the same room as the digital human and publishes video; with
        // the show signal after it, the loading page must go.
        val human = createRTCEngine(V5RTCType.BYTE_RTC)
        human.init(App.app(), "ai")
        human.joinRoom(V5RTCConfig("ai-7-", "dh-ai-7-", "t"))
        human.startVideoCapture()
        human.publish()
        signal("DHUMAN_ROOM.show")
        await("digital human shown") { ai.loadingFragment == null }
        usable(ai)
        // Only the extra engine is destroyed here; stop() ends the servers.
        human.destroy()
    }
}
