/*
 * Logs error code 3501 and, if errorListener is set, notifies it with a V5Error that carries the
 * same code.
 */
package com.alnora.v5livecore.playback.player

import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.V5Error

/** 获取加密 XOR 源失败时记录日志并上报 V5Error（3501），由 [playEncrypted] 在主线程调用 */
internal fun V5VideoPlayerImpl.reportDecryptFailure() {
    V5Logger.instance.error(tag(), "请求加密信息失败 3501")
    errorListener?.onPlayerError(V5Error(3501, "加密视频解析失败"))
}
