/*
 * Keeps one shared log client. setConfigs replaces the stored configs and starts a client through
 * e.h only if none exists. sendLog hands a log item to that client, with the callback wrapped in
 * CompletionAdapter. close shuts the client down. If sendLog is called when no client exists, it
 * does nothing and the callback never runs.
 */
package com.volcengine

import com.volcengine.model.tls.exception.LogException
import com.volcengine.model.tls.w
import com.volcengine.model.tls.y
import com.volcengine.service.tls.d
import com.volcengine.service.tls.e

object TlsLogClient {
    // Endpoint，根据实际所在Region填写。
    const val endpoint = "https://tls-cn-beijing.volces.com"

    // 投递日志所需的凭证
    const val accessKey = "YOUR_ACCESS_KEY_ID"
    const val secretKey = "YOUR_SECRET_ACCESS_KEY"

    const val region: String = "cn-beijing"

    // Client只在为空时初始化，之后复用
    @JvmField
    var client: d? = null

    const val projectId: String = "YOUR_PROJECT_ID"

    @JvmField
    val configs: MutableList<w> = mutableListOf()

    @Throws(LogException::class, InterruptedException::class)
    fun close() {
        client?.close()
        // Resetting to null lets the next setConfigs build and start a new client.
        client = null
    }

    fun startClient() {
        client = e.h(
            endpoint,
            region,
            accessKey,
            secretKey,
            ""
        )
        client?.start()
    }

    public fun setConfigs(params: List<w>) {
        configs.clear()
        configs.addAll(params)
        if (client == null) {
            startClient()
        }
    }

    public fun sendLog(topicId: String, logItem: y, onComplete: (com.volcengine.model.tls.producer.e) -> Unit) {
        try {
            client?.f(
                "",
                topicId,
                "android",
                "",
                logItem,
                CompletionAdapter(onComplete)
            )
        } catch (ex: Exception) {
            // Exceptions thrown by f are printed here and never reach the caller.
            ex.printStackTrace()
        }
    }
}
