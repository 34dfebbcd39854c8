package com.alnora.v5live.v5log

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Sends log lines, with the room they belong to, to the log service (Volcengine TLS in the product). Each line is a
 * JSON POST to <host>/tls/log, host from the system property `v5.tlsLogHost` (this machine by default). Nothing is
 * sent before setup or after close.
 */
object TLSLogReporter {
    private val client by lazy { OkHttpClient() }
    private var room: JSONObject? = null

    fun setup(appID: String, roomID: String, uid: String, name: String) {
        room = JSONObject().put("appID", appID).put("roomID", roomID).put("uid", uid).put("name", name)
    }

    fun report(appID: String, roomID: String, uid: String, name: String) = setup(appID, roomID, uid, name)

    fun report(tag: String, message: String) {
        val body = JSONObject(room?.toString() ?: return).put("tag", tag).put("message", message)
            .put("time", System.currentTimeMillis()).toString()
        val host = System.getProperty("v5.tlsLogHost", "http://127.0.0.1:8080").trimEnd('/')
        val request = Request.Builder().url("$host/tls/log")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) = response.close()
        })
    }

    fun close() {
        room = null
    }
}
