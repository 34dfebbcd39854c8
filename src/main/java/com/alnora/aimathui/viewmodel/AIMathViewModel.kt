/*
 * Connects a LiveRoom's custom-broadcast channel to the UI layer. Outgoing calls are wrapped in a
 * MathBroadcastRequest envelope, tracked in needRetryMessageQueue when retryable, and sent through
 * liveRoom.sendCustomBroadcast. Incoming rpcResponses are dropped if they are the user's own
 * echoes, carry a different login version or repeat a recent message. Those that pass are
 * acknowledged when handshake is set, then routed by module or type to one of many private shared
 * flows, each exposed read-only through a getter. Collection starts in init and runs until
 * onCleared cancels the scope; roomInfo must be set through updateRoomInfo before incoming
 * messages can pass the version check.
 */
package com.alnora.aimathui.viewmodel

import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.aimathui.DIRECTION
import com.alnora.aimathui.FEModule
import com.alnora.aimathui.MaskType
import com.alnora.aimathui.model.AckModel
import com.alnora.aimathui.model.CommentSettingModel
import com.alnora.aimathui.model.InitRoomResponseModel
import com.alnora.aimathui.model.MaskModel
import com.alnora.aimathui.model.MathBroadcastRequest
import com.alnora.aimathui.model.MathBroadcastResponse
import com.alnora.aimathui.model.OpenMicAckModel
import com.alnora.aimathui.model.OpenMicModel
import com.alnora.aimathui.model.PlayBoardModel
import com.alnora.aimathui.model.PlayComments
import com.alnora.aimathui.model.PlayImageModel
import com.alnora.aimathui.model.RetryBroadcastMessageModel
import com.alnora.aimathui.model.StartVideoModel
import com.alnora.aimathui.model.SystemNotifyModel
import com.alnora.aimathui.utils.FixedSizeQueue
import com.alnora.aimathui.utils.isRetryable
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.LiveRoom
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Holds the queues and the loading flag as shared state for both collectors launched in
 * collectFlow and for every send path.
 */
class AIMathViewModel(val liveRoom: LiveRoom) : ViewModel() {

    /**
     * SupervisorJob keeps one failed collector from cancelling the other, and the Main dispatcher
     * runs queue changes and emits for both collectors on the same thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val occurErrorFlow = MutableSharedFlow<V5Error>()
    /**
     * Each flow uses the default MutableSharedFlow() with no replay and no buffer. An emit
     * therefore suspends the rpc collector until every current subscriber takes the value, and an
     * event emitted while nobody collects is lost.
     */
    private val showMaskFlow = MutableSharedFlow<MaskType>()
    private val playCommentsFlow = MutableSharedFlow<PlayComments>()
    private val commentSettingFlow = MutableSharedFlow<CommentSettingModel>()
    private val systemNotifyFlow = MutableSharedFlow<SystemNotifyModel>()
    private val systemExitFlow = MutableSharedFlow<SystemNotifyModel>()

    private val startVideoFlow = MutableSharedFlow<StartVideoModel>()
    private val stopVideoFlow = MutableSharedFlow<Unit>()

    private val openMicFlow = MutableSharedFlow<OpenMicModel>()
    private val closeMicFlow = MutableSharedFlow<Unit>()

    private val showDHumanFlow = MutableSharedFlow<Boolean>()

    private val playImageFlow = MutableSharedFlow<PlayImageModel>()
    private val playBoardFlow = MutableSharedFlow<MathBroadcastResponse<PlayBoardModel>>()
    private val stopImageFlow = MutableSharedFlow<Unit>()

    private val playQuestionFlow = MutableSharedFlow<MathBroadcastResponse<*>>()
    private val wordPlayerFlow = MutableSharedFlow<MathBroadcastResponse<*>>()

    private val serverInitReadyFlow = MutableSharedFlow<Unit>()

    /**
     * Set to true by SERVER_ROOM.initReady. It is cleared when a dismissing message arrives, or
     * when startVideo arrives with data, which clears it without any dismiss.
     */
    private var shouldNotifyDismissLoading = false

    /**
     * Only ever emits true in this class.
     */
    private val dismissLoadingFlow = MutableSharedFlow<Boolean>()

    /**
     * Supplies sessionId for the sc field of outgoing requests ("" while null) and the
     * loginVersion that every incoming message must match.
     */
    var roomInfo: InitRoomResponseModel? = null
        private set

    val currentUser: UserModel
        get() {
            return liveRoom.currentUser
        }

    /**
     * The openMicId of the last ack passed to onOpenMicAck. It is used only to skip a repeated ack
     * for the same id.
     */
    private var openMicCallbackId = ""

    /**
     * SC信令重复消息队列
     */
    private val scMessageQueue: FixedSizeQueue<AckModel> = FixedSizeQueue(20)

    /**
     * 需要重发的消息队列，发送前加入队列，发送成功后移除，重连房间成功后按顺序重发
     */
    private val needRetryMessageQueue: FixedSizeQueue<RetryBroadcastMessageModel> = FixedSizeQueue(20)

    /**
     * The getters return read-only views, so subscribers can collect but cannot emit into the
     * private flows.
     */
    fun getCloseMicSharedFlow(): SharedFlow<Unit> = closeMicFlow.asSharedFlow()

    fun getCommentSettingSharedFlow(): SharedFlow<CommentSettingModel> =
        commentSettingFlow.asSharedFlow()

    fun getDismissLoadingSharedFlow(): SharedFlow<Boolean> = dismissLoadingFlow.asSharedFlow()

    fun getOpenMicSharedFlow(): SharedFlow<OpenMicModel> = openMicFlow.asSharedFlow()

    fun getPlayBoardSharedFlow(): SharedFlow<MathBroadcastResponse<PlayBoardModel>> =
        playBoardFlow.asSharedFlow()

    fun getPlayCommentsSharedFlow(): SharedFlow<PlayComments> = playCommentsFlow.asSharedFlow()

    fun getPlayImageSharedFlow(): SharedFlow<PlayImageModel> = playImageFlow.asSharedFlow()

    fun getPlayQuestionSharedFlow(): SharedFlow<MathBroadcastResponse<*>> =
        playQuestionFlow.asSharedFlow()

    fun getSystemNotifySharedFlow(): SharedFlow<SystemNotifyModel> = systemNotifyFlow.asSharedFlow()

    fun getSystemExitSharedFlow(): SharedFlow<SystemNotifyModel> = systemExitFlow.asSharedFlow()

    fun getShowDHumanSharedFlow(): SharedFlow<Boolean> = showDHumanFlow.asSharedFlow()

    fun getShowMaskSharedFlow(): SharedFlow<MaskType> = showMaskFlow.asSharedFlow()

    fun getStartVideoSharedFlow(): SharedFlow<StartVideoModel> = startVideoFlow.asSharedFlow()

    fun getStopImageSharedFlow(): SharedFlow<Unit> = stopImageFlow.asSharedFlow()

    fun getStopVideoSharedFlow(): SharedFlow<Unit> = stopVideoFlow.asSharedFlow()

    fun getWordPlayerSharedFlow(): SharedFlow<MathBroadcastResponse<*>> = wordPlayerFlow.asSharedFlow()

    fun getServerInitReadySharedFlow(): SharedFlow<Unit> = serverInitReadyFlow.asSharedFlow()

    /**
     * Turns the ack into a JsonObject through a JSON round trip and sends it as SYSTEM.csAck. It
     * goes through the normal send path, so it is queued and resent if isRetryable accepts it.
     */
    private fun sendCsAck(ackModel: AckModel) {
        val jsonObject = JsonUtils.fromJson(JsonUtils.toJson(ackModel), JsonObject::class.java)
        sendCustomBroadcast(FEModule.SYSTEM, "SYSTEM.csAck", jsonObject)
    }

    /**
     * Has two modes. A null retryBroadcastMessageModel builds a fresh request and may queue it. A
     * non-null one resends that entry's stored request unchanged and queues nothing.
     */
    private fun sendCustomBroadcast(
        feModule: FEModule,
        type: String,
        data: JsonObject? = null,
        retryBroadcastMessageModel: RetryBroadcastMessageModel? = null
    ) {
        // Worked out from the original module, type and data even on a resend, so a resend keeps
        // the same success and failure handling.
        val shouldRetry = feModule.isRetryable(type, data)
        // Reusing the stored request object keeps its requestId and timestamp. It also lets the
        // identity checks in onFail and the success callback still match the queued entry.
        val mathBroadcastRequest = retryBroadcastMessageModel?.let {
            V5Logger.info(tag(), "retry sendCustomBroadcast, $retryBroadcastMessageModel")
            it.broadcastRequest
        } ?: run {
            // requestId is the millisecond timestamp in hex; for example 1700000000000 becomes
            // "18bcfe56800".
            val timestamp = System.currentTimeMillis()
            val request = MathBroadcastRequest(
                feModuleId = feModule.type,
                fromType = DIRECTION.CS.type,
                requestId = timestamp.toString(16),
                sc = roomInfo?.sessionId ?: "",
                type = type,
                uid = currentUser.id,
                timestamp = timestamp,
                data = data
            )

            if (shouldRetry) {
                // Only the newest request of each type stays queued. An older pending one of the
                // same type is dropped, and its later failure callback finds no matching entry, so
                // it is never resent or replayed.
                needRetryMessageQueue.removeIf { it.broadcastRequest.type == type }
                // A new entry starts with times = 0. The onFail counter below raises it on each
                // counted failure.
                needRetryMessageQueue.addAndEvict(
                    RetryBroadcastMessageModel(
                        0,
                        request
                    )
                )
            }

            request
        }

        // The whole envelope, not only data, becomes the broadcast payload.
        val messageData = JsonUtils.fromJson(JsonUtils.toJson(mathBroadcastRequest), JsonObject::class.java)

        val jumpLog = (type == "DHUMAN_ROOM.ackSEI")

        // Counts a failure on the queued entry holding this request and resends while times <=
        // 3. That is one send plus up to three resends. The entry stays queued after the last
        // attempt, so a reconnect still replays it.
        val onFail: (msg: String) -> Unit = {
            if (shouldRetry) {
                V5Logger.info(
                    this@AIMathViewModel.tag(),
                    "customBroadcast fail $it,  $mathBroadcastRequest"
                )
                needRetryMessageQueue.forEach {
                    if (it.broadcastRequest === mathBroadcastRequest) {
                        it.times++

                        if (it.times <= 3) {
                            // Passing the entry makes the recursive call resend the same request
                            // object instead of building and queueing a new one.
                            sendCustomBroadcast(feModule, type, data, it)
                        }
                    }
                }
            }
        }

        // On success, the queued entry for this exact request is removed. Errors other than codes
        // 2400 and 101, and the timeout callback, count as failures through onFail.
        liveRoom.sendCustomBroadcast(
            liveRoom.currentUser,
            null,
            messageData,
            {
                if (shouldRetry) {
                    needRetryMessageQueue.removeIf {
                        it.broadcastRequest === mathBroadcastRequest
                    }
                }
            },
            {
                // For codes 2400 and 101 no failure is counted and nothing is resent. A retryable
                // entry then stays queued until a success, a reconnect replay, a newer request of
                // the same type or onCleared removes it.
                if (it.code != 2400 && it.code != 101) {
                    onFail("error $it")
                }
            },
            {
                onFail("timeout")
            },
            jumpLog,
            2000L,
        )
    }

    /**
     * Public send entry point. Any non-null data is turned into a JsonObject through a JSON round
     * trip; null data sends the envelope with no data.
     */
    fun <T> sendJsonMessage(
        feModule: FEModule,
        type: String,
        data: T? = null
    ) {
        val messageDataJson: JsonObject? = data?.let {
            JsonUtils.fromJson(JsonUtils.toJson(it), JsonObject::class.java)
        }

        sendCustomBroadcast(feModule, type, messageDataJson)
    }

    private fun collectFlow() {
        coroutineScope.launchWithHandler {
            liveRoom.rpcResponses.collect {
                // Parsing with the raw class yields only the envelope fields. Branches that need
                // typed data parse it.result again with a TypeToken.
                val mathBroadcastResponse = JsonUtils.fromJson(
                    it.result.toString(),
                    MathBroadcastResponse::class.java
                )

                // The user's own broadcasts come back on this stream. They are skipped before
                // logging, acking or dedupe.
                if (mathBroadcastResponse.uid == liveRoom.currentUser.id) {
                    return@collect
                }

                if (mathBroadcastResponse.type != "SYSTEM.teacherSay") {
                    V5Logger.info(
                        this@AIMathViewModel.tag(),
                        "customBroadcast $mathBroadcastResponse"
                    )
                }

                // A mismatch drops the message without an ack. While roomInfo is null, only
                // messages whose loginVersion is also null get through.
                if (roomInfo?.loginVersion != mathBroadcastResponse.loginVersion) {
                    V5Logger.debug(
                        this@AIMathViewModel.tag(),
                        "mathBroadcastResponse.loginVersion ${mathBroadcastResponse.loginVersion}, roomInfo?.loginVersion ${roomInfo?.loginVersion}"
                    )
                    return@collect
                }

                // Runs before the duplicate check, so a repeated message can still dismiss
                // loading. After initReady, a playImage or any QUESTION message other than
                // QUESTION.finish emits the dismiss once and clears the flag.
                if (shouldNotifyDismissLoading) {
                    // 图片、板书或未结束的题目信令到达时关闭加载
                    val shouldDismiss = mathBroadcastResponse.run {
                        type == "IMAGE_PLAYER.playImage" ||
                                type == "BOARD_PLAYER.playBoard" ||
                                (feModuleId == FEModule.QUESTION.type
                                        && type != "QUESTION.finish")
                    }
                    V5Logger.debug(
                        this@AIMathViewModel.tag(),
                        "dismissLoadingFlow.emit(${shouldDismiss}), shouldNotifyDismissLoading $shouldNotifyDismissLoading"
                    )
                    if (shouldDismiss) {
                        dismissLoadingFlow.emit(true)
                        shouldNotifyDismissLoading = false
                    }
                }

                // The same (msgId, type) pair is both the ack payload and the dedupe key.
                val ackModel = AckModel(mathBroadcastResponse.msgId, mathBroadcastResponse.type)

                // The ack is sent before the duplicate check, so a repeated delivery is
                // acknowledged again even though it is not dispatched again.
                if (mathBroadcastResponse.handshake) {
                    sendCsAck(ackModel)
                }

                // A key counts as a repeat only while it is still held in the queue created with
                // size 20. Keys that have been evicted would be dispatched again.
                if (scMessageQueue.contains(ackModel)) {
                    V5Logger.debug(
                        this@AIMathViewModel.tag(),
                        "重复信令 ${mathBroadcastResponse.type}, msgId ${mathBroadcastResponse.msgId}"
                    )
                    return@collect
                } else {
                    scMessageQueue.addAndEvict(ackModel)
                }

                // QUESTION and WORD_PLAYER messages skip the type switch and are emitted as the
                // untyped envelope.
                if (mathBroadcastResponse.feModuleId == FEModule.QUESTION.type) {
                    playQuestionFlow.emit(mathBroadcastResponse)
                    return@collect
                }

                if (mathBroadcastResponse.feModuleId == FEModule.WORD_PLAYER.type) {
                    wordPlayerFlow.emit(mathBroadcastResponse)
                    return@collect
                }

                // A type not listed below causes no emit. COMMENT.addComment is matched on purpose
                // and does nothing.
                when (mathBroadcastResponse.type) {
                    "IMAGE_PLAYER.stopImage" -> {
                        stopImageFlow.emit(Unit)
                    }

                    "COMMENT.setCommentSettings" -> {
                        // If the data field is missing or null, nothing is emitted; the same holds
                        // for every branch below that reads .data.
                        val imageData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<CommentSettingModel>>() {}
                        ).data
                        imageData?.let {
                            commentSettingFlow.emit(imageData)
                        }
                    }

                    "COMMENT.playComments" -> {
                        val imageData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<PlayComments>>() {}
                        ).data
                        imageData?.let {
                            playCommentsFlow.emit(imageData)
                        }
                    }

                    "DHUMAN_ROOM.show" -> {
                        showDHumanFlow.emit(true)
                    }

                    "DHUMAN_ROOM.hide" -> {
                        showDHumanFlow.emit(false)
                    }

                    "SYSTEM.exit" -> {
                        val jsonData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<SystemNotifyModel>>() {}
                        ).data
                        jsonData?.let {
                            systemExitFlow.emit(jsonData)
                        }
                    }

                    "VIDEO_PLAYER.startVideo" -> {
                        val startVideoData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<StartVideoModel>>() {}
                        ).data
                        startVideoData?.let {
                            // Clearing the flag here means a later image, board or question
                            // message will not dismiss loading after a video has started.
                            shouldNotifyDismissLoading = false
                            startVideoFlow.emit(startVideoData)
                        }
                    }

                    "BOARD_PLAYER.playBoard" -> {
                        // Emits the whole typed envelope, even when its data is null.
                        val playBoardData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<PlayBoardModel>>() {}
                        )
                        playBoardFlow.emit(playBoardData)
                    }

                    "SCREEN_MASK.show" -> {
                        val showMaskData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<MaskModel>>() {}
                        ).data
                        showMaskData?.let {
                            // The raw maskType is converted by MaskType.from before it is emitted,
                            // while SCREEN_MASK.hide always emits MaskType.HIDE.
                            showMaskFlow.emit(MaskType.from(it.maskType))
                        }
                    }

                    "SCREEN_MASK.hide" -> {
                        showMaskFlow.emit(MaskType.HIDE)
                    }

                    "SYSTEM.notify" -> {
                        val notifyData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<SystemNotifyModel>>() {}
                        ).data
                        notifyData?.let {
                            systemNotifyFlow.emit(notifyData)
                        }
                    }

                    "VIDEO_PLAYER.stopVideo" -> {
                        stopVideoFlow.emit(Unit)
                    }

                    "SERVER_ROOM.initReady" -> {
                        // The flag is set only after subscribers have received initReady, because
                        // the emit suspends until they take it. Only messages that arrive after
                        // this can dismiss loading.
                        serverInitReadyFlow.emit(Unit)
                        shouldNotifyDismissLoading = true
                    }

                    "COMMENT.addComment" -> {}
                    "STUDENT_MIC.closeMic" -> {
                        closeMicFlow.emit(Unit)
                    }

                    "STUDENT_MIC.openMic" -> {
                        val openMicModel = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<OpenMicModel>>() {}
                        ).data
                        openMicModel?.let {
                            openMicFlow.emit(openMicModel)
                        }
                    }

                    "IMAGE_PLAYER.playImage" -> {
                        val playImageData = JsonUtils.fromJson(
                            it.result.toString(),
                            object : TypeToken<MathBroadcastResponse<PlayImageModel>>() {}
                        ).data

                        playImageData?.let {
                            playImageFlow.emit(it)
                        }
                    }
                }
            }
        }

        // 重连房间成功后按顺序重发队列中的消息
        coroutineScope.launchWithHandler {
            // The counter is local to this collector coroutine, so it counts joins seen since this
            // view model was created.
            var joins = 0
            liveRoom.joinRoomResults.collect {
                // Only a reconnect (a join after the first) replays the queue. A first join leaves it untouched.
                if (joins++ == 0) {
                    return@collect
                }
                V5Logger.info(
                    this@AIMathViewModel.tag(),
                    "reconnect, retry all message, size = ${needRetryMessageQueue.size()}"
                )
                // toList takes a snapshot because sends change the queue while it is being walked.
                // A replayed entry is resent whatever its times count, and its failures keep
                // counting up from that count.
                needRetryMessageQueue.toList().forEach {
                    sendCustomBroadcast(
                        FEModule.from(it.broadcastRequest.feModuleId),
                        it.broadcastRequest.type,
                        it.broadcastRequest.data,
                        it
                    )
                    // Spaces the replays 100 ms apart and keeps them in queue order.
                    delay(100)
                }
            }
        }
    }

    /**
     * Clears both queues, then cancels the scope, which stops both collectors and any emit still
     * suspended.
     */
    override fun onCleared() {
        super.onCleared()
        scMessageQueue.clear()
        needRetryMessageQueue.clear()
        coroutineScope.cancel()
    }

    /**
     * Kotlin runs initializers in textual order, so placing this block after every property means
     * the flows and queues exist before collectFlow uses them.
     */
    init {
        collectFlow()
    }

    /**
     * Until this is called, outgoing requests carry an empty sc and incoming messages pass only if
     * their loginVersion is null.
     */
    fun updateRoomInfo(initRoomResponseModel: InitRoomResponseModel) {
        roomInfo = initRoomResponseModel
    }

    /**
     * An ack with the same openMicId as the previous one sends nothing. The id is stored in every
     * case, so only a change of id triggers a new STUDENT_MIC.openMicCallback.
     */
    fun onOpenMicAck(openMicAckModel: OpenMicAckModel) {
        if (openMicCallbackId != openMicAckModel.openMicId) {
            val messageData = JsonUtils.fromJson(JsonUtils.toJson(openMicAckModel), JsonObject::class.java)

            sendCustomBroadcast(FEModule.STUDENT_MIC, "STUDENT_MIC.openMicCallback", messageData)
        }

        openMicCallbackId = openMicAckModel.openMicId
    }
}
