/*
 * Pairs a Gson type token for an RPC response with optional success, error and timeout handlers.
 */
package com.alnora.v5livecore.network

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.context.V5Error
import com.alnora.v5livecore.model.ws.response.RPCResponse

/**
 * TypeToken keeps Resp available at runtime despite generic type erasure.
 */
data class ResponseCallback<Resp>(
    val typeToken: TypeToken<RPCResponse<Resp>>,
    val success: ((RPCResponse<Resp>) -> Unit)? = null,
    val error: ((V5Error) -> Unit)? = null,
    val timeoutCallback: (() -> Unit)? = null,
)
