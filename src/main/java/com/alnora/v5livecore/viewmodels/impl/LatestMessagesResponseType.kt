/*
 * Gson type token that captures the full generic type RPCResponse<QueryChatMessageResponse>, so
 * parsing keeps the inner response type.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.ws.response.QueryChatMessageResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

internal class LatestMessagesResponseType : TypeToken<RPCResponse<QueryChatMessageResponse>>()
