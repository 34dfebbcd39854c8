/*
 * Forwards the disable flag from a raise-hand RPC response into SpeakViewModel's
 * disableRaiseHandState flow.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.DisableRaiseHandModel
import com.alnora.v5livecore.model.ws.response.RPCResponse

/**
 * Declared suspend because emit can suspend, so it must be called from a coroutine.
 */
internal suspend fun SpeakViewModel.emitDisableRaiseHandState(response: RPCResponse<DisableRaiseHandModel>) {
    disableRaiseHandState.emit(response.result.disable)
}
