package com.daldenix.lib.upgrade.adapters

import kotlinx.serialization.Serializable

/**
 * An absent data field (an error answer: {code, msg}) stays null, so a failed check shows its error,
 * not the "latest version" dialog.
 */
@Serializable
data class ResponseData(
    var code: Int? = null,
    var msg: String? = null,
    var data: NetSchoolEntry? = null,
)
