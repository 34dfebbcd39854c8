package com.alnora.v5livecore.context

/**
 * Error raised by the room, its servers and its view models; code values are listed in V5ErrorKt.
 * data carries a payload for some codes (3201 RoomUnStartInfo, 3401 BackUpInfo).
 */
open class V5Error @JvmOverloads constructor(
    var code: Int = V5ErrorKt.UNKNOWN_ERROR,
    override var message: String = "",
    var data: Any? = null,
) : Exception(message) {
    var subCode: Int = 0
    var detail: String? = null
    var showDialog: Boolean = true
    var responseCode: Int = 0
    /** Code the server or HTTP layer first gave, before it was mapped to [code]. */
    var reportedCode: Int = 0

    fun setReportCode(code: Int) { reportedCode = code }
    fun setOriginalCode(code: Int) { reportedCode = code }
    fun getErrorCode(): Int = code
    fun errorCode(): Int = code
    fun errorMessage(): String = message

    override fun toString() = "V5Error(code=$code, message=$message, reportedCode=$reportedCode)"

    companion object {
        @JvmStatic
        fun fromException(code: Int, e: Throwable) = V5Error(code, e.message ?: e.javaClass.simpleName)
    }
}
