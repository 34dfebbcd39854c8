/*
 * Runs the playback screens end to end under Robolectric against a MockWebServer that answers the
 * room info, signal file, record and video list paths. Each test points LiveSDK at the server,
 * launches the app, opens PlaybackActivity from the intent the entry call started, then steps the
 * main looper in 100 ms slices until the player starts or the error dialog appears. The first test
 * checks the title, the definition, the replayed chat and the course list, and that picking
 * another video starts a playback for that room. The second reloads twice, and the same server
 * fails a different step in each round.
 */
package com.alnora.v5playbackui

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alnora.v5baseui.widget.CommonDialog
import androidx.recyclerview.widget.RecyclerView
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.playback.player.PlayerStatus
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import com.daldenix.net.school.module.AppV5LiveModule
import com.dranevia.App
import com.facebook.react.bridge.ReadableMap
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** PB1: a recorded class opened as the JS side opens it (AppV5LiveModule.enterPlaybackRoom) plays its video at its definition, replays its chat (deletions too) and lists the course's videos. */
@RunWith(RobolectricTestRunner::class)
class PlaybackActivityTest {
    /**
     * Builds one sendMessage entry of the signal file. offset places it on the recording's
     * timeline, and the id inside result is the one a later deleteMessage names. The sender is
     * always t1 named T, so chat rows read "T: text".
     */
    private fun message(id: String, offset: Int, text: String) = """{"id":1,"method":"sendMessage","offset":$offset,"result":{"id":"$id",
        "message":{"chatType":"Group","contentType":"TEXT","content":{"text":"$text"}},"from":{"id":"t1","name":"T"}}}"""
    /** "bye" is deleted in class a second after it was sent. */
    private val signal = """[${message("m0", 900, "bye")},${message("m1", 1500, "hello")},
        {"id":2,"method":"deleteMessage","offset":1900,"result":{"id":"m0"}}]"""

    /**
     * Advances the main looper clock by ms in 100 ms slices and sleeps 5 ms of real time between
     * slices, so network and player threads can post back. Integer division drops the remainder:
     * idle(250) advances 200 ms, and anything below 100 advances nothing.
     */
    private fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat((ms / 100).toInt()) { Thread.sleep(5); looper.idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Measures and lays the list out at 1000x2000 so it binds rows without a window. Each row is
     * read either as a TextView itself or through the video_name_tv inside it. Only rows that fit
     * in that height are returned.
     */
    private fun RecyclerView.rows(): List<TextView> {
        measure(0, 0); layout(0, 0, 1000, 2000)
        return (0 until childCount).map { getChildAt(it).let { v -> v as? TextView ?: v.findViewById(R.id.video_name_tv) } }
    }

    @Test
    fun playsAndReplaysChat() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Routes on the path alone. The info lists a 720 stream (/hd.mp4) and a 540 stream
            // (/video.mp4). Only the 540 URL gets duration metadata below, and the test expects
            // the 540 definition to be shown. Any other path, /hd.mp4 included, gets 404.
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/v5/playback/info" -> MockResponse().setBody("""{"code":0,"data":{"videoID":"v1","name":"Lesson","roomID":"r1",
                    "playbackInfo":{"flv":[{"type":720,"url":"${server.url("/hd.mp4")}"},{"type":540,"url":"${server.url("/video.mp4")}","size":10}],
                    "signalFile":"${server.url("/signal.json")}"}}}""")
                "/signal.json" -> MockResponse().setBody(signal)
                "/v5/playback/record" -> MockResponse().setBody("""{"code":0,"data":{"id":7}}""")
                "/v5/playback/videos" -> MockResponse().setBody("""{"code":0,"data":[{"roomID":"r1","name":"Lesson"},{"roomID":"r2","name":"Lesson 2"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val app = App.app()
        Utils.init(app)
        V5Logger.init(app, true)
        // Every SDK request goes to the mock server, so this has to run before the room is
        // entered.
        LiveSDK.setHost(server.url("/").toString())
        // Robolectric's MediaMetadataRetriever knows only metadata registered for a data source.
        // Registering "60000" for /video.mp4 gives that URL a 60-second duration.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(server.url("/video.mp4").toString()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")

        val host = App.launch().get()
        // Enters as JS would, with a bridge map made from JSON. The module starts PlaybackActivity
        // from the launched host, and the next line builds it from that recorded intent.
        App.module(AppV5LiveModule::class.java).enterPlaybackRoom(App.js("""{"appID":"app","roomID":"r1","userID":"u1","token":"tok"}""") as ReadableMap)
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Waits up to 30 s of wall time for STATE_STARTED and fails with a message rather than
        // hanging.
        val end = System.currentTimeMillis() + 30_000
        while (activity.playbackRoom.player.playerState != PlayerStatus.STATE_STARTED) {
            check(System.currentTimeMillis() < end) { "player did not start" }
            idle(100)
        }
        // Another 2.5 s lets playback pass the deleteMessage offset of 1900. The chat must then
        // hold only hello: bye was sent at 900 and removed at 1900.
        idle(2_500)
        assertEquals("Lesson", activity.viewBinding.titleTv.text.toString())
        assertEquals(activity.getString(R.string.definition_540), activity.viewBinding.definitionTv.text.toString())
        // The chat list is the first child of chatContainer.
        val chat = activity.viewBinding.chatContainer.getChildAt(0) as RecyclerView
        assertEquals(listOf("T: hello"), chat.rows().map { it.text.toString() })

        activity.viewBinding.moreIv.performClick()
        idle(500)
        // The more button shows the list as a dialog fragment tagged video_list_dialog, which is
        // readable only after the looper has run.
        val list = activity.supportFragmentManager.findFragmentByTag("video_list_dialog") as DialogFragment
        val videos = list.requireView().findViewById<RecyclerView>(R.id.video_list_rv).rows()
        assertEquals(listOf("Lesson", "Lesson 2"), videos.map { it.text.toString() })
        (videos[1].parent as android.view.View).performClick()
        // Clicking the second row's parent starts a new playback. Its intent carries
        // PlaybackParams under PLAYBACK_PARAMS with room r2.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("r2", next.getParcelableExtra<PlaybackParams>(PlaybackTemplateHelper.PLAYBACK_PARAMS)!!.roomID)
        server.shutdown()
    }

    /** A failed room info (HTTP 500), after "reload" a missing signal file, then an encrypted video without its key each end in the error dialog, not the loading view. */
    @Test
    fun loadingFailuresShowTheErrorDialog() {
        // Counts info requests and so drives the three rounds. Request 1 sees 0 before the
        // increment and gets 500. Request 2 leaves the count at 2, so encrypt is false and the
        // signal file gets 404. Request 3 makes it 3, which exceeds 2, so encrypt is true and the
        // signal file is an empty array.
        var infoAnswers = 0
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            // Unlike the first test, the info has one 540 stream and no video list path is served.
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/v5/playback/info" -> if (infoAnswers++ == 0) MockResponse().setResponseCode(500)
                    else MockResponse().setBody("""{"code":0,"data":{"videoID":"v1","name":"Lesson","roomID":"r1","encrypt":${infoAnswers > 2},
                    "playbackInfo":{"flv":[{"type":540,"url":"${server.url("/video.mp4")}"}],"signalFile":"${server.url("/signal.json")}"}}}""")
                "/signal.json" -> if (infoAnswers > 2) MockResponse().setBody("[]") else MockResponse().setResponseCode(404)
                "/v5/playback/record" -> MockResponse().setBody("""{"code":0,"data":{"id":7}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val app = App.app()
        Utils.init(app)
        V5Logger.init(app, true)
        LiveSDK.setHost(server.url("/").toString())
        val host = App.launch().get()
        // Enters through PlaybackTemplateHelper.enter from the given activity, builds the activity
        // that was started, and waits up to 30 s for the error_dialog fragment. Each round is
        // opened from the previous PlaybackActivity, which is how a reload starts a new one. It
        // returns that activity and the dialog's view.
        fun openAndAwaitError(from: android.app.Activity): Pair<PlaybackActivity, android.view.View> {
            PlaybackTemplateHelper.enter(from, PlaybackParams("app", "r1", "tok", "u1"))
            val activity = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
            val end = System.currentTimeMillis() + 30_000
            while (activity.supportFragmentManager.findFragmentByTag("error_dialog") == null) {
                check(System.currentTimeMillis() < end) { "no error dialog" }
                idle(100)
            }
            assertEquals(false, activity.viewBinding.loadingContainer.isShown)
            return activity to (activity.supportFragmentManager.findFragmentByTag("error_dialog") as CommonDialog).requireView()
        }
        fun android.view.View.text(id: Int) = findViewById<TextView>(id).text.toString()
        val (first, dialog) = openAndAwaitError(host)
        // Round 1, the HTTP 500. startsWith allows detail to follow the playback info error text.
        assertTrue(dialog.text(com.alnora.v5baseui.R.id.message_tv).startsWith(first.getString(com.alnora.v5baseui.R.string.get_playback_info_error)))
        assertEquals(first.getString(com.alnora.v5baseui.R.string.reload), dialog.text(com.alnora.v5baseui.R.id.positive_btn))
        // The reload button finishes this activity. The next round is started from it.
        dialog.findViewById<TextView>(com.alnora.v5baseui.R.id.positive_btn).performClick()
        assertTrue(first.isFinishing)
        // Reloaded: the info comes, the signal file is not there.
        val (second, dialog2) = openAndAwaitError(first)
        // Round 2, the missing signal file: the message ends with this code in full-width
        // parentheses.
        assertTrue(dialog2.text(com.alnora.v5baseui.R.id.message_tv).endsWith("（1101）"))
        dialog2.findViewById<TextView>(com.alnora.v5baseui.R.id.positive_btn).performClick()
        // Reloaded again: an encrypted recording whose key (the video's tail) can't be had.
        assertTrue(openAndAwaitError(second).second.text(com.alnora.v5baseui.R.id.message_tv)
            .startsWith(first.getString(com.alnora.v5baseui.R.string.play_decrypt_error)))
        server.shutdown()
    }
}
