/*
 * Gets an encrypted XOR source over HTTP, with retries, or from a local file's last 128 bytes. It
 * decrypts that source with an AES key derived from the file length, then switches to the main
 * thread to either report failure or start playback.
 */
package com.alnora.v5livecore.playback.player

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5live.v5utils.util.ConvertUtils
import com.alnora.v5live.v5utils.util.EncryptUtils
import com.alnora.v5live.v5utils.util.FileUtils
import com.alnora.v5livecore.utils.readFileTail
import com.alnora.v5livecore.utils.reverseTwoCharChunks
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 播放加密视频。
 * HTTP：先用原 URL 通过 [fetchXorSource] 获取加密 XOR 源，失败时换用备用 CDN 地址重试，总共最多 3 次请求。
 * 本地文件：读取文件末尾 128 字节作为加密 XOR 源。
 * AES 密钥由 (文件长度 - 128) 的 SHA256 推导；解密后的 XOR 源由 [startDecryptedPlayback] 在主线程内交给播放器。
 */
internal suspend fun V5VideoPlayerImpl.playEncrypted(path: String, playOffset: Int) {
    var fileLength = 0L
    var encXorSource: ByteArray? = null

    if (path.startsWith("http")) {
        var fetched = fetchXorSource(path)
        encXorSource = fetched.first
        fileLength = fetched.second

        var retryCount = 0
        // Each pass retries with the backup host. On the third pass retryCount reaches 3 and the
        // loop breaks, so at most two retries follow the first request; cancellation also stops
        // the loop.
        while (currentCoroutineContext().isActive && encXorSource == null) {
            retryCount++
            if (retryCount >= 3) {
                break
            }
            V5Logger.instance.info(tag(), "requestXORSource retryCount=$retryCount")
            val nextUrl = path.replace("https://origin.cdn.example", "https://backup.cdn.example")
            fetched = fetchXorSource(nextUrl)
            encXorSource = fetched.first
            fileLength = fetched.second
        }
    } else {
        fileLength = FileUtils.getFileLength(path)
        // A local file gives its length directly, and its tail holds the encrypted source.
        encXorSource = readFileTail(File(path), 128)
    }

    if (encXorSource == null) {
        withContext(Dispatchers.Main) {
            reportDecryptFailure()
        }
        return
    }

    // The key input is the length minus the 128-byte tail, as decimal text, so 1000 becomes "872".
    // Its SHA-256 hex is chunk-reversed and lowercased before hex decoding.
    val fu = (fileLength - 128).toString()
    val toEncode = reverseTwoCharChunks(EncryptUtils.encryptSHA256ToString(fu)).lowercase()

    V5Logger.instance.debug(tag(), "fileLength=$fileLength, encXorSource=${encXorSource.joinToString(",")}")

    val aesData = ConvertUtils.hexString2Bytes(toEncode)
    val iv = "v5livev5livev5li".toByteArray(Charsets.UTF_8)
    val decryptXorSource = EncryptUtils.decryptAES(
        encXorSource,
        aesData,
        "AES/CBC/PKCS5Padding",
        iv
    )

    withContext(Dispatchers.Main) {
        startDecryptedPlayback(path, playOffset, decryptXorSource, fileLength)
    }
}
