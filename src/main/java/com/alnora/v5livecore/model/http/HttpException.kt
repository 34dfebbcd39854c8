package com.alnora.v5livecore.model.http

import com.google.gson.JsonElement

/** An HTTP API answer whose code is not success: {code, message, data}. */
class HttpException(val code: Int, override val message: String?, val errorData: JsonElement? = null) :
    Exception(message)
