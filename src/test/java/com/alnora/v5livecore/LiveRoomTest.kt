/*
 * Drives LiveRoomImpl instances against a LiveRoomServer that is started for each test, then
 * checks that an action in one room's view models reaches the flows of another room. Each test
 * joins users through join(), which points LiveSDK at the server and records joinRoomResults and
 * the chat connection state. It then calls joinRoom and blocks until both are seen, and settles
 * the looper so that answers to join-time queries land first. Flows are watched by record(), which
 * collects into a plain list on a main-dispatcher scope. await and awaitSize poll those lists
 * while stepping the Robolectric main looper, and tearDown quits every room before cancelling the
 * scope and stopping the server.
 */
package com.alnora.v5livecore

import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.network.ServerStatus
import com.alnora.v5livecore.network.ServerType
import com.alnora.v5livecore.server.LiveRoomServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.alnora.v5livecore.context.MsgType
import com.alnora.v5livecore.context.RewardType
import com.alnora.v5livecore.context.ShapeType
import com.alnora.v5livecore.model.ws.response.Reward
import com.alnora.v5livecore.model.AnnouncementModel
import com.alnora.v5livecore.model.chat.ImageMessageContent
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.TextMessageContent
import com.alnora.v5livecore.model.shape.ShapeModel
import com.alnora.v5livecore.model.product.ProductInfo
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.alnora.v5livecore.model.doc.DocModel
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.listener.DefaultRTCEngineListener
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A LiveRoom as the Hilt graph makes it, joined to the stand-in room server through LiveSDK's host. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built with each test instance, since JUnit makes a new instance per test method, so every
     * test has its own running server until tearDown stops it.
     */
    private val server = LiveRoomServer().startAll()
    /**
     * Every room made by join() or by the error test is kept here so that tearDown can quit each
     * one.
     */
    private val rooms = mutableListOf<LiveRoomImpl>()
    /**
     * The record() collectors run here on the main dispatcher. The SupervisorJob keeps one failing
     * collector from cancelling the others, and tearDown cancels them all at once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        // Rooms quit first, while the server is still running; then the collectors stop, and the
        // server shuts down last.
        rooms.forEach { it.quitRoom() }
        scope.cancel()
        server.stopAll()
    }

    /** As BaseLiveActivity joins: LiveRoomParams -> JoinRoomParams -> joinRoom; waits for joinRoomResults and the chat socket's join. */
    private fun join(userID: String, role: UserRole = UserRole.STUDENT, watch: (LiveRoomImpl) -> Unit = {}): LiveRoomImpl {
        // init and setHost run on every join, so each room created here talks to this test's
        // server.
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        val p = LiveRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel(userID, userID, "", role), "t")
        val room = LiveRoomImpl_Factory.newInstance().also { rooms += it } // as the Hilt graph makes it
        // Both recordings start before joinRoom, so neither the join result nor the CONNECTED
        // state can be emitted before anyone listens.
        val joined = room.joinRoomResults.record()
        val chat = room.serverManager.getServer(ServerType.CHAT).connectionStateFlow().record()
        // watch lets a caller start collecting a room's flows before the join, for values that
        // only arrive while joining; the product test uses it for productRecommendFlow.
        watch(room)
        room.joinRoom(app, JoinRoomParams(p.appID, p.roomID, p.roomName, p.roomType, p.user, p.token))
        // The wait ends only when a join result exists and CONNECTED has appeared at some point in
        // the chat states. Either one alone yields null, and polling goes on.
        await { joined.firstOrNull()?.takeIf { ServerStatus.CONNECTED in chat } }
        settle() // the queries sent on joining are answered (their answers replace lists) before the test goes on
        return room
    }

    /**
     * The collector is launched on the main dispatcher, and one idle of the main looper runs it to
     * its first suspension, so collecting has begun when the list is returned. The list grows as
     * values arrive and is read by polling, never by suspending.
     */
    private fun <T> Flow<T>.record(): List<T> = mutableListOf<T>().also { list ->
        scope.launch { collect { list += it } }
        ShadowLooper.idleMainLooper()
    }

    /** Runs the main looper (its clock kept near real time) until get() gives non-null. */
    private fun <T> await(get: () -> T?): T {
        // Polls for up to 30 s of wall time. Each round advances the looper 10 ms and then sleeps
        // 5 ms, so work on socket and HTTP threads can post back to the main thread.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    /**
     * Runs the main looper for half a second of wall time with no exit condition, for answers that
     * no recorded flow is waiting on.
     */
    private fun settle() {
        val end = System.currentTimeMillis() + 500
        while (System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
    }

    /**
     * Returns the list itself once it holds at least n values, so callers index the earliest
     * values; for example, awaitSize(1)[0] is the first emission.
     */
    private fun <T> List<T>.awaitSize(n: Int): List<T> = await { takeIf { size >= n } }

    /**
     * Gson's parseString is lenient, which is why the test bodies can use unquoted keys and
     * single-quoted strings.
     */
    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    @Test
    fun roomInfoAndClassStartEnd() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        assertEquals("room1", student.roomInfo.currentRoomID)
        assertFalse(student.roomInfo.started)
        // Both flows are recorded before the teacher acts; each is then awaited only for its first
        // value.
        val started = student.roomVM.observeRoomState().record()
        val ended = student.roomVM.observeRoomEvents().record()
        teacher.roomVM.startClass()
        started.awaitSize(1)
        assertTrue(student.roomVM.isClassStarted())
        // s2 joins after startClass, so its started flag must come from the room state given at
        // join time, not from the live event.
        assertTrue(join("s2").roomInfo.started)
        teacher.roomVM.endClass()
        ended.awaitSize(1)
        assertFalse(student.roomVM.isClassStarted())
    }

    @Test
    fun chatSendReceiveHistoryDelete() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        val got = teacher.chatVM.observeMessages().record()
        student.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent("hi")))
        // observeMessages emits lists of messages, so [0][0] is the first message of the first
        // emitted list.
        val message = got.awaitSize(1)[0][0]
        assertEquals("hi", (message.content as TextMessageContent).text)
        // The message was built with no sender, yet it arrives with from set to s1, the user who
        // sent it.
        assertEquals("s1", message.from?.id)
        val late = join("s2")
        // History is recorded before joinConversation, so the answer to joining the conversation
        // is caught.
        val history = late.chatVM.observeMessagesByRoom("").record()
        late.chatVM.joinConversation("")
        assertEquals(listOf("hi"), history.awaitSize(1)[0].map { (it.content as TextMessageContent).text })
        val deleted = student.chatVM.observeRoomId("").record()
        // The id comes from the received copy of the message. The callback's result is ignored;
        // the deletion is checked through observeRoomId instead.
        teacher.chatVM.delMessage("", "room1", message.id!!) { _, _ -> }
        assertEquals(message.id, deleted.awaitSize(1)[0])
        // a picture goes up to the signed URL first; the message carries where it can be read
        val picture = File.createTempFile("pic", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        student.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.IMAGE, content = ImageMessageContent(picture.path)))
        // Searches every list received so far, because the image message may arrive in a later
        // emission than the text message.
        val sent = await { got.flatten().firstNotNullOfOrNull { it.content as? ImageMessageContent } }
        // Reading the URL fetches the stored bytes back, so the upload must have finished with
        // exactly the three bytes that were written.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(sent.url).readBytes())
    }

    @Test
    fun userListsAndActiveUsers() {
        val teacher = join("t1", UserRole.TEACHER)
        join("s1")
        val users = teacher.userVM.observeUserList().record()
        // loadMoreUsers asks for a page of users. The wait checks the latest emitted list, so an
        // earlier list without s1 does not end it.
        teacher.userVM.loadMoreUsers()
        await { users.lastOrNull()?.takeIf { l -> l.any { it.id == "s1" } } }
        val active = teacher.userVM.observeActiveUsers().record()
        // After the move, the latest active-user list must contain s1.
        teacher.userVM.moveUser("s1", "room1")
        await { active.lastOrNull()?.takeIf { l -> l.any { it.id == "s1" } } }
    }

    @Test
    fun raiseHand() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        val hands = teacher.speakVM.getRaiseHandRequestFlow().record()
        val answers = student.speakVM.getApprovalRaiseHandFlow().record()
        student.speakVM.sendRaiseHand()
        // The teacher's first raise-hand request carries the student's id.
        assertEquals("s1", hands.awaitSize(1)[0].userID)
        teacher.speakVM.approvalRaiseHand(true, "s1", "room1")
        // The approval reaches the student as exactly one true.
        assertEquals(listOf(true), answers.awaitSize(1))
    }

    @Test
    fun preRegistration() {
        val student = join("s1")
        val starts = student.preRegistrationVM.sampledPreRegistrationStartFlow().record()
        val ends = student.preRegistrationVM.preRegistrationFlow().record()
        // The server pushes preRegistrationStart with this body to room1, carrying id 7, channel
        // manager cm and two options.
        server.operate("room1", "preRegistrationStart", json(
            "{id: 7, preRegistrationDetails: {channelManagerID: 'cm', title: 'Next term?', countdown: 60, " +
                "options: [{option: 'A', text: 'Mr A'}, {option: 'B', text: 'Ms B'}]}}"))
        assertEquals("Next term?", starts.awaitSize(1)[0].preRegistrationDetails.title)
        var submitted: Boolean? = null
        // Submits option index 1 to pre-registration 7 under cm. await turns the callback's ok
        // into its non-null result, and while submitted is still null it keeps waiting.
        student.preRegistrationVM.submitPreRegistration(7, "cm", listOf(1)) { ok, _ -> submitted = ok }
        assertTrue(await { submitted })
        server.operate("room1", "preRegistrationEnd", json("{id: 7}"))
        assertEquals(7, ends.awaitSize(1)[0].id)
        // Back in the room, the answer given comes with the business data.
        val again = join("s1")
        // The same user s1 joins a second time, and the listOf(1) submitted earlier must come back
        // as myAnswers.
        assertEquals(listOf(1), await { again.preRegistrationVM.getCurrentPreRegistration()?.myAnswers })
    }

    @Test
    fun productsPublishedPoppedAndRemoved() {
        val student = join("s1")
        val lists = student.productVM.productListFlow.record()
        val popups = student.productVM.floatProductRecommendFlow.record()
        // A template with two %s slots; format(2, 2) gives uniqID p2 and name Course 2.
        val product = "{uniqID: 'p%s', courseType: 'SINGLE', link: 'l', image: 'i', name: 'Course %s', totalLesson: 8, price: 9.9, originalPrice: 19.9}"
        server.operate("room1", "addProduct", json("{products: [${product.format(1, 1)}, ${product.format(2, 2)}]}"))
        // Checks the latest emission, so any earlier list, such as the one from joining, does not
        // end the wait until both products are present.
        await { lists.lastOrNull()?.takeIf { it.size == 2 } }
        server.operate("room1", "popupProduct", json("{product: ${product.format(1, 1)}}"))
        assertEquals("Course 1", popups.awaitSize(1)[0].name)
        server.operate("room1", "removeProduct", json("{productIDList: ['p2']}"))
        // After p2 is removed, the latest list must hold only p1.
        await { lists.last().takeIf { l -> l.map { it.id } == listOf("p1") } }
        // A user coming in later gets the list and the last popped product from the business data.
        lateinit var recommended: List<ProductInfo>
        // productRecommendFlow is recorded through watch, before joinRoom, because the late user's
        // recommendation arrives while joining.
        val late = join("s2") { recommended = it.productVM.productRecommendFlow.record() }
        // A productListFlow recorded after the join still gives the current list as its first
        // value.
        assertEquals(listOf("p1"), late.productVM.productListFlow.record().awaitSize(1)[0].map { it.id })
        assertEquals("p1", recommended.awaitSize(1)[0].id)
    }

    @Test
    fun noticesAndRecess() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        val notices = student.roomVM.observeAnnouncement().record()
        teacher.roomVM.showAnnouncement(AnnouncementModel("Homework on page 3"))
        await { notices.lastOrNull()?.takeIf { it.content == "Homework on page 3" } }
        // Recess is switched on for 300 seconds before observeRecess is recorded, so the value
        // seen reflects the room's state, not only events after recording.
        server.operate("room1", "toggleRecess", json("{recess: true, seconds: 300}"))
        val recess = student.roomVM.observeRecess().record()
        await { recess.lastOrNull()?.takeIf { it.recess } }
        val late = join("s2")
        // The late user's announcement and recess flows are recorded after joining and must start
        // with the current values.
        assertEquals("Homework on page 3", late.roomVM.observeAnnouncement().record().awaitSize(1)[0]?.content)
        assertTrue(late.roomVM.observeRecess().record().awaitSize(1)[0].recess)
    }

    @Test
    fun shapes() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        val added = student.shapeVM.observeAddedShape().record()
        // The teacher adds a segment with drawID d1; the boolean is the last argument of addShape.
        teacher.shapeVM.addShape(1, 0, "d1", ShapeModel(ShapeType.SEGMENT, floatArrayOf(0f, 1f), floatArrayOf(0f, 1f)), true)
        assertEquals("d1", added.awaitSize(1)[0].drawID)
        val queried = join("s2").shapeVM.observeQueryShape().record()
        // rooms.last() is s2's room, the one just joined; it queries with the same two leading
        // numbers that addShape used.
        rooms.last().shapeVM.queryShapes(1, 0)
        assertEquals(listOf("d1"), queried.awaitSize(1)[0].shapes.map { it.drawID })
        // a delete carries only ids, no shape
        val removed = student.shapeVM.observeRemovedShape().record()
        teacher.shapeVM.deleteShapes(1, 0, arrayOf("d1"))
        // drawIDs is an array, so it is turned into a list before comparing with listOf.
        assertEquals(listOf("d1"), removed.awaitSize(1)[0].drawIDs?.toList())
    }

    @Test
    fun questionsWithAnswersKeptAndReported() {
        val reports = mutableListOf<JsonObject>()
        // Registered before joining, this callback gathers every report; exactly one is expected
        // after the answer.
        LiveSDK.setOnReportCallback { reports += it }
        val student = join("s1")
        val starts = student.questionVM.questionStart().record()
        server.operate("room1", "questionStart", json("{id: 3, questionDetails: {options: ['A', 'B'], countdown: 60}}"))
        assertEquals(3, starts.awaitSize(1)[0].id)
        var ok: Boolean? = null
        student.questionVM.submitAnswers(3, listOf(0)) { r, _ -> ok = r }
        assertTrue(await { ok })
        // single() fails if there are zero reports or more than one.
        assertEquals("live_question", reports.single()["event_id"].asString)
        // Coming back while it is open, the question returns with the answer given.
        val again = join("s1")
        assertEquals(listOf(0), await { again.questionVM.currentQuestion()?.myAnswers })
        val ends = again.questionVM.questionEnd().record()
        server.operate("room1", "questionEnd", json("{id: 3}"))
        assertEquals(3, ends.awaitSize(1)[0].id)
        // Once questionEnd arrives, the current question is cleared to null.
        assertEquals(null, again.questionVM.currentQuestion())
        // a screen opened after the end is not given the ended question as open
        assertEquals(listOf<Int>(), again.questionVM.questionStart().record().map { it.id })
    }

    @Test
    fun docsAndPages() {
        val teacher = join("t1", UserRole.TEACHER)
        val student = join("s1")
        val docs = student.docVM.docListFlow().record()
        // Document 5 with ten pages, added by the teacher.
        teacher.docVM.addDoc(DocModel(5, "https://docs/5.html", pageSize = 10))
        await { docs.last().takeIf { l -> l.map { it.id } == listOf(5) } }
        val shown = student.docVM.currentDocFlow().record()
        // Turns document 5 to page index 2; only the page index is checked on the student's side.
        teacher.docVM.updateDocPage(5, 2, 1)
        assertEquals(2, shown.awaitSize(1)[0].pageIndex)
        // A user who joins afterwards must read the same page index from currentDoc, polled until
        // it is non-null.
        assertEquals(2, await { join("s2").docVM.currentDoc() }.pageIndex)
    }

    /** The rewards a student holds (given before the join, or during the class) go with the student's chat messages. */
    @Test
    fun rewardsGoWithTheStudentsMessages() {
        val teacher = join("t1", UserRole.TEACHER)
        // FLOWER is given to s1 before s1 joins, and LIKE after. The message must carry both, in
        // that order.
        server.operate("room1", "giveReward", json("{userID: 's1', reward: {type: 'FLOWER', count: 2}}"))
        val student = join("s1")
        val rewards = student.roomVM.observeReward().record()
        server.operate("room1", "giveReward", json("{userID: 's1', reward: {type: 'LIKE', count: 1}}"))
        // Waits until the LIKE reward has reached the student, so the message sent next can carry
        // it.
        rewards.awaitSize(1)
        val got = teacher.chatVM.observeMessages().record()
        student.chatVM.appendMessage(LiveMessage(conversationID = "", contentType = MsgType.TEXT, content = TextMessageContent("hi")))
        assertEquals(listOf(Reward(RewardType.FLOWER, 2), Reward(RewardType.LIKE, 1)), got.awaitSize(1)[0][0].rewards)
    }

    @Test
    fun teacherAsksForLogs() {
        // The upload callback answers at once with success and this URL.
        LiveSDK.setOnLogUploadCallback { done -> done(true, "https://logs/s1.zip") }
        join("s1")
        // uploadLog makes the SDK run the callback above. queryUploadLogSuccess then asks the
        // server for the URL reported back, polled until url is present.
        server.operate("room1", "uploadLog", JsonObject())
        assertEquals("https://logs/s1.zip", await {
            server.operate("room1", "queryUploadLogSuccess", JsonObject()).asJsonObject["url"]?.asString
        })
    }

    @Test
    fun rtcEngineSeesTeacherJoinAndPublish() {
        val events = mutableListOf<String>()
        // The listener is on s1's engine before the teacher joins, so both the teacher's join and
        // publish are seen.
        join("s1").rtcEngine.addRTCEngineListener(object : DefaultRTCEngineListener() {
            override fun onUserJoined(uid: String) { events += "joined $uid" }
            override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
                events += "published $uid"
            }
        })
        // The teacher starts audio capture and then publishes.
        join("t1", UserRole.TEACHER).rtcEngine.run { startAudioCapture(); publish() }
        // containsAll lets the two events arrive in any order among other events.
        await { events.takeIf { it.containsAll(listOf("joined t1", "published t1")) } }
    }

    @Test
    fun joinAnsweredWithAnErrorReachesTheRoomsError() {
        // Four answers are queued, one for each loop pass: a 401 body, an HTTP 500, a page that is
        // not JSON, and a 401 body whose data is an empty list.
        val http = MockWebServer()
        http.enqueue(MockResponse().setBody("""{"code":401,"message":"token invalid"}"""))
        http.enqueue(MockResponse().setResponseCode(500))
        http.enqueue(MockResponse().setBody("<html>gateway</html>")) // a proxy's page, not the API's JSON
        http.enqueue(MockResponse().setBody("""{"code":401,"message":"token invalid","data":[]}""")) // an empty data list
        LiveSDK.init(app)
        LiveSDK.setHost(http.url("/").toString())
        val reported = mutableListOf<Int>()
        LiveSDK.setOnOccurErrorCallback { reported += it.code }
        // Expected messages pair with the queued answers in order. "Server Error" is
        // MockWebServer's reason phrase for 500, and null means the message is not checked.
        for (message in listOf("token invalid", "Server Error", null, null)) {
            // Each pass joins a new room, with its own recordings started before joinRoom.
            val room = LiveRoomImpl_Factory.newInstance().also { rooms += it }
            val errors = room.errors.record()
            val joined = room.joinRoomResults.record()
            room.joinRoom(app, JoinRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel("s1", "s1", "", UserRole.STUDENT), "bad"))
            val error = errors.awaitSize(1)[0]
            // Every one of the four answers ends up as error code 1002.
            assertEquals(1002, error.code)
            message?.let { assertEquals(it, error.message) }
            // A join answered with an error emits no join result.
            assertTrue(joined.isEmpty())
        }
        // The global error callback also saw all four failures, in order, each as 1002.
        assertEquals(listOf(1002, 1002, 1002, 1002), reported)
        http.shutdown()
    }
}
