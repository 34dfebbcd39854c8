package com.alnora.v5livecore.utils.upload

import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okio.BufferedSink
import retrofit2.Retrofit

/** An upload that failed: the HTTP status, or -1 when the file or the connection failed. */
class UploadException(val errorCode: Int, message: String?) : Exception(message)

/** What an upload tells; each callback does nothing unless overridden. */
open class DefaultUploadCallback {
    open fun onSuccess(url: String) {}
    open fun onFailure(e: UploadException) {}
    open fun onProgress(bytesWritten: Long, totalBytes: Long) {}
}

/** PUTs a local file to a signed URL (UploadApiService), up to three tries; progress, then success or the last failure. */
object Uploader {
    private const val MAX_TRY_COUNT = 3

    private val service by lazy {
        Retrofit.Builder().baseUrl("http://localhost/").client(OkHttpClient()).build().create(UploadApiService::class.java)
    }

    private class FileBody(val file: File, val type: MediaType?, val callback: DefaultUploadCallback) : RequestBody() {
        override fun contentType() = type
        override fun contentLength() = file.length()
        override fun writeTo(sink: BufferedSink) {
            val buffer = ByteArray(8192)
            var written = 0L
            file.inputStream().use { input ->
                while (true) {
                    val n = input.read(buffer).takeIf { it > 0 } ?: break
                    sink.write(buffer, 0, n)
                    written += n
                    callback.onProgress(written, file.length())
                }
            }
        }
    }

    suspend fun upload(url: String, path: String, callback: DefaultUploadCallback, contentType: String? = null) {
        var error = UploadException(-1, "no such file: $path")
        val file = File(path)
        if (file.isFile) repeat(MAX_TRY_COUNT) {
            try {
                val response = service.uploadFile(url, FileBody(file, contentType?.toMediaTypeOrNull(), callback))
                if (response?.isSuccessful == true) return callback.onSuccess(url)
                error = UploadException(response?.code() ?: -1, response?.message())
            } catch (e: IOException) {
                error = UploadException(-1, e.message)
            }
        }
        callback.onFailure(error)
    }
}
