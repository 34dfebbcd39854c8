/*
 * Captures the nested generic type RPCResponse<SubmitAnswerResponse> so Gson can deserialize
 * submit-answer replies.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.question.SubmitAnswerResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

class SubmitAnswerTypeToken : TypeToken<RPCResponse<SubmitAnswerResponse>>()
