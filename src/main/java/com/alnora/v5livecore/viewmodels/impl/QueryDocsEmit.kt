/*
 * Extension on DocViewModel that passes a query-docs RPC response, unchanged, into its docsFlow.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.alnora.v5livecore.model.ws.response.QueryDocsResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

internal suspend fun DocViewModel.emitQueryDocs(reps: RPCResponse<QueryDocsResponse>) {
    docsFlow.emit(reps)
}
