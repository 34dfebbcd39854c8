package com.alnora.v5livecore.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.CountDownLatch
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * Stand-in for the vendor's live-class room server (not to be had): a small server on loopback.
 * HTTP `POST v5/room/join` (the client's LiveApiService, under LiveSDK.host = [host]) answers
 * `{code, data: join result}` with a fresh sign, `agents`/`chatAgents` pointing at its own
 * WebSocket (`/room`, `/chat`) and `rtcInfos`: the RTC room of the room for the joining user with
 * the vendor [rtcVendor] (2 ByteRTC, 3 TRTC; the in-process stand-ins in stubs/ play both).
 * Over the WebSocket it takes the client's RPC requests
 * `{id, method, params, currentRoomID, toUserID, group}`, answers each `{id, requestMethod, result | error}`
 * from the room state it keeps in memory, and relays what a client changes as broadcasts
 * `{method, result, from, to, group, currentRoomID}` to the room's sockets of the same kind.
 * [operate] plays the teacher's web console (products, polls, questions, notices, recess, rewards),
 * which is not part of this app.
 */
class LiveRoomServer(private val rtcVendor: Int = 2) : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)) {
    private class Peer(val room: Room, val user: JsonObject, val chat: Boolean)

    private class Room(val id: String) {
        val peers = java.util.concurrent.ConcurrentHashMap<WebSocket, Peer>()
        var started = false
        var startTime = 0L
        var endTime = 0L
        val users = linkedMapOf<String, JsonObject>()
        val active = linkedMapOf<String, JsonObject>()
        val custom = linkedMapOf<String, JsonElement>()
        val kept = mutableMapOf<String, JsonElement>()
        val lists = mutableMapOf<String, JsonArray>()
        val answers = mutableMapOf<String, JsonElement>()
        val shapes = mutableMapOf<String, JsonArray>()
        val docs = JsonArray()
        var activeDoc = JsonObject()
        val messages = JsonArray()
        val black = mutableSetOf<String>()
        var lastID = 0
        fun list(key: String) = lists.getOrPut(key) { JsonArray() }
    }

    private val rooms = mutableMapOf<String, Room>()
    private val signs = mutableMapOf<String, String>()
    private val started = CountDownLatch(1)
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Base URL of its HTTP API, for LiveSDK.setHost. */
    val host get() = "http://127.0.0.1:${http.address.port}/"

    init {
        isReuseAddr = true
        http.createContext("/v5/room/join") { ex ->
            val p = JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject
            val body = obj("code" to 0, "data" to join(p)).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.createContext("/files/") { ex ->
            if (ex.requestMethod == "PUT") files[ex.requestURI.path] = ex.requestBody.readBytes()
            val body = if (ex.requestMethod == "GET") files[ex.requestURI.path] else null
            ex.sendResponseHeaders(if (ex.requestMethod == "PUT" || body != null) 200 else 404, body?.size?.toLong() ?: -1)
            ex.responseBody.use { body?.let(it::write) }
        }
        http.createContext("/aiclass/") { ex -> reply(ex, obj("code" to 0, "data" to aiClass(ex.requestURI.path, ex.requestHeaders.getFirst("token") ?: "",
            JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject))) }
    }

    /** What was PUT to the signed URLs that `requestOtherPlatform` hands out (chat pictures), by path; a GET of the public URL reads it. */
    private val files = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()

    /** Config keys the AI-class server's gray lookup answers as hit (empty: none). */
    val aiGray: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /**
     * The AI-class server's HTTP API (AI-math screens; their hosts are set to [host]): `feature/batchGrayByWxUid`
     * answers hit per config key from [aiGray]; `room/initRoom` opens a session of period/module: live room
     * `ai-<periodId>-<moduleId>` of this server, the student named by the token, the digital human `dh-<room>` and the
     * VT video `vt-<room>` as that room's RTC users.
     */
    private fun aiClass(path: String, token: String, p: JsonObject): JsonObject = when {
        path.endsWith("batchGrayByWxUid") -> obj("hitResult" to JsonObject().apply {
            p.getAsJsonArray("configKeys")?.forEach { add(it.asString, obj("hit" to (it.asString in aiGray))) }
        })
        else -> {
            val room = "ai-${p.str("periodId")}-${p.str("moduleId")}"
            obj("sessionId" to UUID.randomUUID(), "layoutType" to 2, "classRoomInfo" to obj("stream" to false,
                "dhumanTid" to "dh-$room", "videoTid" to "vt-$room", "token" to UUID.randomUUID(), "loginRoomInfo" to obj(
                    "appID" to "ai", "roomID" to room, "roomName" to room, "roomType" to 2, "userID" to token, "userName" to token, "userRole" to 0)))
        }
    }

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, answer: JsonObject) {
        val body = answer.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    fun startAll(): LiveRoomServer {
        start()
        started.await()
        http.start()
        return this
    }

    fun stopAll() {
        http.stop(0)
        // A client closing meanwhile can wake the selector thread, which then shuts down and closes its selector while
        // stop still closes the sockets (ClosedSelectorException): the server stops all the same.
        runCatching { stop(1000) }
    }

    @Synchronized
    private fun join(p: JsonObject): JsonObject {
        val roomID = p.str("roomID")
        val room = rooms.getOrPut(roomID) { Room(roomID) }
        val sign = UUID.randomUUID().toString()
        signs[sign] = roomID
        val ws = "ws://127.0.0.1:$port"
        return obj("appID" to p.str("appID"), "roomID" to roomID, "roomName" to p.str("roomName"),
            "roomType" to p["roomType"], "userRoomID" to roomID, "currentRoomID" to roomID,
            "parentRoomID" to p["parentRoomID"], "sign" to sign, "agents" to arr("$ws/room"),
            "chatAgents" to arr("$ws/chat"), "started" to room.started, "startTime" to room.startTime,
            "rtcInfos" to JsonArray().apply { add(obj("vendor" to rtcVendor, "appID" to "1400", "roomID" to roomID,
                "userID" to p.getAsJsonObject("user")?.str("id"), "token" to UUID.randomUUID())) })
    }

    private fun roomInfo(room: Room) = obj("id" to room.id, "status" to 0, "started" to room.started,
        "startTime" to room.startTime, "endTime" to room.endTime, "finalEndClass" to false,
        "roomInformation" to obj("startTime" to room.startTime, "endTime" to room.endTime, "roomConfig" to JsonObject()))

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        if (handshake.resourceDescriptor.substringAfter("token=", "") !in signs) conn.close(1008, "bad token")
    }

    @Synchronized
    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        val peer = rooms.values.firstNotNullOfOrNull { it.peers.remove(conn) } ?: return
        val id = peer.user.str("id")
        if (!peer.chat && peer.room.peers.values.none { it.user.str("id") == id }) {
            peer.room.users.remove(id)
            relay(peer.room, false, "leaveUser", obj("user" to peer.user), null, null)
        }
    }

    override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()

    @Synchronized
    override fun onMessage(conn: WebSocket, message: String) {
        val req = JsonParser.parseString(message).asJsonObject
        val method = req.str("method")
        val reply = obj("id" to req["id"], "requestMethod" to method)
        try {
            if (method == "joinRoom") {
                val p = req.getAsJsonObject("params")
                val room = rooms[signs[p.str("token")]] ?: throw RpcError(2001, "token invalid")
                val user = p.getAsJsonObject("user").deepCopy().apply { addProperty("roomID", room.id) }
                val chat = conn.resourceDescriptor.startsWith("/chat")
                room.peers[conn] = Peer(room, user, chat)
                if (!chat && room.users.put(user.str("id"), user) == null) {
                    relay(room, false, "joinUser", obj("user" to user), null, null)
                }
                reply.add("result", roomInfo(room))
            } else {
                val peer = rooms.values.firstNotNullOfOrNull { it.peers[conn] } ?: throw RpcError(2000, "not joined")
                reply.add("result", handle(peer.room, peer.chat, req, peer.user))
            }
        } catch (e: RpcError) {
            reply.add("error", obj("code" to e.code, "message" to e.message))
        }
        runCatching { conn.send(reply.toString()) } // the client may have closed meanwhile (quitRoom)
    }

    /** The teacher's console: does [method] with [params] in room [roomID] as a request from no socket would. */
    @Synchronized
    fun operate(roomID: String, method: String, params: JsonObject): JsonElement =
        handle(rooms.getOrPut(roomID) { Room(roomID) }, method in CHAT_METHODS, obj("method" to method, "params" to params), null)

    private class RpcError(val code: Int, message: String) : Exception(message)

    private fun handle(room: Room, chat: Boolean, req: JsonObject, from: JsonObject?): JsonElement {
        val method = req.str("method")
        val p = req["params"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val uid = from?.str("id") ?: ""
        val to = req["toUserID"]?.takeIf { it.isJsonPrimitive }?.asString
        fun bc(result: JsonElement = p, m: String = method) = relay(room, chat, m, result, from, to, req["group"])
        fun users(list: Collection<JsonObject>) = obj("users" to JsonArray().apply { list.forEach(::add) }, "lastID" to "")
        when (method) {
            "ping", "viewProduct", "questionConfirm" -> {}
            "queryRoomInfo" -> return roomInfo(room)
            "requestOtherPlatform" -> {
                val url = "${host}files/" + p.getAsJsonObject("params")?.let { it.str("key") + it.str("fileName") }
                return obj("sign" to obj("signedUrl" to url), "publicUrl" to url)
            }
            "leaveRoom" -> { room.users.remove(uid)?.let { bc(obj("user" to it), "leaveUser") } }
            "startClass", "endClass" -> {
                room.started = method == "startClass"
                if (room.started) room.startTime = System.currentTimeMillis() else room.endTime = System.currentTimeMillis()
                bc(JsonObject())
            }
            "queryUsers" -> {
                val all = room.users.values.toList()
                val from0 = all.indexOfFirst { it.str("id") == p.str("lastID") } + 1
                val page = all.drop(from0).take(p["pageSize"]?.asInt ?: 20)
                return users(page).apply { addProperty("lastID", page.lastOrNull()?.str("id") ?: p.str("lastID")) }
            }
            "queryActiveUsers" -> return users(room.active.values)
            "addActiveUser", "removeActiveUser", "approvalRaiseHand" -> {
                val id = p.str(if (method == "approvalRaiseHand") "activeUserID" else "userID")
                val user = room.users[id] ?: obj("id" to id, "roomID" to p.str("userRoomID"))
                if (method == "removeActiveUser") room.active.remove(id)
                else if (method == "addActiveUser" || p["agree"]?.asBoolean == true) room.active[id] = user
                // The answer to a raised hand goes to its owner only; the user it puts on stage is announced as addActiveUser's.
                if (method == "approvalRaiseHand") relay(room, chat, method, obj("active" to room.active.containsKey(id), "agree" to p["agree"]), from, id)
                if (method != "approvalRaiseHand" || p["agree"]?.asBoolean == true) bc(users(listOf(user)).apply { add("user", user) }, if (method == "removeActiveUser") method else "addActiveUser")
            }
            "raiseHand" -> bc(p.deepCopy().apply { add("user", from) })
            "updateUserPermission" -> bc(obj("userID" to uid, "video" to p["video"], "audio" to p["audio"]))
            "customData" -> { room.custom[p.str("key")] = p["value"]; bc() }
            "queryCustomData" -> return JsonArray().apply {
                p.str("keys").split(",").forEach { k -> room.custom[k]?.let { add(obj("key" to k, "value" to it)) } }
            }
            "queryBusinessData" -> return obj("rewards" to room.list("rewards:$uid"),
                "publishProducts" to room.list("publishProducts"), "popupProducts" to room.list("popupProducts"),
                "preRegistrationHistory" to answered(room, "preRegistration", uid), "questionList" to answered(room, "question", uid))
            "giveReward" -> {
                val rewards = room.list("rewards:${p.str("userID")}")
                p.getAsJsonObject("reward")?.let { r ->
                    val same = rewards.map { it.asJsonObject }.find { it.str("type") == r.str("type") }
                    if (same == null) rewards.add(r.deepCopy()) else same.addProperty("count", same["count"].asInt + r["count"].asInt)
                }
                bc(p.deepCopy().apply { add("rewards", rewards) })
            }
            "addProduct" -> { room.list("publishProducts").addAll(p.getAsJsonArray("products")); bc() }
            "popupProduct" -> { room.list("popupProducts").add(p["product"]); bc() }
            "removeProduct" -> {
                val ids = p.getAsJsonArray("productIDList").map { it.asString }
                room.list("publishProducts").removeAll { it.asJsonObject.str("uniqID") in ids }
                bc()
            }
            "preRegistrationStart", "questionStart" -> {
                val started = p.deepCopy().apply { addProperty("startTime", System.currentTimeMillis()); addProperty("roomID", room.id) }
                room.list(method.removeSuffix("Start")).add(started)
                bc(started)
            }
            "preRegistrationEnd" -> bc(obj("preRegistrationModel" to find(room, "preRegistration", p["id"])))
            "questionEnd" -> bc(find(room, "question", p["id"]) ?: p)
            "preRegistrationSubmit" -> {
                val options = find(room, "preRegistration", p["id"])?.getAsJsonObject("preRegistrationDetails")
                    ?.getAsJsonArray("options")?.map { it.asJsonObject.str("option") } ?: throw RpcError(3032, "no such poll")
                room.answers["preRegistration:${p["id"]}:$uid"] = JsonArray().apply {
                    p.getAsJsonArray("answers").forEach { add(options.indexOf(it.asString)) }
                }
            }
            "questionSubmit" -> room.answers["question:${p["id"]}:$uid"] = p["answers"]
            "queryShapes" -> {
                val latest = p["latestID"]?.asInt ?: 0
                val ops = room.shapes["${p["docID"]}_${p["pageID"]}"]?.filter { it.asJsonObject["operateID"].asInt > latest }
                return obj("docId" to p["docID"], "page" to p["pageID"], "shapes" to JsonArray().apply { ops?.forEach(::add) })
            }
            "operateShape" -> {
                val op = obj("docID" to p["docID"], "pageID" to p["pageID"], "drawID" to p["drawID"], "drawIDs" to p["drawIDs"],
                    "operateID" to ++room.lastID, "operateType" to p["type"], "data" to p["data"], "userID" to uid,
                    "end" to (p["end"] ?: true), "layerIndex" to 0)
                val page = room.shapes.getOrPut("${p["docID"]}_${p["pageID"]}") { JsonArray() }
                if (p.str("type") == "CLEAR") page.removeAll { true }
                page.add(op)
                bc(op)
            }
            "queryDocs" -> return obj("activeID" to room.activeDoc["id"], "activePage" to room.activeDoc["page"],
                "totalPage" to room.docs.size(), "latestID" to room.lastID, "docs" to room.docs)
            "addDoc" -> { room.docs.add(p); bc() }
            "removeDoc" -> { room.docs.removeAll { it.asJsonObject["id"] == p["id"] }; bc() }
            "updateDocPage" -> { room.activeDoc = p; bc() }
            "sendMessage" -> {
                val teacher = from?.str("role") in setOf("TEACHER", "ASSISTANT")
                if (!teacher && (uid in room.black || room.kept["disableChat"]?.asJsonObject?.get("disabled")?.asBoolean == true)) {
                    throw RpcError(4000, "chat disabled")
                }
                val msg = obj("id" to "${++room.lastID}", "message" to p, "from" to from)
                room.messages.add(msg)
                bc(msg)
            }
            "queryMessages" -> return obj("messages" to room.messages)
            "deleteMessage" -> {
                room.messages.removeAll { it.asJsonObject.str("id") == p.str("id") }
                bc(obj("conversationID" to "", "id" to p.str("id")))
            }
            "addChatBlack", "deleteChatBlack" -> {
                if (method == "addChatBlack") room.black += p.str("uid") else room.black -= p.str("uid")
                bc(obj("userID" to p.str("uid")))
            }
            "queryChatStatus" -> {
                val disabled = room.kept["disableChat"]?.asJsonObject?.get("disabled")?.asBoolean == true
                return obj("type" to if (uid in room.black) 3 else if (disabled) 1 else 2, "target" to uid,
                    "chatBlackList" to JsonArray().apply { room.black.forEach(::add) }, "disableChat" to disabled)
            }
            else -> {
                // queryX answers what the last X (or its alias) set; anything else is kept and relayed.
                if (method.startsWith("query")) {
                    val key = method.removePrefix("query").replaceFirstChar { it.lowercase() }
                    return room.kept[QUERY_ALIASES[method] ?: key] ?: JsonObject()
                }
                room.kept[method] = p
                bc()
            }
        }
        return JsonObject()
    }

    private fun find(room: Room, kind: String, id: JsonElement?) =
        room.list(kind).map { it.asJsonObject }.lastOrNull { it["id"] == id }

    private fun answered(room: Room, kind: String, uid: String) = JsonArray().apply {
        room.list(kind).forEach { add(it.asJsonObject.deepCopy().apply { add("myAnswers", room.answers["$kind:${this["id"]}:$uid"]) }) }
    }

    private fun relay(room: Room, chat: Boolean, method: String, result: JsonElement, from: JsonObject?, to: String?, group: JsonElement? = null) {
        val text = obj("method" to method, "result" to result, "from" to from, "to" to to, "group" to group,
            "currentRoomID" to room.id).toString()
        room.peers.filter { it.value.chat == chat && (to == null || it.value.user.str("id") == to) }.keys.forEach { runCatching { it.send(text) } } // a peer may close meanwhile
    }

    private companion object {
        val CHAT_METHODS = setOf("sendMessage", "deleteMessage", "addChatBlack", "deleteChatBlack", "disableChat")
        val QUERY_ALIASES = mapOf("queryNotices" to "sendNotice", "queryRecess" to "toggleRecess")

        fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString ?: ""

        fun arr(vararg items: String) = JsonArray().apply { items.forEach(::add) }

        fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
            pairs.forEach { (k, v) ->
                when (v) {
                    null -> {}
                    is JsonElement -> add(k, v)
                    is Number -> addProperty(k, v)
                    is Boolean -> addProperty(k, v)
                    else -> addProperty(k, v.toString())
                }
            }
        }
    }
}
