/*
 * Forwards a query-docs RPC response to the given view model's queryDocsFlow, suspending until
 * emit returns.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.QueryDocsResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

/**
 * 文档流响应转发：把查询结果发送到视图模型的响应流中。
 */
internal suspend fun emitDocsResponse(
    model: DocViewModel,
    response: RPCResponse<QueryDocsResponse>,
) {
    // The wrapped response is emitted unchanged.
    model.queryDocsFlow.emit(response)
}
