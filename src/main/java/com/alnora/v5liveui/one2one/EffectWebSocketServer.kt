/*
 * A WebSocket server that sends binary image frames to clients, each addressed by an ID the client
 * registers itself. A client sends a JSON request with method "videoOutputControl". onMessage then
 * stores that socket under the request's ID and fires the ready callback, after which
 * sendImageBuffer can push bytes to it. onClose drops every ID that points at the closing socket.
 * The ID map is wrapped for synchronized access because socket callbacks and callers of
 * sendImageBuffer both use it.
 */
package com.alnora.v5liveui.one2one

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.ws.effect.WebSocketRequest
import com.alnora.v5livecore.utils.JsonUtils
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.Collections

class EffectWebSocketServer(address: InetSocketAddress) : WebSocketServer(address) {
    /**
     * Keys are client-supplied IDs, kept in insertion order; one socket may sit under several IDs.
     */
    private val connections: MutableMap<String, WebSocket> = Collections.synchronizedMap(LinkedHashMap())

    private var videoOutputReadyCallback: ((String) -> Unit)? = null

    override fun onOpen(conn: WebSocket?, handshake: ClientHandshake?) {
        V5Logger.debug(tag(), "new connection " + handshake?.resourceDescriptor)
    }

    override fun onClose(conn: WebSocket?, code: Int, reason: String?, remote: Boolean) {
        V5Logger.debug(tag(), "$conn has left the room!")
        // Removes every ID mapped to this socket, holding the map's lock while iterating.
        synchronized(connections) {
            connections.values.removeAll { it == conn }
        }
    }

    override fun onMessage(conn: WebSocket?, message: String?) {
        V5Logger.debug(tag(), "$conn : $message")
        // Blank messages and null sockets are ignored without parsing.
        if (!message.isNullOrBlank() && (conn != null)) {
            val request = JsonUtils.fromJson(message, WebSocketRequest::class.java)
            if (request.method == "videoOutputControl") {
                V5Logger.debug(tag(), "put connMap id=${request.ID}, $conn")
                // Registering an ID that already exists replaces its earlier socket.
                connections[request.ID] = conn
                // Fires on each registration, re-registrations included, passing the ID so the
                // caller can start sending.
                videoOutputReadyCallback?.invoke(request.ID)
            }
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception?) {
        V5Logger.error(tag(), "onError ${ex?.message}")
    }

    override fun onStart() {
        V5Logger.info(tag(), "Server started!")
    }

    fun release() {
        // Mappings are cleared before stopping, and the callback is dropped last.
        connections.clear()
        stop()
        videoOutputReadyCallback = null
    }

    fun sendImageBuffer(id: String, bytes: ByteArray) {
        V5Logger.verbose(tag(), "sendImageBuffer id=${id}, ${connections[id]}, size=${bytes.size}")
        try {
            // An unregistered ID sends nothing; send failures are logged, not rethrown.
            connections[id]?.send(bytes)
        } catch (e: Exception) {
            V5Logger.error(tag(), "sendImageBuffer error: ${e.message}")
        }
    }

    fun setVideoOutputReadyCallback(callback: (String) -> Unit) {
        videoOutputReadyCallback = callback
    }
}
