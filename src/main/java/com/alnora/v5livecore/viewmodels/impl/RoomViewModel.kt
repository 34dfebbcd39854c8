/*
 * Connects the live room's RPC server to the UI. Each named server broadcast is registered lazily
 * as a typed flow, and init() starts one collector per flow. Each collector unwraps the
 * RPCResponse result, updates local state such as classStarted, currClassType or the user's
 * rewards, and re-emits into the flows that the observe methods return. Requests go out through
 * context.server() via send, sendRequest or sendCustomData, and some replies feed the same flows
 * as broadcasts do, so observers see both sources. The constructor's init block runs first and
 * installs an interceptor that holds back switchRoom broadcasts not matching a known next room.
 * init() must be called before observeMainScreen, since that flow is assigned there.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.ScreenType
import com.alnora.v5livecore.model.AnnouncementModel
import com.alnora.v5livecore.model.BJYInfo
import com.alnora.v5livecore.model.BackUpInfo
import com.alnora.v5livecore.model.CustomDataItem
import com.alnora.v5livecore.model.MainScreenModel
import com.alnora.v5livecore.model.NextRoomInfo
import com.alnora.v5livecore.model.UserModel
import com.alnora.v5livecore.model.preregistration.PreRegistration
import com.alnora.v5livecore.model.switch2.SwitchClassBroadcast
import com.alnora.v5livecore.model.ws.RecessModel
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.log.UploadLogManager
import com.alnora.v5livecore.model.ws.response.ControlMediaModel
import com.alnora.v5livecore.model.ws.response.GiveRewardResponse
import com.alnora.v5livecore.model.ws.response.HiddenTeacherWindow
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.BroadcastDispatcher
import com.alnora.v5livecore.network.BroadcastInterceptor
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.utils.upload.SignedInfo
import com.alnora.v5livecore.utils.upload.UploadUrlRequest
import com.alnora.v5livecore.viewmodels.RoomVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every request and broadcast here goes through context.server(), and all collectors and callback
 * hops run in scope().
 */
class RoomViewModel(val context: LiveContext) : BaseViewModel(), RoomVM {

    /**
     * These broadcast flows are registered with the server only on first read, which for most of
     * them is when init() starts collecting.
     */
    private val _startClassFlow: MutableSharedFlow<RPCResponse<JsonObject>> by lazy {
        context.server().registerBroadcastFlow("startClass", object : TypeToken<RPCResponse<JsonObject>>() {})
    }

    private val _endClassFlow: MutableSharedFlow<RPCResponse<JsonObject>> by lazy {
        context.server().registerBroadcastFlow("endClass", object : TypeToken<RPCResponse<JsonObject>>() {})
    }

    private val _controlMediaFlow: MutableSharedFlow<RPCResponse<ControlMediaModel>> by lazy {
        context.server().registerBroadcastFlow("controlMedia", object : TypeToken<RPCResponse<ControlMediaModel>>() {})
    }

    private val _announcementFlow: MutableSharedFlow<RPCResponse<AnnouncementModel>> by lazy {
        context.server().registerBroadcastFlow("sendNotice", object : TypeToken<RPCResponse<AnnouncementModel>>() {})
    }

    private val _toggleRecessFlow: MutableSharedFlow<RPCResponse<RecessModel>> by lazy {
        context.server().registerBroadcastFlow("toggleRecess", object : TypeToken<RPCResponse<RecessModel>>() {})
    }

    private val _queryAnnouncementFlow: MutableSharedFlow<RPCResponse<List<AnnouncementModel>>> by lazy {
        context.server().registerBroadcastFlow("queryNotices", object : TypeToken<RPCResponse<List<AnnouncementModel>>>() {})
    }

    private val _roomInfoChangeFlow: MutableSharedFlow<RPCResponse<JoinRoomResponse>> by lazy {
        context.server().registerBroadcastFlow("roomInfoChange", object : TypeToken<RPCResponse<JoinRoomResponse>>() {})
    }

    private val _recessStateFlow: MutableSharedFlow<RPCResponse<RecessModel>> by lazy {
        context.server().registerBroadcastFlow("queryRecess", object : TypeToken<RPCResponse<RecessModel>>() {}, 1)
    }

    /**
     * Drops any toggleBJY broadcast whose classType equals currClassType, which is read at each
     * emission. With the starting SMALL_CLASS, a broadcast reporting SMALL_CLASS is dropped, while
     * one reporting LARGE_CLASS passes and then becomes currClassType in init().
     */
    private val _toggleBYJFlow: Flow<RPCResponse<BJYInfo>> by lazy {
        val toggleFlow = context.server().registerBroadcastFlow("toggleBJY", object : TypeToken<RPCResponse<BJYInfo>>() {})
        toggleFlow.filter {
            it.result.classType != currClassType
        }
    }

    private val _finalEndClassFlow: MutableSharedFlow<RPCResponse<Any>> by lazy {
        context.server().registerBroadcastFlow("finalEndClass", object : TypeToken<RPCResponse<Any>>() {})
    }

    private val _giveRewardFlow: MutableSharedFlow<RPCResponse<GiveRewardResponse>> by lazy {
        context.server().registerBroadcastFlow("giveReward", object : TypeToken<RPCResponse<GiveRewardResponse>>() {})
    }

    /**
     * Has no replay: with no subscriber the emitted value is lost, so rewards given before
     * observeReward is collected are not seen.
     */
    private val giveRewardFlow: MutableSharedFlow<GiveRewardResponse> by lazy { MutableSharedFlow() }

    private val _uploadLog: MutableSharedFlow<RPCResponse<Map<String, Any>>> by lazy {
        context.server().registerBroadcastFlow("uploadLog", object : TypeToken<RPCResponse<Map<String, Any>>>() {})
    }

    private val _hiddenTeacherWindowFlow: MutableSharedFlow<RPCResponse<HiddenTeacherWindow>> by lazy {
        context.server().registerBroadcastFlow("hiddenTeacherWindow", object : TypeToken<RPCResponse<HiddenTeacherWindow>>() {})
    }

    private val _preRegistrationFlow: MutableSharedFlow<RPCResponse<PreRegistration>> by lazy {
        context.server().registerBroadcastFlow("preRegister", object : TypeToken<RPCResponse<PreRegistration>>() {})
    }

    /**
     * Has a replay of one, so a later observeAnnouncement collector still gets the latest notice.
     */
    private val announcementFlow: MutableSharedFlow<AnnouncementModel> by lazy { MutableSharedFlow(1) }

    private val startClassFlow: MutableSharedFlow<Unit> by lazy { MutableSharedFlow() }

    private val endClassFlow: MutableSharedFlow<Unit> by lazy { MutableSharedFlow() }

    /**
     * Assigned in init(); reading it earlier through observeMainScreen throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainScreenFlow: MutableSharedFlow<MainScreenModel>

    private val queryRoomInfoFlow: MutableSharedFlow<JoinRoomResponse> by lazy { MutableSharedFlow() }

    private val switchRoomInfoFlow: MutableSharedFlow<JoinRoomResponse> by lazy { MutableSharedFlow() }

    private val finalEndClassFlow: MutableSharedFlow<Any> by lazy { MutableSharedFlow() }

    private val controlMediaFlow: MutableSharedFlow<ControlMediaModel> by lazy { MutableSharedFlow() }

    private val joinRoomSuccessFlow: MutableSharedFlow<JoinRoomResponse> by lazy { MutableSharedFlow() }

    /**
     * Has a replay of one, so observePreRegistration collectors that start late still get the last
     * preRegister broadcast.
     */
    private val preRegistrationFlow: MutableSharedFlow<PreRegistration> by lazy { MutableSharedFlow(1) }

    private val _switchNextRoomFlow: MutableSharedFlow<RPCResponse<NextRoomInfo>> by lazy {
        context.server().registerBroadcastFlow("switchRoom", object : TypeToken<RPCResponse<NextRoomInfo>>() {})
    }

    private val switchNextRoomFlow: MutableSharedFlow<NextRoomInfo> by lazy { MutableSharedFlow() }

    private val toggleBackupFlow: MutableSharedFlow<BackUpInfo> by lazy { MutableSharedFlow() }

    /**
     * The room server's state on each (re)join, then the start and end class broadcasts.
     */
    private var classStarted = false

    /**
     * Changed only by toggleBJY broadcasts that pass the filter on _toggleBYJFlow; pauseClass and
     * switchToSmallClass do not touch it.
     */
    private var currClassType: ClassType = ClassType.SMALL_CLASS

    /**
     * Assigns mainScreenFlow, then starts one collector per broadcast flow in scope(); each
     * collector keeps running for the life of that scope.
     */
    override fun init() {
        mainScreenFlow =
            context.server().registerCustomDataFlow(
                "main_screen",
                object : TypeToken<MainScreenModel>() {})
        scope().launchWithGlobalHandler {
            _announcementFlow.collect {
                announcementFlow.emit(it.result)
            }
        }
        scope().launchWithGlobalHandler {
            // Each join response goes through queryRoomInfo without needSwitch, so it ends in
            // joinRoomSuccessFlow and triggers the notice and recess queries.
            context.server().observeJoinRoom()
                .map { it.result }
                .collect {
                    queryRoomInfo(it)
                }
        }
        scope().launchWithGlobalHandler {
            _startClassFlow.collect {
                classStarted = true
                startClassFlow.emit(Unit)
            }
        }
        scope().launchWithGlobalHandler {
            _endClassFlow.collect {
                classStarted = false
                endClassFlow.emit(Unit)
                // After class ends, the recess state is asked for again, and the reply lands in
                // _recessStateFlow for observeRecess.
                queryRecess()
            }
        }
        scope().launchWithGlobalHandler {
            _toggleRecessFlow.collect {
                // Broadcast recess toggles share the flow with queryRecess replies, so
                // observeRecess sees both sources.
                _recessStateFlow.emit(it)
            }
        }
        scope().launchWithGlobalHandler {
            // The broadcast's own notice list is not used; the broadcast only triggers a fresh
            // queryNotices request.
            _queryAnnouncementFlow.collect {
                queryAnnouncement()
            }
        }
        scope().launchWithGlobalHandler {
            // Room info changes pass needSwitch, so they reach switchRoomInfoFlow, which
            // observeJoinRoomFailure returns, instead of joinRoomSuccessFlow, and they do not
            // query notices or recess again.
            _roomInfoChangeFlow
                .map { it.result }
                .collect {
                    queryRoomInfo(it, true)
                }
        }
        scope().launchWithGlobalHandler {
            _finalEndClassFlow.collect {
                // The broadcast payload is dropped, so observeRoomClosed collectors only ever get
                // Unit.
                finalEndClassFlow.emit(Unit)
            }
        }
        scope().launchWithGlobalHandler {
            _controlMediaFlow.collect {
                controlMediaFlow.emit(it.result)
            }
        }
        scope().launchWithGlobalHandler {
            _uploadLog.collect {
                // The teacher asks for this user's logs: upload through the host app, then tell the room.
                V5Logger.instance.debug("Native", "uploadLog")
                // Only a successful upload is reported back to the room; a failure sends nothing.
                UploadLogManager.uploadLog { success, url ->
                    if (success) context.server().sendRequest(RPCRequest("uploadLogSuccess", mapOf("url" to url)))
                }
            }
        }
        scope().launchWithGlobalHandler {
            _giveRewardFlow.collect {
                // The user's own totals are kept, as ChatViewModel sends them with the user's messages.
                if (it.result.userID == context.currentUser.id) it.result.rewards?.let(context.currentUser::updateRewards)
                // Every reward is emitted, whoever received it; the update above needs a matching
                // userID and a non-null rewards value.
                giveRewardFlow.emit(it.result)
            }
        }

        scope().launchWithGlobalHandler {
            _preRegistrationFlow
                .map { it.result }
                .collect {
                    preRegistrationFlow.emit(it)
                }
        }

        scope().launchWithGlobalHandler {
            // Each next-room emit runs in its own child coroutine, so a slow subscriber of the
            // unbuffered switchNextRoomFlow does not hold up later switchRoom broadcasts. These
            // broadcasts only arrive after the interceptor has matched them.
            _switchNextRoomFlow
                .map { it.result }
                .collect { nextRoom ->
                    launch {
                        switchNextRoomFlow.emit(nextRoom)
                    }
                }
        }

        scope().launchWithGlobalHandler {
            _toggleBYJFlow
                .map { it.result }
                .collect {
                    // currClassType is set before the context is told, so the filter already
                    // compares against the new type when the next broadcast arrives.
                    currClassType = it.classType
                    context.onClassTypeChanged(it)
                }
        }
    }

    /**
     * Runs at construction, before init(), so the interceptor and the room settings are in place
     * before any collector exists.
     */
    init {
        context.server().acceptFromAnyRoom("toggleBJY")
        context.server().acceptFromAnyRoom("switchRoom")
        // Switch-room broadcasts are only dispatched once they match a known next room.
        context.server().registerBroadcastInterceptor(object : BroadcastInterceptor {
            // Set on the first matched switchRoom and never cleared.
            var nextRoomSwitched = false
            override fun intercept(
                message: String,
                rpcResponse: RPCResponse<Any>,
                dispatcher: BroadcastDispatcher
            ): Boolean {
                // Every switchRoom message returns true on every path below, whether it is parsed,
                // matched or not, so only the dispatch launched on a match delivers it. Other
                // methods return false.
                if (rpcResponse.method == "switchRoom") {
                    // A parse failure is logged and leaves nextRoomResp null, rather than throwing
                    // out of intercept.
                    val nextRoomResp = try {
                        JsonUtils.fromJson(message, object : TypeToken<RPCResponse<NextRoomInfo>>() {})
                    } catch (e: Exception) {
                        e.printStackTrace()
                        V5Logger.instance.error(tag(), "collectBroadcast json parse failed, ${message}")
                        null
                    }
                    // A match needs both roomID and parentRoomID to equal one entry of
                    // nextRoomList, and a null list gives no match. For example, an entry with
                    // roomID A and parentRoomID P matches only a message that carries both A and
                    // P.
                    context.roomInfo.nextRoomList?.find {
                        it.roomID == nextRoomResp?.result?.roomID && it.parentRoomID == nextRoomResp?.result?.parentRoomID
                    }?.let {
                        V5Logger.instance.debug(tag(), "switch next room match success, $it")
                        nextRoomSwitched = true
                        // Dispatch is launched in scope(), so intercept returns before the message
                        // reaches _switchNextRoomFlow.
                        scope().launchWithGlobalHandler {
                            dispatcher.dispatchBroadcastMessage(rpcResponse, message)
                        }
                    }?.let {
                        return true
                    }
                    V5Logger.instance.debug(tag(), "un found next room info, $nextRoomResp")
                    return true
                }
                // Broadcasts of any other method are not taken here.
                return false
            }
        }, true)
    }

    /**
     * The reply's result goes into announcementFlow, the same flow that sendNotice broadcasts
     * feed, so observers cannot tell a queried notice from a pushed one.
     */
    private fun queryAnnouncement() {
        context.server().send(
            rpcRequest = RPCRequest("queryNotices", Any()),
            responseCallback = ResponseCallback(object : TypeToken<RPCResponse<AnnouncementModel>>() {},
                success = { message ->
                    scope().launchWithGlobalHandler {
                        announcementFlow.emit(message.result)
                    }
                })
        )
    }

    override fun observePreRegistration(): Flow<PreRegistration> {
        return preRegistrationFlow
    }

    /**
     * Errors go to an empty handler, so on failure the recess state stays as last emitted.
     */
    private fun queryRecess() {
        context.server().send(
            RPCRequest("queryRecess", Any()),
            responseCallback = ResponseCallback(object : TypeToken<RPCResponse<RecessModel>>() {},
                success = {
                    scope().launchWithGlobalHandler {
                        _recessStateFlow.emit(it)
                    }
                },
                error = { }
            )
        )
    }

    /**
     * Returns the end-of-class signal; the start signal comes from observeRoomState.
     */
    override fun observeRoomEvents(): Flow<Any> {
        return endClassFlow
    }

    /**
     * The reply body is not read: a successful queryRoomInfo only gates emitting the given result,
     * which is either the join response or the roomInfoChange payload. No error handler is passed,
     * so a failed query emits nothing and leaves classStarted unchanged.
     */
    private fun queryRoomInfo(result: JoinRoomResponse, needSwitch: Boolean = false) {
        context.server().send(
            RPCRequest("queryRoomInfo", Any()),
            responseCallback = ResponseCallback(object : TypeToken<RPCResponse<JsonObject>>() {},
                success = {
                    scope().launchWithGlobalHandler {
                        // Set here too, not only by start/end broadcasts, so a (re)join into a running class reads started.
                        classStarted = result.started
                        // Gets every successful result, whether from a join or a change;
                        // roomServerFlow and observeQueryRoomInfo both read this flow.
                        queryRoomInfoFlow.emit(result)
                        if (needSwitch) {
                            switchRoomInfoFlow.emit(result)
                        } else {
                            joinRoomSuccessFlow.emit(result)
                            // Notices and recess are asked for at join, not only on a later broadcast or class end.
                            queryAnnouncement()
                            queryRecess()
                        }
                    }
                })
        )
    }

    /**
     * Sent with sendRequest, and no reply is awaited.
     */
    override fun leaveRoom() {
        context.server().sendRequest(RPCRequest("leaveRoom", Any()))
    }


    override fun observeMainScreen(): Flow<MainScreenModel> {
        return mainScreenFlow
    }

    override fun observeAnnouncement(): Flow<AnnouncementModel> {
        return announcementFlow
    }

    /**
     * Sends a PreRegistration holding an empty first field, the teacher list and true. The
     * callback is invoked directly from the response handler, not in scope(), with true only on
     * success and false on error or timeout.
     */
    override fun preRegistration(teachers: List<String>, callback: (Boolean) -> Unit) {
        context.server().send(
            RPCRequest("submitPreRegister", PreRegistration("", teachers, true)),
            responseCallback = ResponseCallback(object : TypeToken<RPCResponse<Any>>() {},
                success = {
                   callback(true)
                },
                error = {
                    callback(false)
                },
                timeoutCallback = {
                    callback(false)
                }
            )
        )
    }

    /**
     * Sends controlMedia addressed to the id in to, with the current user attached;
     * updateStreamState sends the same body under controlMediaRes.
     */
    override fun setStreamState(to: String, video: Boolean, audio: Boolean) {
        context.server().sendRequest(
            RPCRequest(
                "controlMedia", ControlMediaModel(video, audio), to, context.currentUser
            ),
        )
    }

    override fun observeJoinRoomSuccess(): Flow<JoinRoomResponse> {
        return joinRoomSuccessFlow
    }

    fun observeQueryRoomInfo(): Flow<JoinRoomResponse> {
        return queryRoomInfoFlow
    }

    /**
     * Each read builds a new mapped flow, and a value of true means the broadcast's connectVideo
     * was false.
     */
    override val hiddenTeacherWindowFlow: Flow<Boolean>
        get() = _hiddenTeacherWindowFlow.map {
            !it.result.connectVideo
        }

    override fun observeReward(): Flow<GiveRewardResponse> {
        return giveRewardFlow
    }

    /**
     * The callback runs in scope(). Success passes the reply's result as it is, while error and
     * timeout both pass an empty SignedInfo() rather than null, so a null check does not reveal a
     * failure.
     */
    override fun requestUploadUrl(uploadUrlRequest: UploadUrlRequest, callback: (SignedInfo?) -> Unit) {
        context.server().send(
            RPCRequest("requestOtherPlatform", uploadUrlRequest),
            ResponseCallback(
                typeToken = object : TypeToken<RPCResponse<SignedInfo>>() {},
                success = {
                    scope().launchWithGlobalHandler {
                        callback(it.result)
                    }
                },
                error = {
                    scope().launchWithGlobalHandler {
                        callback(SignedInfo())
                    }
                },
                timeoutCallback = {
                    scope().launchWithGlobalHandler {
                        callback(SignedInfo())
                    }
                }
            )
        )
    }

    /**
     * Maps both queryRecess replies and toggleRecess broadcasts to their RecessModel.
     */
    override fun observeRecess(): Flow<RecessModel> = _recessStateFlow.map {
            it.result
        }

    override fun observeControlMedia(): Flow<ControlMediaModel> {
        return controlMediaFlow
    }

    override fun observeRoomState(): Flow<Any> {
        return startClassFlow
    }

    override fun observeRoomClosed(): Flow<Any> {
        return finalEndClassFlow
    }

    override fun observeNextRoom(): Flow<NextRoomInfo> {
        return switchNextRoomFlow
    }

    override fun showAnnouncement(announcementModel: AnnouncementModel) {
        context.server().sendRequest(
            rpcRequest = RPCRequest("sendNotice", announcementModel)
        )
    }

    /**
     * Requests a toggle to LARGE_CLASS; currClassType only changes when a toggleBJY broadcast with
     * a different type arrives.
     */
    override fun pauseClass() {
        context.server().sendRequest(
                rpcRequest = RPCRequest("toggleClass",
                        SwitchClassBroadcast(
                        targetClassType = ClassType.LARGE_CLASS))
        )
    }

    /**
     * Requests a toggle to SMALL_CLASS, with the same rule for currClassType as pauseClass.
     */
    override fun switchToSmallClass() {
        context.server().sendRequest(
                rpcRequest = RPCRequest("toggleClass",
                        SwitchClassBroadcast(
                        targetClassType = ClassType.SMALL_CLASS))
        )
    }

    override fun updateStreamState(to: String, video: Boolean, audio: Boolean) {
        context.server().sendRequest(
            RPCRequest(
                "controlMediaRes", ControlMediaModel(video, audio), to, context.currentUser
            ),
        )
    }

    override fun observeBackUpInfo(): Flow<BackUpInfo> {
        return toggleBackupFlow
    }

    override fun observeJoinRoomFailure(): Flow<JoinRoomResponse> {
        return switchRoomInfoFlow
    }

    /**
     * Uses the main_screen key that init() registers for mainScreenFlow, carrying the target
     * user's id and the user model.
     */
    override fun switchScreen(type: ScreenType, user: UserModel) {
        context.server().sendCustomData(
            element = CustomDataItem(
                "main_screen", MainScreenModel(
                    type, user.id, user
                )
            )
        )
    }

    /**
     * Does nothing for users who are neither teacher nor assistant, and classStarted is not set
     * here.
     */
    override fun startClass() {
        if (context.currentUser.isTeacherOrAssistant) context.server().sendRequest(RPCRequest("startClass", Any()))
    }

    override fun endClass() {
        // Same role check as startClass; classStarted and the recess query change only when the
        // endClass broadcast arrives.
        if (context.currentUser.isTeacherOrAssistant) {
            context.server().sendRequest(
                rpcRequest = RPCRequest("endClass", Any())
            )
        }
    }

    /**
     * Gives direct access, outside the RoomVM overrides, to the flow that observeRoomClosed
     * returns.
     */
    fun finalEndClassFlow(): Flow<Any> = finalEndClassFlow

    /**
     * Gives direct access, outside the RoomVM overrides, to the flow that observeRoomEvents
     * returns.
     */
    fun endClassFlow(): Flow<Unit> = endClassFlow

    /** The room state the server reports after each successful queryRoomInfo. */
    val roomServerFlow: Flow<JoinRoomResponse> get() = queryRoomInfoFlow

    /**
     * Returns false until a startClass broadcast arrives or a room info query succeeds with
     * started set.
     */
    override fun isClassStarted(): Boolean {
         return classStarted
    }
}
