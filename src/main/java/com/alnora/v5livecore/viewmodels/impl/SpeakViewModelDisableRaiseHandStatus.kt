package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.DisableRaiseHandModel
import com.alnora.v5livecore.model.ws.response.RPCResponse

// Sends the disable flag from the RPC response to the view model's raise-hand state flow.
internal suspend fun emitDisableRaiseHandStatus(
    model: SpeakViewModel,
    response: RPCResponse<DisableRaiseHandModel>
) {
    // Only the disable flag is forwarded; the rest of the response is dropped here.
    model.getDisableRaiseHandStateOf().emit(response.result.disable)
}
