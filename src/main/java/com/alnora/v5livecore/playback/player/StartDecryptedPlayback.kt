/*
 * Passes the decrypted XOR source, paired with the file length, to startPlayback as a single Pair
 * argument.
 */
package com.alnora.v5livecore.playback.player

/** 以解密后的 XOR 源和文件长度开始播放，由 [playEncrypted] 在主线程调用。 */
internal fun V5VideoPlayerImpl.startDecryptedPlayback(
    path: String,
    playOffset: Int,
    xorSource: ByteArray?,
    fileLength: Long,
) {
    startPlayback(path, playOffset, xorSource to fileLength)
}
