/*
 * Turns the live room's custom broadcasts into typed UI events, and sends this client's own
 * broadcasts out. One coroutine on an IO scope, started from init, collects the room's broadcast
 * flow. It drops messages whose uid is the current user's, routes the rest by feModuleId and type,
 * and emits each onto its own MutableSharedFlow, which views read through read-only SharedFlow
 * accessors. A flag set by the server-ready message lets one later message trigger a
 * dismiss-loading event. Outgoing messages are stamped with the session ID from setSessionId, and
 * the scope is cancelled in onCleared.
 */
package com.alnora.aimathui

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.aimathui.model.CommentSettingModel
import com.alnora.aimathui.model.CustomBroadcastParams
import com.alnora.aimathui.model.MaskModel
import com.alnora.aimathui.model.PlayComments
import com.alnora.aimathui.model.PlayImageModel
import com.alnora.aimathui.model.StartVideoModel
import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The room supplies both the incoming broadcast flow and the current user whose id is used to
 * filter incoming messages and stamp outgoing ones.
 */
class AIMathViewModel constructor(val liveRoom: LiveRoom): ViewModel() {
    /**
     * Sent as feDevSessionId on every outgoing broadcast; outgoing messages carry whatever value
     * setSessionId last stored.
     */
    private var sessionID: String = ""

    /**
     * SupervisorJob keeps a failing child from cancelling the scope; the single broadcast
     * collector runs here until onCleared cancels it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each flow has no replay and no buffer. Emit suspends until every current subscriber has
     * taken the value, and a value emitted with no subscriber is lost, so a slow subscriber holds
     * up handling of the next broadcast.
     */
    private val showMaskFlow = MutableSharedFlow<MaskType>()
    private val playCommentsFlow = MutableSharedFlow<PlayComments>()
    private val commentSettingFlow = MutableSharedFlow<CommentSettingModel>()
    private val systemNotifyFlow = MutableSharedFlow<SystemNotifyModel>()
    private val systemExitFlow = MutableSharedFlow<SystemNotifyModel>()
    private val startVideoFlow = MutableSharedFlow<StartVideoModel>()
    private val stopVideoFlow = MutableSharedFlow<Unit>()
    private val operateMicFlow = MutableSharedFlow<Boolean>()
    private val showDHumanFlow = MutableSharedFlow<Boolean>()
    private val playImageFlow = MutableSharedFlow<PlayImageModel>()
    private val stopImageFlow = MutableSharedFlow<Unit>()
    private val showQuestionFlow = MutableSharedFlow<Boolean>()
    private val serverInitReadyFlow = MutableSharedFlow<Unit>()
    private val dismissLoadingFlow = MutableSharedFlow<Boolean>()

    /**
     * Armed by SERVER_ROOM.initReady and cleared once a dismiss is emitted, so at most one dismiss
     * follows each initReady.
     */
    private var shouldNotifyDismissLoading = false

    init {
        // Collection starts as soon as the view model is built, so broadcasts that arrive before
        // any view subscribes are lost by the unbuffered flows.
        collectFlow()
    }

    private fun collectFlow() {
        coroutineScope.launchWithGlobalHandler {
            // Each broadcast is handled fully, including its suspending emits, before the next one
            // is taken.
            liveRoom.getCustomBroadcastFlow().collect(object : FlowCollector<RPCResponse<JsonObject>> {
                override suspend fun emit(value: RPCResponse<JsonObject>) {
                    handleBroadcast(value)
                }

                private suspend fun handleBroadcast(response: RPCResponse<JsonObject>) {
                    // This first parse is used only for the routing fields uid, feModuleId and
                    // type; each case below parses the payload again with its concrete data type.
                    val broadcast = JsonUtils.fromJson(
                        response.result.toString(),
                        CustomBroadcastParams::class.java
                    )
                    //不接收自己的广播
                    if (broadcast.uid == liveRoom.currentUser.id) {
                        return
                    }
                    // Runs before routing, so the dismiss event goes out ahead of the event for
                    // the same message.
                    if (shouldNotifyDismissLoading) {
                        // True for an image playback message or any question-module message other
                        // than QUESTION.finish. E.g. QUESTION.finish gives !(true && (false ||
                        // true)) = false, so loading stays up; SCREEN_MASK.show from another
                        // module gives !(true && true) = false as well.
                        val shouldDismiss = !(broadcast.type != "IMAGE_PLAYER.playImage"
                                && (broadcast.feModuleId != FEModule.QUESTION.type
                                || broadcast.type == "QUESTION.finish"
                                ))
                        V5Logger.w(this@AIMathViewModel.tag(), "dismissLoadingFlow.emit($shouldDismiss), shouldNotifyDismissLoading $shouldNotifyDismissLoading")
                        if (shouldDismiss) {
                            dismissLoadingFlow.emit(true)
                            shouldNotifyDismissLoading = false
                        }
                    }
                    V5Logger.w(this@AIMathViewModel.tag(), "getCustomBroadcastFlow ${response.result}")
                    if (broadcast.feModuleId == FEModule.QUESTION.type) {
                        // Every question-module type shows the question view except
                        // QUESTION.finish, which hides it; the return keeps question messages out
                        // of the type switch below.
                        showQuestionFlow.emit(broadcast.type != "QUESTION.finish")
                        return
                    } else {
                        // Types not listed here fall through without emitting anything.
                        when (broadcast.type) {
                            "SERVER_ROOM.initReady" -> {
                                serverInitReadyFlow.emit(Unit)
                                // Set after the dismiss check above, so a later qualifying
                                // message, not this one, dismisses loading.
                                shouldNotifyDismissLoading = true
                            }
                            "SCREEN_MASK.show" -> {
                                // Parsed with the MaskModel type so data deserializes into it; a
                                // missing data field emits nothing.
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<MaskModel>>(){}
                                ).data
                                body?.let {
                                    showMaskFlow.emit(MaskType.fromMaskType(it.maskType))
                                }
                            }
                            "SCREEN_MASK.hide" -> {
                                showMaskFlow.emit(MaskType.HIDE)
                            }
                            "IMAGE_PLAYER.playImage" -> {
                                // Same typed re-parse for PlayImageModel; null data emits nothing.
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<PlayImageModel>>(){}
                                ).data
                                body?.let {
                                    playImageFlow.emit(body)
                                }
                            }
                            "IMAGE_PLAYER.stopImage" -> {
                                stopImageFlow.emit(Unit)
                            }
                            "VIDEO_PLAYER.startVideo" -> {
                                // Null data means no video start event is emitted.
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<StartVideoModel>>(){}
                                ).data
                                body?.let {
                                    startVideoFlow.emit(it)
                                }
                            }
                            "VIDEO_PLAYER.stopVideo" -> {
                                stopVideoFlow.emit(Unit)
                            }
                            "STUDENT_MIC.openMic" -> {
                                operateMicFlow.emit(true)
                            }
                            "STUDENT_MIC.closeMic" -> {
                                operateMicFlow.emit(false)
                            }
                            "DHUMAN_ROOM.show" -> {
                                showDHumanFlow.emit(true)
                            }
                            "DHUMAN_ROOM.hide" -> {
                                showDHumanFlow.emit(false)
                            }
                            "COMMENT.playComments" -> {
                                // Comment payloads follow the same pattern: parse as PlayComments,
                                // emit only when data is present.
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<PlayComments>>(){}
                                ).data
                                body?.let {
                                    playCommentsFlow.emit(it)
                                }
                            }
                            "COMMENT.addComment" -> {
                            }
                            "COMMENT.setCommentSettings" -> {
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<CommentSettingModel>>(){}
                                ).data
                                body?.let { commentSettingFlow.emit(it) }
                            }
                            "SYSTEM.notify" -> {
                                // Notify and exit share the SystemNotifyModel shape but go to
                                // separate flows so subscribers can react to them differently.
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<SystemNotifyModel>>(){}
                                ).data
                                body?.let { systemNotifyFlow.emit(it) }
                            }
                            "SYSTEM.exit" -> {
                                val body = JsonUtils.fromJsonByType(
                                    response.result.toString(),
                                    object : TypeToken<CustomBroadcastParams<SystemNotifyModel>>(){}
                                ).data
                                body?.let { systemExitFlow.emit(it) }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Each access returns a new read-only view of the same underlying flow, so callers can collect
     * but never emit.
     */
    val showDHumanFlowIn: SharedFlow<Boolean>
        get() = showDHumanFlow.asSharedFlow()

    val showMaskFlowIn: SharedFlow<MaskType>
        get() = showMaskFlow.asSharedFlow()

    val showQuestionFlowIn: SharedFlow<Boolean>
        get() = showQuestionFlow.asSharedFlow()

    val startVideoFlowIn: SharedFlow<StartVideoModel>
        get() = startVideoFlow.asSharedFlow()

    val stopImageFlowIn: SharedFlow<Unit>
        get() = stopImageFlow.asSharedFlow()

    val stopVideoFlowIn: SharedFlow<Unit>
        get() = stopVideoFlow.asSharedFlow()

    val systemExitFlowIn: SharedFlow<SystemNotifyModel>
        get() = systemExitFlow.asSharedFlow()

    val systemNotifyFlowIn: SharedFlow<SystemNotifyModel>
        get() = systemNotifyFlow.asSharedFlow()

    fun setSessionId(sessionID: String) {
        this.sessionID = sessionID
    }

    /**
     * Wraps data in a client-to-server envelope and sends it through the room as the current user;
     * if it comes back through the broadcast flow, the uid check in the collector drops it.
     */
    fun <T> sendCustomBroadcast(
        feModule: FEModule,
        type: String,
        data: T? = null
    ) {
        // One timestamp feeds both timestamp and sendId; sendId is its hex form, e.g. 4096 gives
        // "1000".
        val timeStamp = System.currentTimeMillis()
        val broadcast =
            CustomBroadcastParams(
                feModuleId = feModule.type,
                direction = DIRECTION.CS.type,
                sendId = timeStamp.toString(16),
                feDevSessionId = sessionID,
                type = type,
                uid = liveRoom.currentUser.id,
                timestamp = timeStamp,
                data = data
            )
        // Round-trips through JSON so the generic data, whatever T is, ends up inside a JsonObject
        // that sendBroadcast accepts.
        val broadcastStr = JsonUtils.toJson(broadcast)
        val broadcastJO = JsonUtils.fromJson(
            broadcastStr,
            JsonObject::class.java
        )
        V5Logger.w(tag(), "sendCustomBroadcast $broadcastJO")
        //发送自定义广播
        liveRoom.sendBroadcast(liveRoom.currentUser, data = broadcastJO)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the broadcast collector; later broadcasts are not processed and any suspended
        // emits are cancelled.
        coroutineScope.cancel()
    }

    /**
     * Function-style accessors return the same kind of read-only views as the properties above.
     */
    fun getPlayCommentsFlow(): SharedFlow<PlayComments> {
        return playCommentsFlow.asSharedFlow()
    }

    fun getCommentSettingFlow(): SharedFlow<CommentSettingModel> {
        return commentSettingFlow.asSharedFlow()
    }

    /**
     * Emits true at most once per initReady; see shouldNotifyDismissLoading.
     */
    fun getDismissLoadingFlow(): SharedFlow<Boolean> {
        return dismissLoadingFlow.asSharedFlow()
    }

    fun getOperateMicFlow(): SharedFlow<Boolean> {
        return operateMicFlow.asSharedFlow()
    }

    fun getPlayImageFlow(): SharedFlow<PlayImageModel> {
        return playImageFlow.asSharedFlow()
    }

    /**
     * Fires once for each SERVER_ROOM.initReady that reaches the collector.
     */
    fun getServerInitReadyFlow(): SharedFlow<Unit> {
        return serverInitReadyFlow.asSharedFlow()
    }

}
