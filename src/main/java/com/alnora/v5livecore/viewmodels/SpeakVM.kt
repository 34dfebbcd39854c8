/*
 * Declares the speaking controls as commands that return nothing, so their outcomes arrive only
 * through the Flow getters. These cover raise-hand requests and approvals, invitations and the
 * answers to them, and the raise-hand disable state.
 */
package com.alnora.v5livecore.viewmodels

import com.alnora.v5livecore.context.InviteFailReason
import com.alnora.v5livecore.model.ws.response.ApprovalInviteBroadcast
import com.alnora.v5livecore.model.ws.response.InviteActiveBroadcast
import com.alnora.v5livecore.model.ws.response.RaiseHandBroadcast
import kotlinx.coroutines.flow.Flow

/** Raising hands and invitations to speak. */
interface SpeakVM {
    fun sendRaiseHand()
    fun cancelRaiseHand()
    fun getRaiseHandRequestFlow(): Flow<RaiseHandBroadcast>
    /** Whether the teacher let the user speak. */
    fun getApprovalRaiseHandFlow(): Flow<Boolean>
    /**
     * The approvalRaiseHand, sendInvite and cancelInvite calls address the other party by user id
     * and user room id. respondInvite and approvalInvite take only the inviter's user id.
     */
    fun approvalRaiseHand(agree: Boolean, activeUserID: String, userRoomID: String)
    fun sendInvite(userID: String, userRoomID: String)
    fun cancelInvite(userID: String, userRoomID: String)
    /** Invitations addressed to the current user. */
    fun getInviteActiveFlow(): Flow<InviteActiveBroadcast>
    fun respondInvite(agree: Boolean, reason: InviteFailReason, inviterUserID: String)
    fun approvalInvite(agree: Boolean, inviterUserID: String)
    fun getApprovalInviteActiveFlow(): Flow<ApprovalInviteBroadcast>
    fun getDisableRaiseHandState(): Flow<Boolean>
    fun disableRaiseHand(disable: Boolean)
    fun queryDisableRaiseHandStatus()
}
