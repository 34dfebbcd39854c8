/*
 * Checks each RTC type that createRTCEngine builds. Two engines of the same type join one room,
 * one as teacher and one as student, and the student's listener records the events it sees. The
 * teacher captures audio, publishes, sends a binary message and leaves. Each step is followed by a
 * short idle that lets callbacks reach the main looper, and the events are checked at the end.
 */
package com.daldenix.v5live

import android.os.Looper
import com.alnora.v5livecore.LiveSDK
import com.daldenix.v5live.enums.V5RTCMediaStatusType
import com.daldenix.v5live.enums.V5RTCStreamType
import com.daldenix.v5live.enums.V5RTCType
import com.daldenix.v5live.listener.V5RTCEngineListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each vendor's engine, as createRTCEngine makes it: two users join one room and see each other publish and talk. */
@RunWith(RobolectricTestRunner::class)
class RTCEngineTest {

    /**
     * Takes the engine type, so each test method below repeats the same scenario for one vendor.
     */
    private fun twoUsersMeet(type: V5RTCType) {
        LiveSDK.init(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        val teacher = createRTCEngine(type)
        val student = createRTCEngine(type)
        listOf(teacher, student).forEach { it.init(RuntimeEnvironment.getApplication(), "app") }
        // Only the student listens. Each callback appends a string that the asserts match exactly.
        student.addRTCEngineListener(object : V5RTCEngineListener {
            override fun onJoinRoomSuccess(roomId: String, uid: String) { events += "joined $roomId $uid" }
            override fun onUserJoined(uid: String) { events += "user $uid" }
            override fun onUserPublishStream(uid: String, statusType: V5RTCMediaStatusType, streamType: V5RTCStreamType) {
                events += "published $uid"
            }
            override fun onRoomBinaryMessageReceived(uid: String, message: ByteArray, rtcType: V5RTCType) {
                events += "message $uid ${String(message)}"
            }
            override fun onUserLeave(uid: String, reason: Int) { events += "left $uid" }
        })
        val room = "room-$type"
        // The student joins first and gets its own join callback, which is why that event is
        // expected to come first.
        student.joinRoom(V5RTCConfig(room, "s1", "token"))
        teacher.joinRoom(V5RTCConfig(room, "t1", "token"))
        teacher.startAudioCapture()
        teacher.publish()
        idle()
        teacher.sendRoomBinaryMessage("hi".toByteArray())
        idle()
        teacher.leaveRoom()
        idle()
        assertEquals("joined $room s1", events.first())
        // containsAll ignores order and extra events. The failure message prints the whole list.
        assertTrue(events.toString(), events.containsAll(listOf("user t1", "published t1", "message t1 hi", "left t1")))
        listOf(teacher, student).forEach { it.destroy() }
    }

    /**
     * Sleeps 50 ms and drains the main looper five times, about 250 ms, so engine threads can post
     * their callbacks.
     */
    private fun idle() {
        repeat(5) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun byteRtcUsersMeet() = twoUsersMeet(V5RTCType.BYTE_RTC)

    @Test
    fun trtcUsersMeet() = twoUsersMeet(V5RTCType.TRTC)
}
