package com.alnora.v5livecore.model.http

import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.io.IOException

/** An HTTP API answer whose code is not success: {code, message, data}. */
class HttpException(val code: Int, override val message: String?, val errorData: JsonElement? = null) :
    Exception(message)

/** [call]'s answer; no answer, an HTTP error or an answer of another shape is HttpException(100), the type the rooms' error handlers take. */
suspend fun <T> answerOf(call: suspend () -> T): T = try {
    call()
} catch (e: IOException) {
    throw HttpException(100, e.message)
} catch (e: retrofit2.HttpException) {
    throw HttpException(100, e.message())
} catch (e: JsonParseException) {
    throw HttpException(100, e.message)
}
