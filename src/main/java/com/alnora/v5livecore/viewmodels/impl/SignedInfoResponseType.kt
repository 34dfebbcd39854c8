/*
 * Gson type token that keeps the nested generic type RPCResponse<HttpResponse<SignedInfo>>, so
 * deserialization produces SignedInfo data.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.upload.SignedInfo

internal class SignedInfoResponseType : TypeToken<RPCResponse<HttpResponse<SignedInfo>>>()
