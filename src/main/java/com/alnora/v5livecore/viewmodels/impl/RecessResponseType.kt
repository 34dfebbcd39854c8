/*
 * Gson type token that keeps the generic type RPCResponse<RecessModel> for deserialization.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.ws.RecessModel
import com.alnora.v5livecore.model.ws.response.RPCResponse

internal class RecessResponseType : TypeToken<RPCResponse<RecessModel>>()
