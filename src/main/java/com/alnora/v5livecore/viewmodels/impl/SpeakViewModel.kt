/*
 * SpeakViewModel sends raise-hand, invite, approval and disable-raise-hand RPC requests through
 * the server taken from LiveContext, and exposes matching broadcast flows. Each broadcast flow is
 * registered by event name on first access and mapped down to its data payload. The
 * disable-raise-hand state lives in a MutableStateFlow fed from two sources, both started by init:
 * the disableRaiseHand broadcast, and a query sent whenever the connection state flow emits 1.
 * Until init runs and one of those sources delivers, the state stays false.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.InviteFailReason
import com.alnora.v5livecore.context.LiveContext
import com.alnora.v5livecore.model.DisableRaiseHandModel
import com.alnora.v5livecore.model.ws.request.ApprovalInviteRequest
import com.alnora.v5livecore.model.ws.request.ApprovalRaiseHandRequest
import com.alnora.v5livecore.model.ws.request.InviteActiveRequest
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.request.RaiseHandRequest
import com.alnora.v5livecore.model.ws.response.ApprovalInviteBroadcast
import com.alnora.v5livecore.model.ws.response.ApprovalRaiseHandBroadcast
import com.alnora.v5livecore.model.ws.response.InviteActiveBroadcast
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.model.ws.response.RaiseHandBroadcast
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import com.alnora.v5livecore.viewmodels.SpeakVM
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class SpeakViewModel(val context: LiveContext) : BaseViewModel(), SpeakVM {

    /**
     * Registration is lazy, so registerBroadcastFlow is called at most once per view model and
     * only when the flow is first read.
     */
    private val _raiseHandRequestFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "raiseHand",
            object : TypeToken<RPCResponse<RaiseHandBroadcast>>() {}
        )
    }

    private val _approvalRaiseHandFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "approvalRaiseHand",
            object : TypeToken<RPCResponse<ApprovalRaiseHandBroadcast>>() {}
        )
    }

    private val _inviteActiveFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "inviteActive",
            object : TypeToken<RPCResponse<InviteActiveBroadcast>>() {}
        )
    }

    private val _approvalInviteActiveFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "approvalInvite",
            object : TypeToken<RPCResponse<ApprovalInviteBroadcast>>() {}
        )
    }

    /**
     * Each broadcast is reduced to its disable flag; init collects this flow into
     * disableRaiseHandStateFlow.
     */
    private val _disableRaiseHandFlow by lazy {
        context.getServer().registerBroadcastFlow(
            "disableRaiseHand",
            object : TypeToken<RPCResponse<DisableRaiseHandModel>>() {}
        ).map { it.data.disable }
    }

    /**
     * Starts at false, so collectors see raise hand as enabled until a broadcast or query result
     * arrives; as a StateFlow it does not re-emit a value equal to the current one.
     */
    private val disableRaiseHandStateFlow by lazy {
        MutableStateFlow(false)
    }

    /**
     * sendRaiseHand and cancelRaiseHand differ only in the first flag, true or false, sent under
     * the same raiseHand method with the current user's id and room.
     */
    override fun sendRaiseHand() {
        val raiseHand = RaiseHandRequest(true, context.currentUser.id, context.getUserRoomID())
        val rpcRequest = RPCRequest("raiseHand", raiseHand)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun cancelRaiseHand() {
        val raiseHand = RaiseHandRequest(false, context.currentUser.id, context.getUserRoomID())
        val rpcRequest = RPCRequest("raiseHand", raiseHand)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun getRaiseHandRequestFlow(): Flow<RaiseHandBroadcast> {
        return _raiseHandRequestFlow
            .map { it.data }
    }

    /**
     * Emits only the active flag of each approval broadcast.
     */
    override fun getApprovalRaiseHandFlow(): Flow<Boolean> {
        return _approvalRaiseHandFlow
            .map {
                return@map it.data.active
            }
    }

    /**
     * The caller supplies the user and room being approved, rather than the current user's.
     */
    override fun approvalRaiseHand(agree: Boolean, activeUserID: String, userRoomID: String) {
        val activeBroadcast = ApprovalRaiseHandRequest(agree, activeUserID, userRoomID)
        val rpcRequest = RPCRequest("approvalRaiseHand", activeBroadcast)
        context.getServer().sendRequest(rpcRequest)
    }

    /**
     * Unlike raise hand, invite requests also pass the target userID and the current user to
     * RPCRequest; sendInvite and cancelInvite differ only in the flag.
     */
    override fun sendInvite(userID: String, userRoomID: String) {
        val inviteActiveBroadcast = InviteActiveRequest(true, userRoomID)
        val rpcRequest = RPCRequest("inviteActive", inviteActiveBroadcast, userID, context.currentUser)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun cancelInvite(userID: String, userRoomID: String) {
        val inviteActiveBroadcast = InviteActiveRequest(false, userRoomID)
        val rpcRequest = RPCRequest("inviteActive", inviteActiveBroadcast, userID, context.currentUser)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun getInviteActiveFlow(): Flow<InviteActiveBroadcast> {
        // Only invitations addressed to the current user
        return _inviteActiveFlow
            .filter { it.to == context.currentUser.id }
            .map { it.data }
    }

    /**
     * Both replies use the approvalInvite method addressed to the inviter: respondInvite attaches
     * a failure reason, while approvalInvite sends only the agree flag.
     */
    override fun respondInvite(agree: Boolean, reason: InviteFailReason, inviterUserID: String) {
        val approvalInviteRequest = ApprovalInviteRequest(agree, reason)
        val rpcRequest = RPCRequest("approvalInvite", approvalInviteRequest, inviterUserID, context.currentUser)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun approvalInvite(agree: Boolean, inviterUserID: String) {
        val approvalInviteRequest = ApprovalInviteRequest(agree)
        val rpcRequest = RPCRequest("approvalInvite", approvalInviteRequest, inviterUserID, context.currentUser)
        context.getServer().sendRequest(rpcRequest)
    }

    override fun getApprovalInviteActiveFlow(): Flow<ApprovalInviteBroadcast> {
        return _approvalInviteActiveFlow
            .map { it.data }
    }

    override fun getDisableRaiseHandState(): Flow<Boolean> {
        return disableRaiseHandStateFlow
    }

    /**
     * Only teachers send the request; for anyone else the call does nothing. The local state is
     * not changed here; it follows the broadcast.
     */
    override fun disableRaiseHand(disable: Boolean) {
        if (context.currentUser.isTeacher) {
            val disableRaiseHandBroadcast = DisableRaiseHandModel(disable)
            val rpcRequest = RPCRequest("disableRaiseHand", disableRaiseHandBroadcast)
            context.getServer().sendRequest(rpcRequest)
        }
    }

    /**
     * Uses send with a ResponseCallback instead of sendRequest, so the reply is parsed as
     * DisableRaiseHandModel. Because emit suspends, the callback launches a coroutine to publish
     * the result.
     */
    override fun queryDisableRaiseHandStatus() {
        val request = RPCRequest("queryDisableRaiseHand", Any())
        context.getServer().send(
            request,
            ResponseCallback(
                object : TypeToken<RPCResponse<DisableRaiseHandModel>>() {},
                { response: RPCResponse<DisableRaiseHandModel> ->
                    // Publish the queried state on the view model scope
                    viewModelScope.launchWithGlobalHandler {
                        disableRaiseHandStateFlow.emit(response.data.disable)
                    }
                }
            )
        )
    }

    /**
     * Both collectors run on viewModelScope until it is cancelled.
     */
    override fun init() {
        viewModelScope.launchWithGlobalHandler {
            _disableRaiseHandFlow.collect {
                disableRaiseHandStateFlow.emit(it)
            }
        }
        viewModelScope.launchWithGlobalHandler {
            context.connectionStateFlow().collect {
                // Every emission equal to 1 triggers a fresh query, so the state is refreshed from
                // the server's answer; other values are ignored.
                if (it == 1) {
                    queryDisableRaiseHandStatus()
                }
            }
        }
    }
}
