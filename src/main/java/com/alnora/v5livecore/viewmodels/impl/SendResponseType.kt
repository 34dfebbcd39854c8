/*
 * Gson type token for RPCResponse<LiveMessage<MessageContent>>, which keeps the nested generic
 * types available when a send response is parsed.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.chat.LiveMessage
import com.alnora.v5livecore.model.chat.MessageContent
import com.alnora.v5livecore.model.ws.response.RPCResponse

internal class SendResponseType :
    TypeToken<RPCResponse<LiveMessage<MessageContent>>>()
