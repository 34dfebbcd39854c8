/*
 * Captures the nested upload URL response type for Gson; subclassing keeps the generic arguments
 * despite erasure.
 */
package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.http.response.HttpResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.utils.upload.SignedInfo

private class UploadUrlResponseType : TypeToken<RPCResponse<HttpResponse<SignedInfo>>>()
