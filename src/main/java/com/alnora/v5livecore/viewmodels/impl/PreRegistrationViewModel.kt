/*
 * Keeps the current user's pre-registration for the current room in sync with server broadcasts, a
 * history data source and answer submissions. Three collectors started by init() read the start,
 * end and history flows. Each writes into one MMKV record per user and room, and the first two
 * re-emit to the public flows. Reads always go through that cached record, so start and end
 * events, history answers and successful submits all overwrite the same key. Submissions turn
 * selected indices into option texts for the server, but store the raw indices locally.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.alnora.v5live.v5utils.Utils
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.context.PreRegistrationType
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.preregistration.Option
import com.alnora.v5livecore.model.preregistration.PreRegistrationDetails
import com.alnora.v5livecore.model.preregistration.PreRegistrationEndModel
import com.alnora.v5livecore.model.preregistration.PreRegistrationHistoryRequest
import com.alnora.v5livecore.model.preregistration.PreRegistrationModel
import com.alnora.v5livecore.model.preregistration.SubmitPreRegistrationModel
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import com.alnora.v5livecore.viewmodels.PreRegistrationVM

import java.io.File

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.sample

class PreRegistrationViewModel(val context: LiveContext) : BaseViewModel(), PreRegistrationVM {
    /**
     * Used as the MMKV root directory below, so the record lives in its own store under the app's
     * external cache.
     */
    private val diskCacheDir = File(Utils.getApp().externalCacheDir?.absolutePath + "/preRegistrationCache")

    /**
     * Created on first use and opened in multi-process mode, so other processes opening the same
     * ID and root share the stored records.
     */
    private val preRegistrationMMKV by lazy {
        MMKV.mmkvWithID(
            "v5live_pre_registration",
            MMKV.MULTI_PROCESS_MODE,
            null,
            diskCacheDir.absolutePath
        )
    }
    /**
     * Registered with the server on first access, which happens when init() starts collecting.
     */
    private val _preRegistrationStartFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "preRegistrationStart",
            object : TypeToken<RPCResponse<PreRegistrationModel>>(){}
        )
    }
    private val _preRegistrationEndFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "preRegistrationEnd",
            object : TypeToken<RPCResponse<PreRegistrationEndModel>>(){}
        )
    }

    /**
     * A MutableSharedFlow with no replay or buffer, so values emitted while nothing collects are
     * lost, and emit waits for every current subscriber.
     */
    private val preRegistrationStartFlow: MutableSharedFlow<PreRegistrationModel> by lazy {
        MutableSharedFlow<PreRegistrationModel>()
    }

    /**
     * Holds the model taken out of each end broadcast, not the end model itself.
     */
    private val preRegistrationEndFlow: MutableSharedFlow<PreRegistrationModel> by lazy {
        MutableSharedFlow<PreRegistrationModel>()
    }

    init {
        // Parameters sent with the history request; an empty object when there is no valid pre-registration
        context.businessDataBroker.registerParams("preRegistrationHistory") {
            val currentPreRegistration = getCurrentPreRegistration()
            return@registerParams if (currentPreRegistration != null && currentPreRegistration.isValid()) {
                PreRegistrationHistoryRequest(
                    currentPreRegistration.preRegistrationDetails.channelManagerID,
                    currentPreRegistration.id
                )
            } else {
                Any()
            }
        }
    }

    /**
     * Uses the same key as the params registered in init, so its requests carry the id of the
     * currently cached record.
     */
    private val preRegistrationHistoryFlow: MutableSharedFlow<List<PreRegistrationModel>> by lazy {
        context.businessDataBroker.createBusinessDataFlow(
            "preRegistrationHistory",
            object : TypeToken<List<PreRegistrationModel>>(){}
        )
    }

    /**
     * Passes on only the newest start seen in each 500 ms window; three starts within 200 ms reach
     * collectors as one.
     */
    override fun sampledPreRegistrationStartFlow(): Flow<PreRegistrationModel> {
        return preRegistrationStartFlow.sample(500L)
    }

    override fun preRegistrationFlow(): Flow<PreRegistrationModel> {
        return preRegistrationEndFlow
    }

    /**
     * Nothing reaches the public flows until this runs, because the broadcast registrations are
     * lazy and are first touched here.
     */
    override fun init() {
        scope.launchWithHandler {
            _preRegistrationStartFlow
                .map {
                    it.result
                }
                .collect { preRegistration ->
                    if (isPreRegistrationOpen(preRegistration)) {
                        cachePreRegistration(preRegistration)
                        onRegistrationIdChanged(preRegistration.id)
                        preRegistrationStartFlow.emit(preRegistration)
                    }
                }
        }
        // End events have no time check and replace whatever start record is cached for the same
        // user and room.
        scope.launchWithHandler {
            _preRegistrationEndFlow
                .map {
                    it.result.preRegistrationModel
                }
                .collect { preRegistration ->
                    cachePreRegistration(preRegistration)
                    preRegistrationEndFlow.emit(preRegistration)
                }
        }
        // Only myAnswers is copied from a matching history entry. With nothing cached or no
        // matching id, the cache stays as it is.
        scope.launchWithHandler {
            preRegistrationHistoryFlow
                .collect { historyList ->
                    val cachedPreRegistration = getCurrentPreRegistration()
                    if (cachedPreRegistration != null) {
                        historyList.find {
                            it.id == cachedPreRegistration.id
                        }?.let {
                            cachedPreRegistration.myAnswers = it.myAnswers
                            cachePreRegistration(cachedPreRegistration)
                        }
                    }
                }
        }
    }

    private fun onRegistrationIdChanged(id: Int) {
    }

    // True while the countdown that began at startTime has not yet run out
    private fun isPreRegistrationOpen(preRegistration: PreRegistrationModel): Boolean {
        // With startTime 1,000,000 and countdown 10, the window closes at 1,010,000 ms, so this is
        // true only while the current time is below that.
        return preRegistration.startTime + preRegistration.preRegistrationDetails.countdown * 1000L - System.currentTimeMillis() > 0L
    }

    private fun cachePreRegistration(preRegistration: PreRegistrationModel) {
        val currentUserId = context.currentUser.id
        val currentRoomID = preRegistration.roomID
        val key = "${currentUserId}_${currentRoomID}_pre_registration"
        // A later record for the same user and room overwrites the earlier one, so at most one is
        // kept per room.
        val json = JsonUtils.toJson(preRegistration)
        // Key is userId_roomId_pre_registration, e.g. user 7 in room 42 gives
        // "7_42_pre_registration". The room comes from the model here, but reads use the current
        // room, so a record from another room is never returned. The expiry is in seconds, as MMKV
        // takes it: one day.
        preRegistrationMMKV.encode(key, json, 60 * 60 * 24)
    }

    /**
     * Returns null when nothing is stored under the key for the current user and room.
     */
    private fun getCachedPreRegistration(): PreRegistrationModel? {
        val currentUserId = context.currentUser.id
        val currentRoomID = context.currentRoomId
        val key = "${currentUserId}_${currentRoomID}_pre_registration"
        val json = preRegistrationMMKV.decodeString(key)
        return if (json != null) {
            JsonUtils.fromJson(json, PreRegistrationModel::class.java)
        } else {
            null
        }
    }

    /**
     * "Current" here means the last record cached for the current room, which may already be ended
     * or expired.
     */
    override fun getCurrentPreRegistration(): PreRegistrationModel? {
        return getCachedPreRegistration()
    }

    override fun submitPreRegistration(
        id: Int,
        channelManagerID: String,
        selected: List<Int>,
        callback: (Boolean, V5Error?) -> Unit
    ) {
        // 这里是提交预报名的逻辑
        val preRegistrationModel = getCurrentPreRegistration()
        val options = preRegistrationModel?.preRegistrationDetails?.options
        // Each selected value is looked up as an index into options; one past them, or any value
        // without cached options, is sent as its decimal string.
        val answers = if (options != null) {
            selected.map {
                // With four options, selected [0, 5] becomes the first option's text and "5"; a
                // negative value also misses getOrNull and is sent as its string.
                options.getOrNull(it)?.option ?: it.toString()
            }
        } else {
            selected.map {
                it.toString()
            }
        }

        // The server gets the text answers, while the success handler below stores the raw
        // selected indices locally.
        val submitPreRegistrationModel = SubmitPreRegistrationModel(id, context.currentUser, answers, channelManagerID)
        context.getServer().send(
            RPCRequest("preRegistrationSubmit", submitPreRegistrationModel),
            ResponseCallback(
                object : TypeToken<RPCResponse<Any>>(){},
                {
                    // The cache is read again when the response arrives, so the answers go onto
                    // whatever record is cached then; with none, only the callback runs.
                    val preRegistrationModelData = getCurrentPreRegistration()
                    preRegistrationModelData?.let { preRegistrationModel ->
                        preRegistrationModel.myAnswers = ArrayList<Int>().apply { addAll(selected) }
                        cachePreRegistration(preRegistrationModel)
                    }
                    callback(true, null)
                },
                {
                    // Failure and timeout both report code 3032; only this path carries the
                    // server's message and detail.
                    val error = V5Error(3032, it.message)
                    error.detail = it.detail
                    callback(false, error)
                },
                {
                    callback(false, V5Error(3032, "提交超时"))
                }
            )
        )
    }


    private fun testPreRegistrationData() {
        // Test data
        val optionsList = ArrayList<Option>()
        optionsList.add(Option("1", "陈老师"))
        optionsList.add(Option("2", "陈老师陈老师陈老师"))
        optionsList.add(Option("3", "大老师超级无敌思想课程"))
        optionsList.add(Option("4", "大老师超级无敌"))

        val preRegistrationModel = PreRegistrationModel(
            1,
            PreRegistrationDetails(
                "123456",
                "",
                PreRegistrationType.SINGLE_CHOICE,
                "你想和哪个老师进行学习呢你想和哪个老师进行学习呢",
                optionsList,
                10
            )
        )

        // Waits one second, then pushes a response tagged with the start method and current room
        // into the same flow that init() collects, so it goes through the open-window check like a
        // real broadcast.
        scope.launchWithHandler {
            delay(1000)
            val rpcResponse = RPCResponse(
                1,
                preRegistrationModel
            )
            rpcResponse.method = "preRegistrationStart"
            rpcResponse.currentRoomID = context.currentRoomId
            _preRegistrationStartFlow.emit(rpcResponse)
        }
    }
}
