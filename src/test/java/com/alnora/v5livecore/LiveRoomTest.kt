package com.alnora.v5livecore

import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.context.UserRole
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.http.request.JoinRoomParams
import com.alnora.v5livecore.model.http.request.LiveRoomParams
import com.alnora.v5livecore.server.LiveRoomServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A LiveRoom as the Hilt graph makes it, joined to the stand-in room server through LiveSDK's host. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LiveRoomServer().startAll()
    private val rooms = mutableListOf<LiveRoomImpl>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun tearDown() {
        rooms.forEach { it.quitRoom() }
        scope.cancel()
        server.stopAll()
    }

    /** As BaseLiveActivity joins: LiveRoomParams -> JoinRoomParams -> joinRoom; waits for joinRoomResults. */
    private fun join(userID: String, role: UserRole = UserRole.STUDENT): LiveRoomImpl {
        LiveSDK.init(app)
        LiveSDK.setHost(server.host)
        val p = LiveRoomParams("app1", "room1", "Maths", RoomType.TRIPLE_SCREEN, UserModel(userID, userID, "", role), "t")
        val room = LiveRoomImpl().also { rooms += it }
        val joined = room.joinRoomResults.record()
        room.joinRoom(app, JoinRoomParams(p.appID, p.roomID, p.roomName, p.roomType, p.user, p.token))
        await { joined.firstOrNull() }
        return room
    }

    private fun <T> Flow<T>.record(): List<T> = mutableListOf<T>().also { list ->
        scope.launch { collect { list += it } }
        ShadowLooper.idleMainLooper()
    }

    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            get()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun joinsAndGetsRoomInfo() {
        val room = join("s1")
        assertEquals("room1", room.roomInfo.currentRoomID)
        assertEquals(false, room.roomInfo.started)
    }
}
