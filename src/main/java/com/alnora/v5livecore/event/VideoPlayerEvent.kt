/*
 * Writes playback lifecycle records as JSON strings through V5Logger: playStart, firstFrame (real
 * or timed out) and playEnd. startPlayback creates the one PlayerEventInfo held at a time, logs
 * playStart and arms a 5-second timer on a main-looper Handler. reportFirstFrame disarms the timer
 * and logs the elapsed time, while the timer logs the same record with is_timeout true if it fires
 * first. updateError stores error data on the current info, which appears in the playEnd record,
 * after which the info is cleared.
 */
package com.alnora.v5livecore.event

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.playback.player.VideoPlayerType

class VideoPlayerEvent {
    private var playerEventInfo: PlayerEventInfo? = null

    // 用于超时检测的Handler
    private val handler = Handler(Looper.getMainLooper())

    // 首帧超时检测的Runnable
    private val firstFrameTimeoutRunnable = Runnable{
        // 触发首帧超时事件
        try {
            // Firing does not clear the info, so a later reportFirstFrame still logs a second
            // firstFrame record with is_timeout false.
            playerEventInfo?.let { info ->
                val duration = System.currentTimeMillis() - info.s()
                V5Logger.debugTagged("VideoPlayerEvent",buildFirstFrameJson(info, duration, isTimeout = true))
            }
        }catch (e: Exception) {
        }
    }

    // 清除首帧超时检测
    private fun cancelFirstFrameTimeout() {
        handler.removeCallbacks(firstFrameTimeoutRunnable)
    }

    // 开始或更新播放信息（如果已存在先回收旧的）
    fun startPlayback(playIndex: String, url: String, playOffset: Int, playerType: VideoPlayerType, isEncrypt: Boolean,portal: String = "play",retryCount: Int = 0,switchPlayer: Boolean = false){
        try {
            // Starting over an active session first logs playEnd for the old one, so each
            // playStart that replaces a session is preceded by its end.
            if (playerEventInfo != null) {
                endPlayback()
                playerEventInfo = null
            }
            playerEventInfo = PlayerEventInfo(playIndex,url,playOffset,playerType,isEncrypt,portal,retryCount,switchPlayer)
            V5Logger.debugTagged("VideoPlayerEvent",buildEventJson("playStart", playerEventInfo!!))
            // scheduleFirstFrameTimeout removes any pending timer first, so only one timeout is
            // ever queued.
            scheduleFirstFrameTimeout()
        }catch (e: Exception) {
        }
    }

    // 更新错误信息
    fun updateError(eventCode: Int, bundle: Bundle?){
        try {
            // Errors reported while no session is active are dropped.
            playerEventInfo?.let {
                it.x(eventCode)
                it.w(bundle)
            }
        }catch (e: Exception) {
        }
    }

    // 处理停播事件
    fun endPlayback() {
        try {
            cancelFirstFrameTimeout()
            playerEventInfo?.let {
                V5Logger.debugTagged("VideoPlayerEvent",buildEventJson("playEnd", it))
            }
            // After this, reportFirstFrame and updateError do nothing until the next
            // startPlayback.
            playerEventInfo = null
        }catch (e: Exception) {
        }
    }

    // 构建事件JSON字符串
    private fun buildEventJson(eventAction: String, info: PlayerEventInfo): String {
        val json = com.google.gson.JsonObject()

        json.addProperty("event_action", eventAction)
        json.addProperty("play_index", info.n())
        json.addProperty("url", info.u())
        json.addProperty("cdn", info.l())
        json.addProperty("player_type", info.p().toString())
        json.addProperty("encrypt", info.v())
        json.addProperty("portal", info.q())
        json.addProperty("retryCount", info.r())
        json.addProperty("switch_player", info.t())

        // 错误信息
        json.addProperty("error_code", info.m())
        val errorMsgBundle = info.k()
        // A null bundle yields an empty error_msg rather than omitting the field.
        val errorMsgStr = errorMsgBundle?.toString() ?: ""
        json.addProperty("error_msg", errorMsgStr)
        return json.toString()
    }

    fun reportFirstFrame(){
        try {
            cancelFirstFrameTimeout()
            playerEventInfo?.let {
                    info ->
                val duration = System.currentTimeMillis() - info.s()
                V5Logger.debugTagged("VideoPlayerEvent",buildFirstFrameJson(info, duration))
            }
        }catch (e: Exception) {
        }
    }

    // 构建首帧事件JSON字符串
    private fun buildFirstFrameJson(info: PlayerEventInfo, duration: Long, isTimeout: Boolean = false): String {
        val json = com.google.gson.JsonObject()

        json.addProperty("event_action", "firstFrame")
        json.addProperty("play_index", info.n())
        json.addProperty("url", info.u())
        json.addProperty("cdn", info.l())
        json.addProperty("player_type", info.p().toString())
        json.addProperty("encrypt", info.v())
        json.addProperty("portal", info.q())
        json.addProperty("retryCount", info.r())
        json.addProperty("switch_player", info.t())
        // Milliseconds between info.s() and this call; a timeout record carries roughly 5000.
        json.addProperty("time", duration)
        json.addProperty("is_timeout", isTimeout)

        return json.toString()
    }



    /**
     * 安排首帧超时检测
     */
    private fun scheduleFirstFrameTimeout() {
        // 先取消之前的超时任务
        cancelFirstFrameTimeout()
        // 设置5秒超时
        handler.postDelayed(firstFrameTimeoutRunnable, 5000)
    }

    // 释放所有资源（包括Handler）
    fun release() {
        try {
            cancelFirstFrameTimeout()
            playerEventInfo?.let {
                endPlayback()
                playerEventInfo = null
            }
            // A null token removes every callback and message still posted to this handler.
            handler.removeCallbacksAndMessages(null)
        }catch (e: Exception) {
        }
    }
}
