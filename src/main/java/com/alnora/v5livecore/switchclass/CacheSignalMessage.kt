package com.alnora.v5livecore.switchclass

import com.alnora.v5livecore.model.ws.response.RPCResponse

/** A broadcast held back during a class switch, replayed after it. */
data class CacheSignalMessage(val id: Int, val method: String, val message: String, val rpcResponse: RPCResponse<Any>)
