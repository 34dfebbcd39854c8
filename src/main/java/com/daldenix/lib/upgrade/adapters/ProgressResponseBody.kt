/*
 * Wraps an OkHttp response body so each read through source() reports the running byte count, the
 * wrapped body's length and an end flag to the listener; length and type pass straight through.
 * Every source() call starts a fresh count at zero.
 */
package com.daldenix.lib.upgrade.adapters

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * 把自定义的 [ResponseBody]跟progressListener关联到一起，方便跟踪下载进度跟百分比。
 */
internal class ProgressResponseBody(
    private val responseBody: ResponseBody,
    private val progressListener: (bytesRead: Long, contentLength: Long, done: Boolean) -> Unit
) : ResponseBody() {

    override fun contentLength(): Long {
        return responseBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    override fun source(): BufferedSource {
        return object : ForwardingSource(responseBody.source()) {

            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                /**
                 * 这里方法会被反复调用，直到返回-1。
                 * 返回读取的字节数
                 */
                val bytesRead = super.read(sink, byteCount)

                // End of stream returns -1, which adds nothing: reads of 8192, 4000, then -1
                // report 8192, 12192, 12192.
                totalBytesRead += bytesRead.takeIf { it != -1L }?: 0L

                progressListener(totalBytesRead, responseBody.contentLength(), bytesRead == -1L)
                return bytesRead
            }
        }.buffer()
    }
}
