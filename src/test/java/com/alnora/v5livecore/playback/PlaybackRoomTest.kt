/*
 * Plays back a recorded room. A MockWebServer serves the playback info, a signal file of timed
 * events, and the record and video-list calls, while ShadowMediaMetadataRetriever gives the video
 * URL a duration. The test collects chat texts and question start and end events from the room's
 * view models on a MainScope, then enters the room. It steps the main looper until the player
 * reports STATE_STARTED, then advances time and checks which events have been replayed. idle()
 * moves the looper clock forward 100 ms per step, with a short real sleep so other threads can
 * post.
 */
package com.alnora.v5livecore.playback

import android.media.MediaMetadataRetriever
import android.os.Looper
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5livecore.LiveSDK
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.playback.player.PlayerStatus
import com.alnora.v5livecore.playback.player.model.PlaybackParams
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** A playback room built from a signal file and a video served locally replays chat as the video plays. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRoomTest {
    /**
     * The id and offset are the same number, so msg(1500, "hello") is message m1500 at offset
     * 1500, sent by t1.
     */
    private fun msg(offset: Int, text: String) = """{"id":$offset,"method":"sendMessage","offset":$offset,"result":{"id":"m$offset",
        "message":{"chatType":"Group","contentType":"TEXT","content":{"text":"$text"}},"from":{"id":"t1","name":"T"}}}"""
    /**
     * The result id is always 9, so the start and end signals refer to the same question.
     */
    private fun question(offset: Int, method: String) = """{"id":$offset,"method":"$method","offset":$offset,"result":{"id":9}}"""
    /**
     * Events are listed by rising offset: 1500, 4500, 20000, 25000.
     */
    private val signal = "[" + listOf(msg(1500, "hello"), msg(4500, "bye"), question(20000, "questionStart"),
        question(25000, "questionEnd")).joinToString(",") + "]"

    private fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        // Only whole 100 ms steps are taken, so idle(3_200) is 32 steps: 3.2 s of looper time and
        // about 160 ms of real sleep.
        repeat((ms / 100).toInt()) { Thread.sleep(5); looper.idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun replaysAsVideoPlays() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.requestUrl!!.encodedPath) {
                "/v5/playback/info" -> MockResponse().setBody("""{"code":0,"data":{"videoID":"v1","name":"Lesson","roomID":"r1",
                    "playbackInfo":{"flv":[{"type":540,"url":"${server.url("/video.mp4")}","size":10}],"signalFile":"${server.url("/signal.json")}"}}}""")
                "/signal.json" -> MockResponse().setBody(signal)
                "/v5/playback/record" -> MockResponse().setBody("""{"code":0,"data":{"id":7}}""")
                "/v5/playback/videos" -> MockResponse().setBody("""{"code":0,"data":[{"roomID":"r1","name":"Lesson"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        V5Logger.init(app, true)
        LiveSDK.setHost(server.url("/").toString())
        // The video URL reports a duration of 60000 ms, a 60 s video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(server.url("/video.mp4").toString()),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "60000")

        val room = PlaybackRoomImpl()
        val chats = mutableListOf<String>()
        val scope = MainScope()
        // Each emitted list's texts are appended, so chats keeps them in order of arrival.
        scope.launch { room.chatVM.observeMessages().collect { l -> l.forEach { chats += (it.content as TextMessageContent).text } } }
        val questions = mutableListOf<String>()
        scope.launch { room.questionVM.questionStart().collect { questions += "start ${it.id}" } }
        scope.launch { room.questionVM.questionEnd().collect { questions += "end ${it.id}" } }
        room.enterRoom(PlaybackParams("app", "r1", "tok", "u1"))
        val end = System.currentTimeMillis() + 30_000
        // Polls in 100 ms steps for up to 30 s of wall time until the player has started.
        while (room.player.playerState != PlayerStatus.STATE_STARTED) {
            check(System.currentTimeMillis() < end) { "player did not start" }
            idle(100)
        }
        assertEquals("Lesson", room.playbackInfo.name)
        // Looper time after start: hello is expected by 3.2 s, and bye only after that, by 6.2 s.
        idle(3_200)
        assertEquals(listOf("hello"), chats)
        idle(3_000)
        assertEquals(listOf("hello", "bye"), chats)
        // A seek past a whole question shows it and then closes it.
        room.player.seekTo(30)
        idle(2_000)
        // Both events of question 9 arrive, start before end.
        assertEquals(listOf("start 9", "end 9"), questions)
        // The room is quit before the collectors are cancelled and the server shut down.
        room.quitRoom()
        scope.cancel()
        server.shutdown()
    }
}
