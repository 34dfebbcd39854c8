/*
 * Gson TypeToken that keeps the full RPCResponse<SubmitPreRegistrationResponse> type, so the
 * submit reply decodes with its generic payload.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.preregistration.SubmitPreRegistrationResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

class SubmitPreRegistrationTypeToken : TypeToken<RPCResponse<SubmitPreRegistrationResponse>>()
